/*
 * Shows the details of one selected coupon and lets the user open its link, download, view or
 * share it as a PDF, email it, or ask for its cancellation. onCreate turns the four JSON arguments
 * from newInstance into lateinit models. onViewCreated then calls configureView, which fills the
 * texts and logo and wires every listener. The coupon's brand decides between a web-link layout
 * and a code-with-PDF layout. Network work goes through the view model, and the Result2 LiveData
 * it returns drives the loading indicator, a timed confirmation dialog, or an error or notice
 * fragment pushed onto the host SidebarActivity's back stack.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat.startActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022.Paso4DetalleCuponViewModel as CajaEscolarCouponViewModel
import app.beneficios2.RepoViewModelFactory
import app.beneficios2.ResultCallback
import app.binding.Paso4DetalleCuponBinding
import app.coupon.Copayment
import app.coupon.CouponDetails
import app.coupon.PdfCoupon
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.PdfShareHelper
import app.util.Result2
import app.util.checkInternetConnection
import app.util.formatAmount
import app.util.isValidEmail
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequestCajaEscolar
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import com.bumptech.glide.request.RequestOptions

/**
 * Implements ResultCallback so that the cancellation dialog built in setupListeners can hand the
 * confirmation back to onResult.
 */
class Paso4DetalleCuponFragment : Fragment(), ResultCallback {
    /**
     * Set in onCreateView. getBinding below unwraps it with !!, so any view access before that
     * point throws a NullPointerException.
     */
    private var binding: Paso4DetalleCuponBinding? = null

    /**
     * These four models are assigned only inside onCreate from the arguments bundle. Without
     * arguments they stay unset, and the first read in configureView throws
     * UninitializedPropertyAccessException, so the fragment must be built through newInstance.
     */
    private lateinit var cuponSeleccionado: BeneficioCajaEscolar
    private lateinit var cargaSeleccionada: Cargas
    private lateinit var conveniosBeneficios: BeneficioConveniosResponse
    /**
     * cargasAutorizadas and conveniosBeneficios are never displayed here. They are only serialized
     * back to JSON and passed on to the cancellation notice in showAvisoAnulacion.
     */
    private lateinit var cargasAutorizadas: BeneficioCargasResponse

