/*
 * Shows a generated copay coupon that arrives as JSON in the fragment arguments, and lets the user
 * view or download it as a PDF or open the merchant's website. onCreate parses the coupon into
 * cupon once. onCreateView and the click handlers then read it with !!, so the fragment must be
 * built with those arguments. Each PDF control goes through requestPdf, which checks connectivity,
 * logs a screen, builds a PdfCoupon and passes it to fetchPdf. fetchPdf calls the service on an
 * AsyncTask and, back on the main thread, opens the PDF or adds a failure screen, switching the
 * shared loading indicator on before the call and off afterwards.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import timber.log.Timber
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import app.coupon.GeneratedCouponInput
import app.coupon.PdfCoupon
import com.google.gson.Gson
import apigee.api.ApiResponse
import org.json.JSONObject
import app.benefits.api.BeneficioRequests
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.PdfShareHelper
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen
import app.util.setClickableText
import com.bumptech.glide.request.RequestOptions
import java.io.IOException
import java.text.Format
import java.text.NumberFormat

class BenefCuponGeneradoCopagoFragment : Fragment() {

    private lateinit var merchantNameView: TextView
    private lateinit var copagoAmountView: TextView
    private lateinit var cargaNameView: TextView
    private lateinit var webView: TextView
    private lateinit var estadoView: TextView
    private lateinit var fechaView: TextView
    private lateinit var codigoView: TextView
    private lateinit var visualizarView: TextView
    private lateinit var descargarView: TextView
    private lateinit var visualizarImage: ImageView
    private lateinit var descargarImage: ImageView
    private lateinit var merchantImage: ImageView
    private lateinit var returnButton: Button

    /**
     * Stays null until onCreate parses ARG_PARAM1, and stays null if no arguments were set, in
     * which case every later cupon!! throws.
     */
    private var cupon : GeneratedCouponInput? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // The bundle string must be JSON for GeneratedCouponInput, as produced by whoever
            // calls newInstance.
            arguments?.let { bundle ->
            cupon = Gson().fromJson(bundle.getString(ARG_PARAM1),GeneratedCouponInput::class.java)
        }

        // BACK BUTTON MANEJO
        val callback: OnBackPressedCallback = object : OnBackPressedCallback( true /* enabled by default */) {
            // The callback is registered enabled, so it takes every back press while this fragment
            // is alive. Only a coupon whose origen is "mis_cupones" pops the back stack; for any
            // other origen, back does nothing on this screen.
            override fun handleOnBackPressed() {
                if (cupon!!.origen == "mis_cupones") {
                    (context as SidebarActivity).supportFragmentManager.popBackStack()
                }
            }
        }
        // trackScreen casts context to SidebarActivity, so this fragment is only usable inside
        // that activity.
        trackScreen("Beneficios/Cupon/${cupon?.nombreComercio}/Codigo")
        // Passing this as lifecycle owner removes the callback when the fragment is destroyed, so
        // it cannot swallow back presses on later screens.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        // BACK BUTTON MANEJO
    }

    /**
     * Only called after setHasOptionsMenu(true), which onViewCreated reaches only when the network
     * is available.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_benef_cupon_generado_copago, container, false)

        val title = requireContext().getString(R.string.titulo_caja_escolar)
        SidebarActivity.setTitleText(title)

        merchantNameView = view.findViewById(R.id.textoNombreComercio)
        copagoAmountView = view.findViewById(R.id.textoMontoCopago)
        cargaNameView = view.findViewById(R.id.textoNombreCarga)
        webView = view.findViewById(R.id.textoWeb)
        estadoView = view.findViewById(R.id.textoEstadoCupon)
        fechaView = view.findViewById(R.id.textoFechaGenerado)
        codigoView = view.findViewById(R.id.textoCodigoCupon)
        visualizarView = view.findViewById(R.id.textoVisualizarCupon)
        descargarView = view.findViewById(R.id.textoDescargarCupon)
        visualizarImage = view.findViewById(R.id.imagenVisualizarCupon)
        descargarImage = view.findViewById(R.id.imagenDescargarCupon)
        merchantImage = view.findViewById(R.id.imagenDelComercio)
        returnButton = view.findViewById(R.id.buttonReturn)

        // VALOR MONTO CUPÓN
        val nf: Format = NumberFormat.getInstance()
        // The format follows the device's default locale and the commas are then swapped for dots.
        // For example, where grouping uses commas, 15000 becomes "15,000" and then "$15.000".
        val formattedAmount = "$" + nf.format(cupon!!.montoCupon).replace(",", ".")

        //SETEO DE VALORES
        copagoAmountView.text = formattedAmount
        cargaNameView.text = cupon!!.nombreCarga
        merchantNameView.text = cupon!!.nombreComercio
        webView.text = cupon!!.sitioWeb
        estadoView.text = cupon!!.estadoCupon
        fechaView.text = cupon!!.fechaCuponGenerado
        // With no context, no image load is started; otherwise the generic provider logo is shown
        // as a placeholder while the merchant image loads.
        context?.let {
            Glide.with(it)
                .load(cupon!!.imagen)
                .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico))
                .into(merchantImage)
        }
        codigoView.text = cupon!!.codigoCupon

        return view
    }

    /**
     * Sets the shared title again on every resume, so it is restored when this fragment comes back
     * to the front.
     */
    override fun onResume() {
        super.onResume()
        val title = requireContext().getString(R.string.titulo_caja_escolar)
        SidebarActivity.setTitleText(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When offline, the method returns before any listener is attached, so the links and
        // buttons on this view stay inert and no options menu is requested.
        if(!(requireContext().isNetworkAvailable())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            return
        }

        visualizarView.setOnClickListener(::onViewPdfClick)
        visualizarImage.setOnClickListener(::onViewIconClick)
        descargarView.setOnClickListener(::onDownloadPdfClick)
        descargarImage.setOnClickListener(::onDownloadIconClick)
        webView.setClickableText(::onWebClick)
        returnButton.setOnClickListener(::onReturnClick)
        setHasOptionsMenu(true)
    }


    /**
     * The text and the icon of each action share one path, differing only in the PdfAction they
     * pass.
     */
    private fun onViewPdfClick(view : View){

        requestPdf(PdfShareHelper.PdfAction.View)
    }
    private fun onViewIconClick(view : View) {
        requestPdf(PdfShareHelper.PdfAction.View)
    }

    private fun onDownloadPdfClick(view : View) {
        requestPdf(PdfShareHelper.PdfAction.Download)
    }

    private fun onDownloadIconClick(view : View) {
        requestPdf(PdfShareHelper.PdfAction.Download)
    }

    /**
     * Connectivity is checked again at click time because it may have changed since the view was
     * created.
     */
    private fun onWebClick(view: View) {
        if(!(requireContext().isNetworkAvailable())) {
            ErrorDialog().createUpsDialog(requireContext(), requireContext().getString(R.string.error_internet)).show()
            return
        }
        // The literal "No disponible" marks a coupon without a website; that text is shown but
        // never opened.
        if (webView.text.toString() != "No disponible")
        openWebUrl(webView.text.toString())
    }

    /**
     * Uses the activity's static network check. The home fragment is added on top of this one, not
     * in its place, and goes on the back stack.
     */
    private fun onReturnClick(view : View) {
        if (SidebarActivity.isNetworkAvailable()) {
            (context as SidebarActivity).supportFragmentManager.beginTransaction().add(R.id.mainfragment, BenefHomeCajaEscolarFragment(), requireContext().getString(R.string.titulo_caja_escolar)).addToBackStack(null).commit()
        } else {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        }
    }

    private fun openWebUrl(url: String) {
        var formattedUrl = url

        // Verificar si la URL comienza con "http://" o "https://"
        if (formattedUrl.startsWith("http://")) {
            formattedUrl = formattedUrl.replace("http://", "", ignoreCase = true)
        } else if (formattedUrl.startsWith("https://")) {
            formattedUrl = formattedUrl.replace("https://", "", ignoreCase = true)
        }

        // Agregar "https://" al comienzo de la URL
        formattedUrl = "https://$formattedUrl"

        trackScreen("Beneficios/Cupon/${cupon?.nombreComercio}/WEB")
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(formattedUrl))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().createUpsDialog(requireContext(),getString(R.string.error_servicios)).show()
            e.printStackTrace()
        }
    }

    /**
     * Sends the screen name with a user type. The type stays "FALSO" when the session's string
     * flag is "FALSO"; otherwise platform "1" maps to "Afiliado", "2" to "Carga", and anything
     * else to "FALSO".
     */
    private fun trackScreen(screen: String) {
        var tipoUsuario = "FALSO"
        val session = SessionState
        if (session.getStringFlag() != "FALSO"){
            val tipo_usuario = session.getPlatform()
            tipoUsuario = when (tipo_usuario) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> "FALSO"
            }
        }

        sendAnalyticsScreen(context as SidebarActivity, screen, tipoUsuario)
    }


    /**
     * The context is taken on the main thread before the task starts, so doInBackground never
     * calls requireContext on a fragment that may have detached by then.
     */
    private fun fetchPdf(pdfCoupon: PdfCoupon, action: PdfShareHelper.PdfAction) {
        SidebarActivity.setLoadingVisible(true)
        val requestContext = requireContext()
        object : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg params: Void): ApiResponse {
                // This runs off the main thread with the context taken when the request was
                // made.
                return BeneficioRequests.sendPdfCupon(pdfCoupon, requestContext)
            }

            override fun onPostExecute(response: ApiResponse) {
                super.onPostExecute(response)
                // If the fragment left its activity while the request ran, the result is dropped
                // and only the loading indicator, which lives on the activity, is hidden.
                if (!this@BenefCuponGeneradoCopagoFragment.isAdded) {
                    SidebarActivity.setLoadingVisible(false)
                    return
                }
                try {

                    // Any status other than 200 adds the failure screen with a "back to home"
                    // action over this fragment, on the back stack.
                    if (response.code() != 200) {
                        (this@BenefCuponGeneradoCopagoFragment.context as SidebarActivity).supportFragmentManager.beginTransaction().add(
                            R.id.mainfragment, IngresoFallidoFragment(this@BenefCuponGeneradoCopagoFragment.requireContext().getString(R.string.inconvenientes),this@BenefCuponGeneradoCopagoFragment.requireContext().getString(R.string.titulo_caja_escolar) ,"",this@BenefCuponGeneradoCopagoFragment.requireContext().getString(R.string.volver_home),"home"), this@BenefCuponGeneradoCopagoFragment.requireContext().getString(R.string.titulo_caja_escolar)).addToBackStack(null).commit()
                    }
                    else{

                        // The body is parsed as a JSON object, turned back into a string and
                        // mapped by Gson onto PdfResponse.
                        val pdfResponse = JSONObject(response.body())
                        val pdf = Gson().fromJson(pdfResponse.toString(),PdfResponse::class.java)

                        // A missing result or b64 field becomes an empty string, which is still
                        // handed to PdfShareHelper.
                        val b64 = pdf.result?.b64 ?: ""
                        // View opens the document for viewing; Download passes false so the helper
                        // takes its other path.
                        val isVisualize = action == PdfShareHelper.PdfAction.View

                        PdfShareHelper.openBase64Pdf(b64, isVisualize, requireContext(), requireActivity(), PdfShareHelper.CertificateType.Cupon)

                    }

                } catch (e: IOException) {
                    // Only IOException is caught here. It leads to the same failure screen as a
                    // non-200 status, and the message is logged only when Timber.treeCount() is positive.
                    if (Timber.treeCount() > 0) {
                        Timber.d("Error al obtener Pdf ${e.message}")
                    }
                    (this@BenefCuponGeneradoCopagoFragment.context as SidebarActivity).supportFragmentManager.beginTransaction().add(R.id.mainfragment, IngresoFallidoFragment(this@BenefCuponGeneradoCopagoFragment.requireContext().getString(R.string.inconvenientes),this@BenefCuponGeneradoCopagoFragment.requireContext().getString(R.string.titulo_caja_escolar) ,"",this@BenefCuponGeneradoCopagoFragment.requireContext().getString(R.string.volver_home),"home"), this@BenefCuponGeneradoCopagoFragment.requireContext().getString(R.string.titulo_caja_escolar)).addToBackStack(null).commit()
                }

                // Reached after both the success branch and the failure branch, so the indicator
                // is cleared once the response is handled.
                SidebarActivity.setLoadingVisible(false)
            }
        }.execute()
    }

    private fun requestPdf(action: PdfShareHelper.PdfAction) {
        if(!(requireContext().isNetworkAvailable())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            return
        }

        trackScreen("Beneficios/Cupon/${cupon?.nombreComercio}/CodigoPDF")
        val session = SessionState
        // The rut value is built from two SessionState values joined by a hyphen.
        val rut = "${session.getExtra()}-${session.getAppVersion()}"

        // Every coupon field, including the three parts of condicionesDeUso, is copied into the
        // request. The 1 is passed as it stands.
        val pdfCopagoModel = PdfCoupon(rut, cupon!!.nombreComercio, cupon!!.imagen,cupon!!.sitioWeb,cupon!!.montoCupon,cupon!!.nombreCarga,cupon!!.estadoCupon,cupon!!.fechaCuponGenerado,cupon!!.codigoCupon,1,cupon!!.condicionesDeUso.getTitulo(),cupon!!.condicionesDeUso.getDescripcion(),cupon!!.condicionesDeUso.getDetalle())

        fetchPdf(pdfCopagoModel, action)
    }


    companion object {
        /**
         * Bundle key shared by newInstance, which writes it, and onCreate, which reads it.
         */
        private const val ARG_PARAM1 = "param1"

        /**
         * param1 must be the Gson JSON of a GeneratedCouponInput; otherwise onCreate leaves cupon
         * null or fails to parse it.
         */
        fun newInstance(param1: String): BenefCuponGeneradoCopagoFragment {
            return BenefCuponGeneradoCopagoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
        }
    }
}
