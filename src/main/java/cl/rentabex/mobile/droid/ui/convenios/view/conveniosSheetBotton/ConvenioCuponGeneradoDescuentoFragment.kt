/*
 * Shows a generated discount coupon for one agreement entry and lets the user open its web link,
 * read its conditions, or get the coupon as a PDF. The coupon response, the entry list and the
 * selected index arrive through the fragment arguments. onCreateView picks the entry, fills the
 * views and builds one PdfCoupon from the values shown, and the view and download handlers pass
 * that coupon to PdfDownloadTask. The back press and the return button both go to
 * HomeConveniosFragment when the network is available; otherwise they show an error dialog and
 * leave the screen in place. Analytics events go through trackEvent, which takes a user type from
 * SessionState.
 */
package cl.rentabex.mobile.droid.ui.convenios.view.conveniosSheetBotton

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

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.mfp.convenios.ConvUbicacion
import cl.rentabex.mobile.droid.ui.beneficios.model.GeneraCuponResponse
import cl.rentabex.mobile.droid.ui.convenios.view.HomeConveniosFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import com.appdynamics.eumagent.runtime.c_2
import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Calendar

import app.coupon.PdfCoupon
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.PdfShareHelper
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen
import app.util.setClickableText

import com.bumptech.glide.request.RequestOptions

/**
 * Takes its data in the arguments. position must be a valid index into listaDescuento,
 * because onCreateView reads it with get and throws IndexOutOfBoundsException otherwise.
 */
class ConvenioCuponGeneradoDescuentoFragment(): Fragment() {
    /**
     * Stores the values in the arguments bundle rather than in fields, so they are there again
     * when the framework recreates the fragment through the no-argument constructor. The list is
     * wrapped in an ArrayList, the type that the listaDescuento getter casts back to.
     */
    constructor(generaCuponResponse: GeneraCuponResponse, listaDescuento: List<ConvUbicacion>, position: Int) : this() {
        arguments = bundleOf("generaCuponResponse" to generaCuponResponse, "listaDescuento" to ArrayList(listaDescuento), "position" to position)
    }
    /**
     * Each read goes back to the arguments bundle. requireArguments throws IllegalStateException
     * if the fragment was built without arguments.
     */
    private val generaCuponResponse get() = requireArguments().getSerializable("generaCuponResponse") as GeneraCuponResponse
    @Suppress("UNCHECKED_CAST")
    private val listaDescuento get() = requireArguments().getSerializable("listaDescuento") as ArrayList<ConvUbicacion>
    private val position get() = requireArguments().getInt("position")

    private lateinit var logoMarca: ImageView
    private lateinit var titleMarca: TextView
    private lateinit var fecha: TextView
    private lateinit var codigoDescuento: TextView
    private lateinit var btnDescargar: LinearLayout
    private lateinit var btnVisualizar: LinearLayout
    private lateinit var txtDescripcion: TextView
    private lateinit var txtWeb: TextView
    private lateinit var condiciones: TextView
    private lateinit var buttonReturn: Button
    private lateinit var txtDescuento: TextView
    /**
     * Set from listaDescuento[position] in onCreateView. The click handlers and
     * showConditionsDialog read it, so none of them may run before the view is created.
     */
    private lateinit var item: ConvUbicacion

    private var extraText1 : String = ""
    private var extraText2 : String = ""
    private var extraText3 : String = ""