    private val getBinding get() = binding!!
    /**
     * The factory lambda runs lazily on the first viewModel access. It calls requireContext, so
     * that first access must come after the fragment is attached, as it does in the click and
     * result handlers.
     */
    private val viewModel: CajaEscolarCouponViewModel by viewModels {
        // Crear la instancia del DataSource
        val apiService = ApiClient.apigeeApi
        val apigeeDataSource = DataSource(apiService, requireContext())
        val apigeeRepository = ApigeeRepositoryImpl(apigeeDataSource)
        // Crear el RepoViewModelFactory que se usará
        RepoViewModelFactory(apigeeRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start. It is registered with the fragment as lifecycle owner, so it
        // intercepts Back only while this fragment is at least started.
        val callback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The cast throws ClassCastException if the host is not a SidebarActivity. The
                // same holds for every other cast of context in this class.
                val context = context as SidebarActivity
                context.supportFragmentManager.popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this@Paso4DetalleCuponFragment, callback)
        // Each argument is a JSON string that Gson maps onto its model class. The key-to-type
        // pairing must match the order used in newInstance.
        arguments?.let {
            cargaSeleccionada = Gson().fromJson(it.getString(ARG_PARAM1), Cargas::class.java)
            cuponSeleccionado = Gson().fromJson(it.getString(ARG_PARAM2), BeneficioCajaEscolar::class.java)
            cargasAutorizadas = Gson().fromJson(it.getString(ARG_PARAM3), BeneficioCargasResponse::class.java)
            conveniosBeneficios = Gson().fromJson(it.getString(ARG_PARAM4), BeneficioConveniosResponse::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The shared toolbar title is reset every time the view is recreated, for example when
        // returning from the back stack.
        SidebarActivity.helper.setTitleText(
            requireContext().getString(
                R.string.titulo_caja_escolar
            )
        )
        binding = Paso4DetalleCuponBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureView()
    }

    /**
     * Reads every display value from cuponSeleccionado, so it must run after onCreate has parsed
     * the arguments. It ends by wiring listeners and accordions, which depend on the views
     * inflated here.
     */
    private fun configureView() {
        getBinding.brandDescText.text = getBeneficioText(BRAND)
        getBinding.mainDescText.text = getBeneficioText(DESC_PRINC)
        // The validity text is the coupon's termino date reordered by formatDate. Anything without
        // at least three dash-separated parts shows as an empty string.
        getBinding.validityText.text =
            formatDate(
                cuponSeleccionado.termino
            )
        getBinding.descriptionText.text = getBeneficioText(DESCRIPTION)
        getBinding.conditionsText.text = getBeneficioText(CONDITIONS)
        getBinding.accessCouponText1.text = getBeneficioText(ACCESS)
        getBinding.accessCouponText2.text = getBeneficioText(MECHANICS)
        // The !! throws if the coupon JSON had no beneficios object. Most of the methods below
        // rely on the same assumption.
        getBinding.modalityText.text = cuponSeleccionado.beneficios!!.modalidad
        // Para SMU y CENCOSUD el código del cupón es una URL que se abre en el navegador
        if (cuponSeleccionado.marca.uppercase() == "SMU" || cuponSeleccionado.marca.uppercase() == "CENCOSUD") {
            getBinding.webLayout.visibility = View.VISIBLE
            getBinding.shareButton.visibility = View.GONE
            getBinding.codeText.visibility = View.GONE
            getBinding.shareButton.visibility = View.GONE
            // In the web-link branch the code and share views are hidden and the user opens the
            // coupon through viewCouponButton instead.
            getBinding.presentCode.text = requireContext().getString(R.string.presenta_codigo)
            getBinding.viewCouponButton.setOnClickListener {
                val contexto = requireContext()
                // codigoCupon is treated as a URI here. If no installed activity can handle
                // ACTION_VIEW for it, startActivity throws ActivityNotFoundException.
                startActivity(contexto, Intent(Intent.ACTION_VIEW, Uri.parse(cuponSeleccionado.codigoCupon)), null)
            }
        } else {
            getBinding.downloadViewLayout.visibility = View.VISIBLE
            // For every other brand the raw code is shown and the PDF actions become available.
            getBinding.codeText.text = cuponSeleccionado.codigoCupon
            getBinding.downloadZone.setOnClickListener {
                // The analytics event is sent before the PDF is built. It records the brand inside
                // the screen path, for example "Beneficios/Cupon/X/CodigoPDF" for brand X.
                GenericPlatform.sendAnalytics(context as SidebarActivity, "Beneficios/Cupon/${cuponSeleccionado.marca}/CodigoPDF", "Descargar PDF", "OK")
                generatePdfWithAction(PdfShareHelper.PdfAction.Download)
            }
            getBinding.viewZone.setOnClickListener {
                GenericPlatform.sendAnalytics(context as SidebarActivity, "Beneficios/Cupon/${cuponSeleccionado.marca}/CodigoPDF", "Visualizar PDF", "OK")
                generatePdfWithAction(PdfShareHelper.PdfAction.View)
            }
            // Sharing goes through generateCouponPdf and the view model's downloadCoupon, with no
            // analytics event, unlike the download and view zones.
            getBinding.shareImage.setOnClickListener {
                generateCouponPdf()
            }
        }
        // A null or empty logo list skips loading.
        if (!cuponSeleccionado.imagenes?.logo.isNullOrEmpty()) {
            // Only the first logo URL is loaded. The placeholder is shown while it loads.
            Glide.with(requireContext()).load(cuponSeleccionado.imagenes?.logo!![0])
                .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico)).into(getBinding.logoImage)
        }
        setupListeners()
        setupToggles()
    }

