/*
 * Shows a discount coupon that has just been generated and lets the user view or download it as a
 * PDF. The secondary constructor packs the inputs into the arguments bundle, and getters read them
 * back on each access, so the fragment must be built that way before onCreateView runs.
 * onCreateView parses the coupon JSON, narrows the result list to one agreement and its benefits
 * to one benefit, fills the views, and builds one PdfCoupon that both PDF buttons hand to
 * DescargaPdfTask. Taps that need the network check connectivity first and show an error dialog if
 * there is none.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.Beneficio
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Result
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import app.coupon.PdfCoupon
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Calendar
import com.google.gson.Gson
import timber.log.Timber
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.PdfShareHelper
import app.util.PdfShareHelper.PdfAction
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen
import app.util.setClickableText

/**
 * Pantalla que muestra el cupón de descuento generado
 */
class BenefCuponGeneradoDescuentoFragment() :
    Fragment() {
    /**
     * Stores the inputs in the arguments bundle rather than in fields, so they are still there
     * when the system recreates the fragment with the no-argument constructor; the list is copied
     * into an ArrayList so it can be stored as Serializable.
     */
    constructor(generacupon: String, listaDescuento: List<Result>, idConvenio: String, idBeneficio: String) : this() {
        arguments = bundleOf("generacupon" to generacupon, "listaDescuento" to ArrayList(listaDescuento), "idConvenio" to idConvenio, "idBeneficio" to idBeneficio)
    }
    /**
     * Each getter rereads the arguments; requireArguments throws if the fragment has no arguments.
     */
    private val cuponJson get() = requireArguments().getString("generacupon")
    @Suppress("UNCHECKED_CAST")
    private val listaDescuento get() = requireArguments().getSerializable("listaDescuento") as ArrayList<Result>
    private val idConvenio get() = requireArguments().getString("idConvenio")!!
    private val idBeneficio get() = requireArguments().getString("idBeneficio")!!
    /**
     * Filled in onCreateView by parsing the JSON in cuponJson.
     */
    private var cuponResponse: GeneraCuponResponse? = null

    /**
     * Both lists are assigned in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var beneficio: List<Beneficio>
    lateinit var item: List<Result>

    private lateinit var logoMarca: ImageView
    private lateinit var titleMarca: TextView
    private lateinit var txtDescripcion: TextView
    private lateinit var txtWeb: TextView
    private lateinit var txtCondiciones: TextView
    private lateinit var txtDescuento: TextView
    private lateinit var txtFecha: TextView
    private lateinit var txtCodigoDescuento: TextView
    private lateinit var btnVisualizar: LinearLayout
    private lateinit var btnDescargar: LinearLayout
    private lateinit var buttonReturn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    /**
     * Closes the sidebar drawer when the menu is built. This callback runs only because
     * onViewCreated calls setHasOptionsMenu, and the cast requires the host activity to be
     * SidebarActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val mainActivity = requireActivity() as SidebarActivity
        mainActivity.closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_benef_cupon_generado_descuento, container, false)

        logoMarca = view.findViewById(R.id.logoMarca)
        btnDescargar = view.findViewById(R.id.btnDescargar)
        btnVisualizar = view.findViewById(R.id.btnVisualizar)
        buttonReturn = view.findViewById(R.id.buttonReturn)

        titleMarca = view.findViewById(R.id.titleMarca)
        txtFecha = view.findViewById(R.id.fecha)
        txtCodigoDescuento = view.findViewById(R.id.codigoDescuento)
        txtCondiciones = view.findViewById(R.id.condiciones)
        txtDescripcion = view.findViewById(R.id.txtDescripcion)
        txtWeb = view.findViewById(R.id.txtWeb)
        txtDescuento = view.findViewById(R.id.txtDescuento)

        val gson = Gson()

        this.cuponResponse = gson.fromJson(cuponJson, GeneraCuponResponse::class.java)

        //Carga la lista de resultados para UNA sola marca
        val tempDescuento: MutableList<Result> = mutableListOf()
        // Keeps, in their original order, only the results whose idconvenio equals idConvenio.
        // Every later read of item[0] takes the first match, so at least one result must match or
        // an IndexOutOfBoundsException is thrown.
        for (r in listaDescuento) {
            if (r.idconvenio == idConvenio) {
                tempDescuento.add(r)
            }
        }
        this.item = tempDescuento

        // Uses the first logo URL of the first result when it has one. A null list, an empty list
        // or a null first entry all give an empty string, and the PDF receives that same value.
        val imagenUrl = if ((item[0].imagenes?.logo?.size ?: 0) > 0) {
            item[0].imagenes?.logo!![0] ?: ""
        } else {
            ""
        }
        // context is null when the fragment is detached, and then the logo is not loaded.
        context?.let {
            Glide
                .with(it)
                .load(imagenUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico))
                .into(logoMarca);
        }

        titleMarca.text = item[0]!!.marca

        txtWeb.text = item[0]!!.web
        // Opens the site only when the device reports a network; otherwise a dialog shows the
        // no-internet message.
        txtWeb.setClickableText {
            if (!requireContext().isNetworkAvailable()) {
                ErrorDialog().createUpsDialog(
                    requireContext(),
                    requireContext().getString(R.string.error_internet)
                ).show()
            } else {
                abrirSitioWeb(txtWeb.text.toString())
            }
        }

        // Shows the device's current date as day, month and four-digit year: day 5 of month 3
        // gives 05/03/ followed by the year. The PDF copies this text from the view.
        val cal = Calendar.getInstance()
        val formato = SimpleDateFormat("dd/MM/yyyy")
        val fechaInString = formato.format(cal.time)
        txtFecha.text = fechaInString

        // The parsed response must contain datosCupon; otherwise the !! throws a
        // NullPointerException.
        txtCodigoDescuento.text = cuponResponse?.datosCupon!!.codigoCupon.toString()

        //Carga la lista de beneficios para UNA SOLA marca
        val tempBeneficios: MutableList<Beneficio> = mutableListOf()
        // Keeps only the first matching result's benefits whose idbeneficio equals idBeneficio.
        // The beneficio[0] reads below need at least one match.
        for (b in item[0]!!.beneficios){
            if(b.idbeneficio == idBeneficio) {
                tempBeneficios.add(b)
            }
        }
        this.beneficio = tempBeneficios

        txtDescripcion.text = beneficio[0].enqueex
        txtDescuento.text = beneficio[0].descuento_principal
        // The dialog shows the benefit's conditions and mechanics together with the brand's
        // description and terms.
        txtCondiciones.setClickableText {
            mostrarTerminos(
                beneficio[0].condiciones,
                beneficio[0].mecanica,
                item[0].descripcion,
                item[0].termino
            )
        }

        // Adds BenefHomeCajaEscolarFragment on top of the main container, tagged with the
        // titulo_caja_escolar string, and puts it on the back stack so that back returns here.
        buttonReturn.setOnClickListener {
            if (!requireContext().isNetworkAvailable()) {
                ErrorDialog().createErrorDialog(
                    requireContext(),
                    requireContext().getString(R.string.error_internet),
                    "OK"
                ).show()
            } else {
                (context as SidebarActivity).supportFragmentManager.beginTransaction().add(
                    R.id.mainfragment,
                    BenefHomeCajaEscolarFragment(),
                    requireContext().getString(R.string.titulo_caja_escolar)
                ).addToBackStack(null).commit()
            }
        }

        val sessionState = SessionState

        // The version label is the session's extra value and the app version joined by a hyphen.
        val versionApp = "${sessionState.extra}-${sessionState.appVersion}"

        // Built once from the values shown on screen, so the PDF carries the same date and code
        // text the user sees. Both buttons share this instance.
        val pdf = PdfCoupon(
            versionApp,
            item[0].marca,
            imagenUrl,
            item[0].web,
            0,
            "",
            "Generado",
            txtFecha.text.toString(),
            txtCodigoDescuento.text.toString(),
            2,
            beneficio[0].condiciones,
            beneficio[0].comoacceder,
            beneficio[0].enqueex
        )

        val logger = Timber.tag("CONDICIONES")
        logger.d(beneficio[0].condiciones)

        // Viewing and downloading differ only in the PdfAction passed to descargarPdf.
        btnVisualizar.setOnClickListener {
            if (!requireContext().isNetworkAvailable()) {
                ErrorDialog().createErrorDialog(
                    requireContext(),
                    requireContext().getString(R.string.error_internet),
                    "OK"
                ).show()
            } else {
                descargarPdf(pdf, PdfShareHelper.PdfAction.View)
            }
        }
        btnDescargar.setOnClickListener {
            if (!requireContext().isNetworkAvailable()) {
                ErrorDialog().createErrorDialog(
                    requireContext(),
                    requireContext().getString(R.string.error_internet),
                    "OK"
                ).show()
            } else {
                descargarPdf(pdf, PdfShareHelper.PdfAction.Download)
            }
        }

        // Records the coupon screen once each time the view is created, under a path that includes
        // the brand name.
        registrarEvento("Beneficios/Descuento/" + item[0].marca + "/Codigo")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun mostrarTerminos(condiciones: String, mecanica: String, descripcion: String, termino: String) {
        ErrorDialog().createConditionsDialog(
            requireContext(),
            condiciones,
            mecanica,
            descripcion,
            termino
        ).show()
    }

    /**
     * Records a PDF event, shows the activity's loading indicator and starts the background
     * request. DescargaPdfTask hides the indicator when it finishes.
     */
    private fun descargarPdf(pdfCupon: PdfCoupon, action: PdfAction) {
        registrarEvento("Beneficios/Descuento/" + pdfCupon.comercioNombre + "/CodigoPDF");
        SidebarActivity.helper.showLoading(true)
        DescargaPdfTask(pdfCupon, this, action).execute()
    }

    private fun abrirSitioWeb(url: String) {
        registrarEvento("Beneficios/Descuento/" + item[0]!!.marca + "/WEB");

        val siteUrl = when {
            url.startsWith("http://") -> "https://" + url.replace("http://", "", true)
            url.startsWith("https://") -> "https://" + url.replace("https://", "", true)
            else -> "https://$url"
        }
        // If no app can handle the link, startActivity throws ActivityNotFoundException and a
        // services error dialog is shown instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl)))
        } catch (aE: ActivityNotFoundException) {
            ErrorDialog().createUpsDialog(
                requireContext(),
                getString(R.string.error_servicios)
            ).show()
            aE.printStackTrace()
        }
    }

    /**
     * Chooses the user type sent with the screen name. It is "FALSO" when the session's stringFlag
     * is "FALSO"; otherwise platform "1" gives "Afiliado", "2" gives "Carga", and any other value
     * gives "FALSO". The host activity must be SidebarActivity.
     */
    private fun registrarEvento(pantalla: String) {
        val sessionState = SessionState

        var tipoUsuario: String = "FALSO"
        if (sessionState.stringFlag != "FALSO") {
            tipoUsuario =
                when (sessionState.getPlatform()) {
                    "1" -> "Afiliado"
                    "2" -> "Carga"
                    else -> "FALSO"
                }
        }
        (context as SidebarActivity).sendAnalyticsScreen(
            pantalla,
            tipoUsuario
        )
    }
}