    /**
     * Runs when the menu is built, which setHasOptionsMenu(true) in onViewCreated requests. It
     * closes the SidebarActivity drawer, and the cast throws if the fragment is hosted by another
     * activity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments

        // Registered with this fragment as lifecycle owner, so the callback only takes back
        // presses while the fragment is at least started, and it is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    var connected: Boolean = app.util.isNetworkAvailable(requireContext())
                    // When online, replaces the main container with HomeConveniosFragment(0) and
                    // records the transaction on the back stack. When offline, only the error
                    // dialog appears, so the back press does nothing else.
                    if (connected) {
                        val fm = (context as SidebarActivity).supportFragmentManager
                        val ft = fm.beginTransaction()
                        val detalle =
                            HomeConveniosFragment(0)
                        ft.replace(
                            R.id.mainfragment,
                            detalle,
                            (context as SidebarActivity).getString(R.string.titulo_convenios)
                        ).addToBackStack(null)
                        ft.commit()
                    }else{
                        ErrorDialog().createUpsDialog(requireContext(),getString(R.string.error_internet)).show()
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_benef_cupon_generado_descuento, container, false)

        logoMarca = rootView.findViewById(R.id.logoMarca)
        btnDescargar = rootView.findViewById(R.id.btnDescargar)
        btnVisualizar = rootView.findViewById(R.id.btnVisualizar)
        buttonReturn = rootView.findViewById(R.id.buttonReturn)

        titleMarca = rootView.findViewById(R.id.titleMarca)
        fecha = rootView.findViewById(R.id.fecha)
        codigoDescuento = rootView.findViewById(R.id.codigoDescuento)
        condiciones = rootView.findViewById(R.id.condiciones)
        txtDescripcion = rootView.findViewById(R.id.txtDescripcion)
        txtWeb = rootView.findViewById(R.id.txtWeb)

        txtDescuento = rootView.findViewById(R.id.txtDescuento)

        // Must be set before every later use of item in this method, including the click lambdas
        // that capture it.
        item =  listaDescuento.get(position)

        // Skipped when the fragment has no context. The generic provider logo shows while the real
        // logo loads.
        context?.let {
            Glide.with(it)
                .load(item.convenios.convenio_logo_comercio)
                .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico))
                .into(logoMarca)
        }

        titleMarca.text = item.convenios.convenio_nombre
        txtDescripcion.text = item.convenios.convenio_resumen_beneficio
        txtWeb.text = item.convenios.convenio_url_web
        // The link opens only when the device is online and the text is non-empty. An empty URL
        // does nothing, and no analytics event is sent either.
        txtWeb.setClickableText {
            var connected: Boolean = app.util.isNetworkAvailable(requireContext())
            if (connected) {
                if(txtWeb.text.toString()!= "") {
                    trackEvent("Convenios/Descuento/" + item.convenios.convenio_nombre + "/WEB")
                    openUrl(txtWeb.text.toString())
                }
            }else{
                ErrorDialog().createUpsDialog(requireContext(),requireContext().getString(R.string.error_internet)).show()
            }
        }

        // The date shown is today's device date in dd/MM/yyyy, not a value from the coupon
        // response. It is also reused below as the PDF generation date.
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat("dd/MM/yyyy")
        val fechaOperacion = format.format(calendar.time)

        fecha.text = fechaOperacion

        // Any exception while reading the code, such as a missing datosCupon, leaves the field
        // empty. That empty text is then also passed into the PDF.
        try {
            codigoDescuento.text = generaCuponResponse.datosCupon.codigoCupon
        }catch (ex: Exception){
            codigoDescuento.text = ""
        }

        txtDescuento.text = item.convenios.convenio_descripcion_corta

        condiciones.setClickableText {
            trackEvent("Convenios/Descuento/" + item.convenios.convenio_nombre + "/Condiciones")
            showConditionsDialog(item.convenios.convenio_legales, item.convenios.convenio_descripcion_canje, item.convenios.convenio_informacion_canje)
        }
        buttonReturn.setText(R.string.volver_home_convenios)

        setupReturnButton()

        //set up pdf buttons

        val usuario: String = SessionState.getExtra()+"-" +SessionState.getAppVersion()
        // The PDF values are read from the views once, here, so the PdfCoupon holds what was
        // displayed when the view was created.
        val fechaGeneracion: String = fecha.text.toString()
        val codigoCuponParaPdf: String = codigoDescuento.text.toString()
        val intTipoCupon = 2
        val descuento: String = ""
        val estado: String = "Generado"
        // These locals shadow the condiciones TextView field for the rest of this method. The
        // PDF's conditions, legal text and information come from convenio_legales,
        // convenio_descripcion_canje and convenio_informacion_canje, in that order.
        val condiciones: String = item.convenios.convenio_legales
        val legales: String = item.convenios.convenio_descripcion_canje
        val informacion: String = item.convenios.convenio_informacion_canje

        // Both buttons share this one PdfCoupon, and each press starts a new PdfDownloadTask with
        // it.
        val  pdfCoupon = PdfCoupon(
            usuario,
            this.item.convenios.convenio_nombre,
            this.item.convenios.convenio_logo_comercio,
            this.item.convenios.convenio_url_web,
            0,
            descuento,
            estado,
            fechaGeneracion,
            codigoCuponParaPdf,
            intTipoCupon,
            condiciones,
            legales,
            informacion
        )

        c_2.E(btnVisualizar) { view ->
            var connected: Boolean = app.util.isNetworkAvailable(requireContext())
            // View and download differ only in the PdfAction they pass. Both need the network and
            // log the same analytics event.
            if (connected) {
                trackEvent("Convenios/Descuento/" + item.convenios.convenio_nombre + "/Codigo/PDF")

                downloadPdf(pdfCoupon, PdfShareHelper.PdfAction.View)
            }else{
                ErrorDialog().createMessageDialog(requireContext(),requireContext().getString(R.string.error_internet),"OK").show();
            }
        }

        c_2.E(btnDescargar) { view ->
            var connected: Boolean = app.util.isNetworkAvailable(requireContext())
            if (connected) {
                trackEvent("Convenios/Descuento/" + item.convenios.convenio_nombre + "/Codigo/PDF")

                downloadPdf(pdfCoupon, PdfShareHelper.PdfAction.Download)

            }else{
                ErrorDialog().createMessageDialog(requireContext(),requireContext().getString(R.string.error_internet),"OK").show();
            }
        }

        return rootView
    }

    /**
     * Same navigation as the back callback in onCreate. When online, it replaces the container
     * with HomeConveniosFragment(0) and adds a back stack entry; when offline, it shows the error
     * dialog.
     */
    private fun setupReturnButton() {
        c_2.E(buttonReturn) { view ->
            var connected: Boolean = app.util.isNetworkAvailable(requireContext())
            if (connected) {
                val fm = (context as SidebarActivity).supportFragmentManager
                val ft = fm.beginTransaction()
                val detalle =
                    HomeConveniosFragment(0)
                ft.replace(
                    R.id.mainfragment,
                    detalle,
                    (context as SidebarActivity).getString(R.string.titulo_convenios)
                ).addToBackStack(null)
                ft.commit()
            }else{
                ErrorDialog().createUpsDialog(requireContext(),getString(R.string.error_internet)).show()
            }
        }
    }