    /**
     * Builds the same PdfCoupon as generatePdfWithAction but hands it to downloadCoupon instead of
     * showCoupon. Both must stay in step if a field is added.
     */
    private fun generateCouponPdf() {
        // The carga's montoCupon goes into the PDF only when beneficioespecial is exactly "1".
        // Otherwise the amount is 0.
        val val_miembroescolar = if (cuponSeleccionado.beneficios!!.beneficioespecial == "1") cargaSeleccionada.montoCupon else 0
        val sessionState = SessionState.instance
        // The first PDF field joins the two session values with a dash.
        val rutTitular =
            sessionState.getExtra() + "-" + sessionState.getAppVersion()
        val val_logo = cuponSeleccionado.imagenes!!.logo[0]
        val val_web = cuponSeleccionado.web
        val val_TipoBono = cargaSeleccionada.nombreCarga
        val val_desctcomercio = cuponSeleccionado.marca
        val val_FechaEmision = cuponSeleccionado.fechaCreacion
        val val_CodigoDesc = cuponSeleccionado.codigoCupon
        // Integer.parseInt throws NumberFormatException if beneficioespecial is not a plain
        // integer string. For example, "1" gives 1, but an empty string throws.
        val val_beneficioespecial = Integer.parseInt(cuponSeleccionado.beneficios!!.beneficioespecial)
        val val_condiciones = cuponSeleccionado.beneficios!!.condiciones
        val val_comoacceder = cuponSeleccionado.beneficios!!.comoacceder
        val val_mecanica = cuponSeleccionado.beneficios!!.mecanica
        // The status field is always the literal "Generado".
        val couponData = PdfCoupon(rutTitular, val_desctcomercio, val_logo, val_web, val_miembroescolar, val_TipoBono, "Generado", val_FechaEmision, val_CodigoDesc, val_beneficioespecial, val_condiciones, val_comoacceder, val_mecanica)
        viewModel.downloadCoupon(couponData, requireContext())
    }

    /**
     * Each accordion header toggles its own section. The initial collapsed or expanded state comes
     * from the layout's arrow visibilities.
     */
    private fun setupToggles() {
        getBinding.benefitAccordion.setOnClickListener { toggleFirstSection() }
        getBinding.conditionsAccordion.setOnClickListener { toggleSecondSection() }
        getBinding.accedeAccordion.setOnClickListener { toggleThirdSection() }
    }

    /**
     * The visible arrow decides the action: a visible down arrow expands the section and a visible
     * up arrow collapses it. If neither arrow is visible, a click changes nothing.
     */
    private fun toggleFirstSection() {
        with(getBinding) {
            if (arrowDown1.visibility == View.VISIBLE) {
                arrowUp1.visibility = View.VISIBLE
                arrowDown1.visibility = View.GONE
                descriptionText.visibility = View.VISIBLE
            } else if (arrowUp1.visibility == View.VISIBLE) {
                arrowUp1.visibility = View.GONE
                arrowDown1.visibility = View.VISIBLE
                descriptionText.visibility = View.GONE
            }
        }
    }

    private fun toggleSecondSection() {
        with(getBinding) {
            if (arrowDown2.visibility == View.VISIBLE) {
                arrowUp2.visibility = View.VISIBLE
                arrowDown2.visibility = View.GONE
                conditionsText.visibility = View.VISIBLE
            } else if (arrowUp2.visibility == View.VISIBLE) {
                arrowUp2.visibility = View.GONE
                arrowDown2.visibility = View.VISIBLE
                conditionsText.visibility = View.GONE
            }
        }
    }

    /**
     * The third section expands and collapses both access texts, the "how to access" text and the
     * mechanics text, together.
     */
    private fun toggleThirdSection() {
        with(getBinding) {
            if (arrowDown3.visibility == View.VISIBLE) {
                arrowUp3.visibility = View.VISIBLE
                arrowDown3.visibility = View.GONE
                accessCouponText1.visibility = View.VISIBLE
                accessCouponText2.visibility = View.VISIBLE
            } else if (arrowUp3.visibility == View.VISIBLE) {
                arrowUp3.visibility = View.GONE
                arrowDown3.visibility = View.VISIBLE
                accessCouponText1.visibility = View.GONE
                accessCouponText2.visibility = View.GONE
            }
        }
    }

