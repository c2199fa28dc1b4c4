/*
 * Shows one generated coupon for a selected store and carga, with the store logo, a description
 * line whose amount is bolded, and buttons to open the coupon, open its detail screen or go back.
 * onCreate decodes eight Bundle arguments written by newInstance into the fields and installs a
 * back handler. onViewCreated then, only for origen "paso3", registers the coupon and mails it
 * once, before configurarVista wires the views. The flag cuponRegistrado is kept across recreation
 * through onSaveInstanceState. Back navigation either pops the back stack or reloads cargas and
 * adds InicioCajaEscolarFragment, depending on origen.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.beneficios2.Paso4VerCajaViewModel
import app.beneficios2.Paso4VerCajaViewModelFactory
import app.binding.FragmentPaso4VerCajaBinding
import app.coupon.Copayment
import app.coupon.CouponDetails
import app.coupon.PdfCoupon
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.PdfShareHelper.PdfAction
import app.util.Result2
import app.util.checkInternetConnection
import app.util.formatAmount
import app.util.showCustomToast
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.Cargas
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequestCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.RequestRegistroCuponCreado
import cl.rentabex.mobile.droid.ui.beneficios.model.ResponseRegistroCuponCreado
import cl.rentabex.mobile.droid.ui.beneficios.model.RespuestaCargasBeneficios
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Paso4VerCajaFragment : Fragment() {
    /**
     * Set in onCreateView; binding asserts non-null, so views may only be touched while the view
     * exists.
     */
    private var _binding: FragmentPaso4VerCajaBinding? = null

    private val binding get() = _binding!!

    /**
     * These lateinit fields are filled only in onCreate from arguments, so the fragment must be
     * built through newInstance or the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var cargaSeleccionada: Cargas
    private lateinit var comercioSeleccionado: BeneficioCajaEscolar
    /**
     * Every store decoded from param3; each one becomes one CouponDetails entry in the mail, in
     * list order.
     */
    private var comercios: List<BeneficioCajaEscolar> = ArrayList()
    private lateinit var cargasAutorizadas: BeneficioCargasResponse
    private lateinit var conveniosBeneficios: BeneficioConveniosResponse
    /**
     * Expected to be "paso1" or "paso3": it picks the layout and the back behaviour, and any other
     * value makes back presses do nothing.
     */
    private lateinit var origen: String
    private var mostrarToast: Boolean = false
    private lateinit var correo: String
    /**
     * Set once registration and mail have been started, saved in onSaveInstanceState and restored
     * in onCreate, so a recreated fragment does not send them again.
     */
    private var cuponRegistrado: Boolean = false

    /**
     * The factory lambda runs on the first read of viewModel, which happens in onViewCreated or
     * later, so requireContext() is valid there; it gets two repositories over ApiClient.apigeeApi
     * and ApiClient.secondaryApigeeApi.
     */
    private val viewModel: Paso4VerCajaViewModel by viewModels {
        val apigeeRepository =
            ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext()))
        val apigeeRepository2 =
            ApigeeRepositoryImpl(DataSource(ApiClient.secondaryApigeeApi, requireContext()))
        Paso4VerCajaViewModelFactory(apigeeRepository, apigeeRepository2, requireActivity())
    }

    private fun enviarCorreoCupon(carga: EnviomailRequestCajaEscolar) {
        // Observing with viewLifecycleOwner ties the request to the view lifecycle; it must be
        // called after onCreateView, or Fragment throws IllegalStateException.
        viewModel.enviarMailGiftcard(carga).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Loading -> {

                }
                is Result2.Success<EnviomailResponse> -> {

                }
                is Result2.Failure -> {

                }
            }
        }
    }

    private fun prepararEnvioCorreo(){
        val currentTime = Calendar.getInstance()
        // Gives a day/month/year string with two-digit day and month, used as the generation date
        // of the main coupon and of every detail entry.
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        val fecha = formatter.format(currentTime.time)

        val mailto = correo
        val nombre = "${SessionState.nombres} ${SessionState.persona?.nombre?.apellidoPaterno} ${SessionState.persona?.nombre?.apellidoMaterno}"

        var code: String
        var giftcard: String
        var tipo: String

        // For SMU or CENCOSUD the coupon code is a link (the view button opens it with
        // ACTION_VIEW), so it goes in urlGiftcard, code carries the text "null" and tipo is
        // "giftcard"; any other brand sends the code itself with an empty link.
        if(comercioSeleccionado.marca.uppercase() == "SMU" || comercioSeleccionado.marca.uppercase() == "CENCOSUD"){
            giftcard = comercioSeleccionado.codigoCupon
            code = "null"
            tipo = "giftcard"
        }else{
            code = comercioSeleccionado.codigoCupon
            giftcard = ""
            tipo = "codigo"
        }

        // Describes the selected store and carga; beneficios and imagenes are asserted non-null
        // and logo[0] needs at least one logo, otherwise this throws before any mail is sent.
        val couponMail = Copayment(
            tipo = tipo, //codigo o giftcard
            tipoArchivo = "html",
            nombreCarga = cargaSeleccionada.nombreCarga,
            fechaGeneracionCupon = fecha,
            montoCupon = cargaSeleccionada.montoCupon.toString(),
            codigoCupon = code,
            urlGiftcard = giftcard,
            comoAcceder = comercioSeleccionado.beneficios!!.comoacceder,
            condiciones = comercioSeleccionado.beneficios!!.condiciones,
            logoComercio = comercioSeleccionado.imagenes!!.logo[0]
        )

        // Lists every store from comercios, including the selected one if it is in that list, with
        // the same date and each store's own code, terms and first logo.
        val couponsDetails = arrayListOf<CouponDetails>()
        for (comrcOp in comercios){
            couponsDetails.add(CouponDetails(
                fecha,
                comrcOp.beneficios!!.descuento_principal,
                comrcOp.codigoCupon,
                comrcOp.beneficios!!.comoacceder,
                comrcOp.beneficios!!.condiciones,
                comrcOp.imagenes!!.logo[0]
            ))
        }

        enviarCorreoCupon(EnviomailRequestCajaEscolar(mailto, nombre, couponMail, couponsDetails))
    }

    private fun cargarCargasBeneficios() {
        val negocioId = SessionState.rut
        // Each emission is handled as it arrives: Loading shows the spinner, and Success and
        // Failure both hide it and navigate the same way without reading the response.
        viewModel.getCargasBeneficios(negocioId, "8").observe(viewLifecycleOwner) {

            when (it) {
                is Result2.Loading -> {
                    SidebarActivity.helper.setLoadingVisible(true)
                }
                is Result2.Success<RespuestaCargasBeneficios> -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    // The cast requires the host activity to be SidebarActivity; add keeps this
                    // fragment beneath the new one, and addToBackStack lets back return here.
                    val transaction =
                        (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    transaction.add(
                        R.id.mainfragment,
                        InicioCajaEscolarFragment(),
                        requireContext().getString(R.string.titulo_caja_escolar)
                    ).addToBackStack(null)
                    transaction.commit()
                }
                is Result2.Failure -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    val transaction =
                        (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    transaction.add(
                        R.id.mainfragment,
                        InicioCajaEscolarFragment(),
                        requireContext().getString(R.string.titulo_caja_escolar)
                    ).addToBackStack(null)
                    transaction.commit()
                }
                else -> {}
            }
        }
    }

    private fun registrarCuponCreado(peticion: RequestRegistroCuponCreado){
        // Sends the address and coupon code; observed like the mail, so it is also only valid once
        // the view exists.
        viewModel.postRegistroCajaCreada(peticion).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Loading -> {

                }
                is Result2.Success<ResponseRegistroCuponCreado> -> {

                }
                is Result2.Failure -> {

                }
            }
        }
    }

    /**
     * Builds the PdfCoupon for the selected store and carga, then has the ViewModel produce the
     * PDF and apply the given action (View from the coupon button).
     */
    private fun registrarEventoCanje(verPdf: PdfAction) {
        val benefit = comercioSeleccionado.beneficios!!

        var montoInicialReal = 0

        // The copay is the carga's coupon amount only when beneficioespecial is "1"; for example,
        // with montoCupon 15000 that gives 15000, while "0" gives 0.
        if(benefit.beneficioespecial == "1"){
            montoInicialReal = cargaSeleccionada.montoCupon
        }else{
            montoInicialReal = 0
        }

        // rut is sent as "<rut>-<dv>"; tipoCupon parses beneficioespecial with toInt(), so a
        // non-numeric value throws NumberFormatException.
        val couponData = PdfCoupon(
            rut = SessionState.rut + "-" + SessionState.dv,
            comercioNombre = comercioSeleccionado.marca,
            comercioImagenUrl = comercioSeleccionado.imagenes!!.logo[0],
            comercioWeb = comercioSeleccionado.web,
            copagoMonto = montoInicialReal,
            cargaNombre = cargaSeleccionada.nombreCarga,
            cuponEstado = cargaSeleccionada.estadoCupon,
            cuponFechaGeneracion = comercioSeleccionado.fechaCreacion,
            cuponCodigoDescuento = comercioSeleccionado.codigoCupon,
            tipoCupon = benefit.beneficioespecial.toInt(),
            condUsoCondiciones = benefit.condiciones,
            conUsoComoAcceder = benefit.comoacceder,
            condUsoEnqueex = benefit.mecanica
        )
        viewModel.loadCuponPdf(couponData, verPdf, requireContext())

    }

    private fun configurarVista(){

        // Coming from step 1 shows a different set of views
        if(origen == "paso1"){
            binding.paso1Layout.visibility = View.VISIBLE
            binding.defaultLayout.visibility = View.GONE
        }

        // SMU and CENCOSUD coupons are links opened in whatever app handles them; other brands log
        // a tracking event and then generate the PDF.
        binding.viewCouponButton.setOnClickListener {

            if(comercioSeleccionado.marca.uppercase(Locale.getDefault()) == "SMU" || comercioSeleccionado.marca.uppercase(Locale.getDefault()) == "CENCOSUD"){
                val verSaldoMori = Intent(Intent.ACTION_VIEW, Uri.parse(comercioSeleccionado.codigoCupon))
                ContextCompat.startActivity(requireContext(), verSaldoMori, null)
            }else{
                GenericPlatform.trackEvent(
                    context as SidebarActivity,
                    "Beneficios/Cupon/" + comercioSeleccionado.marca + "/CodigoPDF",
                    "Visualizar PDF",
                    "OK"
                )
                registrarEventoCanje(PdfAction.View)
            }
        }


        // The logo is loaded only when both imagenes and logo are present; Glide shows the generic
        // provider drawable until the image arrives.
        if(comercioSeleccionado.imagenes != null && comercioSeleccionado.imagenes!!.logo != null) {
            Glide.with(requireContext())
                .load(comercioSeleccionado.imagenes!!.logo[0])
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico)
                )
                .into(binding.storeImage)
        }

        val beneficio = comercioSeleccionado.beneficios!!
        val textoBeneficio = "$" + formatAmount(beneficio.descuento_principal)
        binding.storeDescriptionText.text = "Monto en dinero de " + (textoBeneficio) + " en " + comercioSeleccionado.marca

        var spannableSD = SpannableString(binding.storeDescriptionText.text)
        // The fixed prefix "Monto en dinero de " is 19 characters and contains no "$", so indexOf
        // finds the amount at index 19 and the bold span covers [19, 19 + textoBeneficio.length).
        val fromSD = binding.storeDescriptionText.text.toString().indexOf(textoBeneficio)

        spannableSD.setSpan(
            StyleSpan(Typeface.BOLD),
            fromSD, (fromSD + textoBeneficio.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.storeDescriptionText.text = spannableSD

        // Same behaviour as the OnBackPressedCallback in onCreate, so the on-screen and system
        // back act alike.
        binding.backButton.setOnClickListener {
            if(origen == "paso1"){
                (context as SidebarActivity).supportFragmentManager.popBackStack()
            }else if(origen == "paso3"){
                cargarCargasBeneficios()
            }
        }


        binding.viewBenefitLayout.setOnClickListener {
            // The four objects are passed to the detail screen as Gson JSON strings; the
            // transaction adds rather than replaces, so this fragment stays underneath.
            val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
            val jsonCarga = Gson().toJson(cargaSeleccionada)
            val jsonComercio = Gson().toJson(comercioSeleccionado)
            val jsonCargasAutorizadas = Gson().toJson(cargasAutorizadas)
            val jsonComercios = Gson().toJson(conveniosBeneficios)

            transaction.add(
                R.id.mainfragment,
                Paso4DetalleCuponFragment.newInstance(
                    jsonCarga,
                    jsonComercio,
                    jsonCargasAutorizadas,
                    jsonComercios
                ),
                requireContext().getString(R.string.titulo_caja_escolar)
            ).addToBackStack(null)
            transaction.commit()
        }

        // Runs on every call of configurarVista, which happens once per view creation, so the
        // toast shows again if the view is recreated.
        if(mostrarToast){
            mostrarMensajeEnviado()
        }

    }

    private fun mostrarMensajeEnviado(){
        showCustomToast(requireActivity(),requireContext(),R.layout.custom_success_toast,
            getString(R.string.enviamos_detalle_caja_escolar),
            0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // False on first creation; after recreation the saved value stops onViewCreated from
        // registering and mailing a second time.
        cuponRegistrado = savedInstanceState?.getBoolean("cuponRegistrado") ?: false
        // Params 1 to 6 are decoded with Gson into the matching types, param3 as an array turned
        // into a list; param7 and param8 are read as plain values.
        arguments?.let {
            cargaSeleccionada = Gson().fromJson(it.getString("param1"), Cargas::class.java)
            comercioSeleccionado = Gson().fromJson(it.getString("param2"), BeneficioCajaEscolar::class.java)
            comercios = Gson().fromJson(it.getString("param3"), Array<BeneficioCajaEscolar>::class.java).asList()

            cargasAutorizadas = Gson().fromJson(it.getString("param4"), BeneficioCargasResponse::class.java)
            conveniosBeneficios = Gson().fromJson(it.getString("param5"), BeneficioConveniosResponse::class.java)
            origen = Gson().fromJson(it.getString("param6"), String::class.java)

            mostrarToast = it.getBoolean("param7")
            correo = it.getString("param8").toString()

        }

        // Enabled from the start, so it takes every back press while this fragment is at least
        // started; tying it to this fragment removes it when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                if(origen == "paso1"){
                    (context as SidebarActivity).supportFragmentManager.popBackStack()
                }else if(origen == "paso3"){
                    cargarCargasBeneficios()
                }

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets the shared title before inflating; onResume sets it again each time the fragment
        // resumes.
        val tituloTmp = requireContext().getString(R.string.titulo_caja_escolar)
        SidebarActivity.helper.setTitleText(tituloTmp)

        _binding = FragmentPaso4VerCajaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads back.
        outState.putBoolean("cuponRegistrado", cuponRegistrado)
    }

    override fun onResume() {
        super.onResume()
        val tituloTmp = requireContext().getString(R.string.titulo_caja_escolar)
        SidebarActivity.helper.setTitleText(tituloTmp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built from correo and the selected coupon code before the checks, but only used when all
        // of them pass.
        val peticion = RequestRegistroCuponCreado(
            correo,comercioSeleccionado.codigoCupon
        )

        // Registration and mail run once, only when the user arrives from step 3 with an address
        // and a connection. Both observe viewLifecycleOwner, so they must start no earlier than here.
        if(origen == "paso3" && !cuponRegistrado){

            // Registration runs first, then the mail; the flag is set only when both were started,
            // so an empty address or no connection leaves it false and a later view creation tries
            // again.
            if(correo.isNotEmpty()){
                if( checkInternetConnection(requireContext())){
                    registrarCuponCreado(peticion)

                    prepararEnvioCorreo()
                    cuponRegistrado = true
                }
            }

        }

        // Runs whatever the outcome above, so the screen is always drawn, with the toast when
        // param7 was true.
        configurarVista()

    }



    /**
     * newInstance stores its eight parameters under keys param1 to param8, the keys onCreate
     * reads; param1 to param6 must be Gson JSON for the types onCreate decodes them into.
     */
    companion object Factory {
        fun newInstance(param1: String, param2: String, param3: String, param4: String,
                        param5: String, param6: String, param7: Boolean, param8: String) =
            Paso4VerCajaFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                    putString("param3", param3)

                    putString("param4", param4)
                    putString("param5", param5)
                    putString("param6", param6)

                    putBoolean("param7", param7)
                    putString("param8", param8)
                }
            }
    }

}