    private fun showConditionsDialog(legales: String, descripcionCanje: String, informacionCanje:String) {
        // The end date loses a trailing " 00:00:00" before display. A value without that suffix is
        // passed unchanged.
        val dialog = ErrorDialog().createBenefitConditionsDialog(requireContext(), legales, descripcionCanje, informacionCanje, item.convenios.convenio_fecha_termino.removeSuffix(" 00:00:00"))
        dialog.show()
    }

    private fun downloadPdf(pdfCupon: PdfCoupon, action: PdfShareHelper.PdfAction) {
        // The loading indicator is shown here and hidden at the end of
        // PdfDownloadTask.onPostExecute, on both its success and failure paths.
        SidebarActivity.showLoading(true)
        PdfDownloadTask(pdfCupon, this, action).execute()
    }


    private fun openUrl(url: String) {

        var newUrl = url
        if (url.startsWith("http://"))
            newUrl = "http://" + url.replace("http://", "", true)
        else if (url.startsWith("https://"))
            newUrl = "https://" + url.replace("https://", "", true)

        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)))
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().createUpsDialog(requireContext(),getString(R.string.error_servicios)).show()
            e.printStackTrace()
        }
    }

    /**
     * tipoUser stays "FALSO" when the session flag is "FALSO" or when the platform is neither "1"
     * nor "2". For example, a flag other than "FALSO" with platform "2" gives "Carga". The cast
     * throws if context is null or belongs to another activity.
     */
    private fun trackEvent(evento: String) {
        var tipoUser = "FALSO"
        if (SessionState.getStringFlag() != "FALSO") {
            val platform = SessionState.getPlatform()
            if (platform == "1") {
                tipoUser = "Afiliado"
            } else if (platform == "2") {
                tipoUser = "Carga"
            }
        }
        sendAnalyticsScreen(context as SidebarActivity, evento,tipoUser)
    }

}