    /**
     * The cancel button gets a click listener only for special benefits (beneficioespecial "1")
     * whose code is not an http or https link. In all other cases tapping it does nothing.
     */
    private fun setupListeners() {
        if (cuponSeleccionado.beneficios!!.beneficioespecial == "1") {
            if (!(cuponSeleccionado.codigoCupon.contains("http://") || cuponSeleccionado.codigoCupon.contains("https://"))) {
                getBinding.requestCancelButton.setOnClickListener {
                    val contexto = requireContext()
                    if (checkInternetConnection(contexto)) {
                        val helper = ErrorDialog()
                        // Passing this as the callback routes the dialog's confirmation to
                        // onResult.
                        helper.createCancelRequestDialog(requireContext(), this).show()
                    }
                }
            }
        }
        // Runs on every keystroke and validates the trimmed text. Only a valid address swaps the
        // disabled send view for the enabled one, so the send action cannot be reached with
        // invalid input.
        getBinding.textoCorreo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val email = s.toString().trim()
                if (email.isValidEmail()) {
                    getBinding.sendEmailDisabled.visibility = View.GONE
                    getBinding.sendEmailEnabled.visibility = View.VISIBLE
                } else {
                    getBinding.sendEmailDisabled.visibility = View.VISIBLE
                    getBinding.sendEmailEnabled.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Only the enabled view has a listener. Sending also requires an internet connection at
        // click time.
        getBinding.sendEmailEnabled.setOnClickListener {
            val contexto = requireContext()
            if (checkInternetConnection(contexto)) {
                sendCouponByEmail()
            }
        }

    }

    /**
     * The generation date is today's date formatted as dd/MM/yyyy in the device's default locale,
     * for example 05/03/2024.
     */
    private fun sendCouponByEmail() {
        val formatterDate = SimpleDateFormat("dd/MM/yyyy")
        val todayDate = Calendar.getInstance()
        val copagofechaGeneracionCupon: String = formatterDate.format(todayDate.time)

        val receiver = getBinding.textoCorreo.text.toString()
        // Kotlin string templates render a missing surname as the text "null" inside the name.
        val names =
            "${SessionState.instance.getStringFlag()} ${SessionState.instance.getPersona()?.nombre?.apellidoPaterno} ${SessionState.instance.getPersona()?.nombre?.apellidoMaterno}"

        val type: String
        val code: String
        val urlCoupon: String

        // The two brands checked by name are sent as type "giftcard", with the coupon in code and
        // urlCoupon set to the literal string "null". The others are sent as type "codigo", with
        // an empty code and the coupon in urlCoupon.
        if (cuponSeleccionado.marca.uppercase() == "SMU" || cuponSeleccionado.marca.uppercase() == "CENCOSUD") {
            code = cuponSeleccionado.codigoCupon
            type = "giftcard"
            urlCoupon = "null"
        } else {
            code = ""
            type = "codigo"
            urlCoupon = cuponSeleccionado.codigoCupon
        }
        // The amount is sent as text regardless of beneficioespecial, unlike the PDF, which zeroes
        // it for non-special benefits. The first logo entry is cast to String.
        val copayment = Copayment(
            type, "html", cargaSeleccionada.nombreCarga, copagofechaGeneracionCupon,
            cargaSeleccionada.montoCupon.toString(), urlCoupon, code,
            cuponSeleccionado.beneficios!!.comoacceder, cuponSeleccionado.beneficios!!.condiciones, cuponSeleccionado.imagenes!!.logo[0] as String)
        // The details list is always sent empty.
        val details: ArrayList<CouponDetails> = arrayListOf()

        val request = EnviomailRequestCajaEscolar(receiver, names, copayment, details)
        sendCajaEscolarEmail(request)
    }

    /**
     * Builds the PDF payload field by field in the same way as generateCouponPdf. The view model's
     * showCoupon then performs the requested download or view action using the activity.
     */
    private fun generatePdfWithAction(action: PdfShareHelper.PdfAction) {
        val val_miembroescolar = if (cuponSeleccionado.beneficios!!.beneficioespecial == "1") cargaSeleccionada.montoCupon else 0
        val sessionState = SessionState.instance
        val rutTitular =
            sessionState.getExtra() + "-" + sessionState.getAppVersion()
        val val_logo = cuponSeleccionado.imagenes!!.logo[0]
        val val_web = cuponSeleccionado.web
        val val_TipoBono = cargaSeleccionada.nombreCarga
        val val_desctcomercio = cuponSeleccionado.marca
        val val_FechaEmision = cuponSeleccionado.fechaCreacion
        val val_CodigoDesc = cuponSeleccionado.codigoCupon
        val val_beneficioespecial = Integer.parseInt(cuponSeleccionado.beneficios!!.beneficioespecial)
        val val_condiciones = cuponSeleccionado.beneficios!!.condiciones
        val val_comoacceder = cuponSeleccionado.beneficios!!.comoacceder
        val val_mecanica = cuponSeleccionado.beneficios!!.mecanica
        val couponData = PdfCoupon(rutTitular, val_desctcomercio, val_logo, val_web, val_miembroescolar, val_TipoBono, "Generado", val_FechaEmision, val_CodigoDesc, val_beneficioespecial, val_condiciones, val_comoacceder, val_mecanica)
        viewModel.showCoupon(couponData, action, requireContext(), requireActivity())
    }

    /**
     * Maps a section key from the companion constants to the matching coupon field. An unknown key
     * yields an empty string.
     */
    private fun getBeneficioText(section: String): String {
        return when (section) {
            ACCESS -> {
                cuponSeleccionado.beneficios!!.comoacceder
            }
            MECHANICS -> {
                cuponSeleccionado.beneficios!!.mecanica
            }
            CONDITIONS -> {
                cuponSeleccionado.beneficios!!.condiciones
            }
            DESCRIPTION -> {
                cuponSeleccionado.beneficios!!.enqueex
            }
            BRAND -> {
                cuponSeleccionado.marca
            }
            DESC_PRINC -> {
                // For special benefits the main discount is treated as an amount: a "$" is
                // prepended to formatAmount's result. If formatting throws, the raw text is shown
                // instead. Non-special benefits show the raw text as is.
                if (cuponSeleccionado.beneficios!!.beneficioespecial == "1") {
                    try {
                        val format = "\$" + formatAmount(
                            cuponSeleccionado.beneficios!!.descuento_principal
                        )
                        format
                    } catch (ex: Exception) {
                        cuponSeleccionado.beneficios!!.descuento_principal
                    }
                } else {
                    cuponSeleccionado.beneficios!!.descuento_principal
                }
            }
            "ENQUEBR" -> {
                cuponSeleccionado.beneficios!!.enquebr
            }
            else -> ""
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"
        /**
         * The section keys only need to be distinct from one another. Their string values are
         * never shown to the user.
         */
        private const val DESC_PRINC = "DESC_PRINC"
        private const val BRAND = "MARCA"
        private const val ACCESS = "ACCEDER"
        private const val MECHANICS = "MECANICA"
        private const val CONDITIONS = "COND"
        private const val DESCRIPTION = "DESCRIPCION"

        /**
         * Expects, in order, the JSON for the selected Cargas, the BeneficioCajaEscolar coupon,
         * the BeneficioCargasResponse and the BeneficioConveniosResponse. These are the same four
         * keys onCreate reads.
         */
        fun newInstance(param1: String, param2: String, param3: String, param4: String) =
            Paso4DetalleCuponFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                    putString(ARG_PARAM3, param3)
                    putString(ARG_PARAM4, param4)
                }
            }
    }

    /**
     * Runs when the cancellation dialog confirms. It rechecks connectivity and then sends a
     * cancellation request email.
     */
    override fun onResult(dialog: ErrorDialog) {
        val contexto = requireContext()
        if (checkInternetConnection(contexto)) {
            val codigoCupon: String = if (cuponSeleccionado.marca.uppercase() == "SMU" || cuponSeleccionado.marca.uppercase() == "CENCOSUD") {
                URLEncoder.encode(cuponSeleccionado.codigoCupon, "UTF-8")
            } else {
                cuponSeleccionado.codigoCupon
            }
            val sessionState = SessionState.instance
            val rutTitular =
                sessionState.getExtra() + "-" + sessionState.getAppVersion()

            // The inputs are key=value pairs, each followed by ";;". For example:
            // "rutTitular=A-B;;rutCarga=12345678-9;;codCupon=XYZ;;".
            var inputs = "rutTitular=$rutTitular;;"
            inputs += "rutCarga=${cargaSeleccionada.cargaRut}-${cargaSeleccionada.cargaDigito};;"
            inputs += "codCupon=${codigoCupon};;"
            val request = EnviomailRequest("CTRLNOM", "noresponder@correo.example",
                "anulaciones@correo.example", "anulaciones@correo.example",
                "CAJA_ESCOLAR_SOLICITUD_ANULACION", inputs)
            // The "ANULACION" action makes sendEnviomailRequest show the cancellation notice on
            // success instead of the email-sent dialog.
            sendEnviomailRequest(request, "ANULACION")
        }
    }

    /**
     * Turns a yyyy-MM-dd string into dd/MM/yyyy by splitting on every dash, so "2022-03-15"
     * becomes "15/03/2022". Any text after the day stays attached to it: "2022-03-15T10:00" gives
     * "15T10:00/03/2022". Null, dash-free or two-part input returns "".
     */
    private fun formatDate(date: String?): String {
        var formattedDate = ""
        if (date != null) {
            if (date.contains("-")) {
                val dateToSplit = date.split("-")
                if (dateToSplit.size > 2) {
                    val day = dateToSplit[2]
                    val month = dateToSplit[1]
                    val year = dateToSplit[0]
                    formattedDate = "$day/$month/$year"
                }
            }
        }
        return formattedDate
    }

    private fun sendEnviomailRequest(
        request: EnviomailRequest,
        action: String
    ) {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Loading
        // shows the shared indicator. Failure hides it and pushes the error screen.
        viewModel.enviarMail(request).observe(viewLifecycleOwner)
        { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Failure -> showErrorScreen()
                is Result2.Success -> {
                    if (action == "ANULACION") {
                        // showAvisoAnulacion hides the loading indicator itself before adding the
                        // notice fragment.
                        showAvisoAnulacion()
                    } else {
                        SidebarActivity.helper.setLoadingVisible(false)
                        val dialogs = ErrorDialog()
                        var dg = dialogs.createEmailSentDialog(requireContext(), requireContext().getString(R.string.texto_envio_correo_1))
                        dg.show()
                        // The confirmation dialog closes automatically after 3000 ms, scheduled on
                        // a non-daemon Timer thread.
                        val timer = Timer("StartScroll", false)
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                dg.dismiss()
                            }
                        }, 3000)
                    }
                }
            }
        }
    }

    private fun sendCajaEscolarEmail(
        request: EnviomailRequestCajaEscolar
    ) {
        // Same Loading, Failure and Success handling as sendEnviomailRequest, except that success
        // here always shows the timed email-sent dialog.
        viewModel.enviarMailGiftcard(request).observe(viewLifecycleOwner)
        { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Failure -> showErrorScreen()
                is Result2.Success -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    val dialogs = ErrorDialog()
                    var dg = dialogs.createEmailSentDialog(requireContext(), requireContext().getString(R.string.texto_envio_correo_1))
                    dg.show()
                    val timer = Timer("StartScroll", false)
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            dg.dismiss()
                        }
                    }, 3000)
                }
            }
        }
    }
    /**
     * Adds the error fragment on top of the current one in R.id.mainfragment rather than replacing
     * it. Because the transaction goes on the back stack, Back removes it and reveals this screen
     * again.
     */
    private fun showErrorScreen() {
        SidebarActivity.helper.setLoadingVisible(false)
        val context = context as SidebarActivity
        val fragment = context.supportFragmentManager
        val transaction = fragment.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            ErrorCajaEscolarFragment(),
            requireContext().getString(
                R.string.titulo_caja_escolar
            )
        )
            .addToBackStack(null)
        transaction.commit()
    }

    private fun showAvisoAnulacion() {
        SidebarActivity.helper.setLoadingVisible(false)
        val context = context as SidebarActivity
        val fragment = context.supportFragmentManager
        val transaction = fragment.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            AvisoSolicitudAnulacionFragment.factory.newInstance(Gson().toJson(cargasAutorizadas),Gson().toJson(conveniosBeneficios)),
            requireContext().getString(
                R.string.titulo_caja_escolar
            )
        )
            .addToBackStack(null)
        transaction.commit()
    }
}
