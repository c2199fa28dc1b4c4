/*
 * Shows the detail of one tourism booking and lets the user pay, learn about the deposit rule or
 * desist from it. newInstance packs the booking id, status and a JSON list of centers into
 * arguments, which onCreate reads back into fields and pairs with a back-press handler. Once the
 * view exists, observeReserva asks the view model for the booking and passes a successful result
 * to updateReserva. updateReserva fills the binding, wires the click listeners and shows or hides
 * sections by status. The fields reservaDetail, estadoReserva and centros are shared with the
 * desist flow and the back navigation, which resets to the tourism home for simulated bookings.
 */
package cl.rentabex.mobile.droid.ui.turismo.view.fragment

import app.adapters.InstallmentAdapter
import app.adapters.RoomDetailAdapter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ViewBindingInflater
import app.booking.Booking
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.turismo.model.CentroTuristico
import cl.rentabex.mobile.droid.util.GenericPlatform
import cl.rentabex.mobile.droid.util.baseScreem.BaseFragmentBinding
import com.google.gson.Gson
import app.binding.DetalleReservaBinding as FragmentDetalleReservaBinding
import apigee.api.ApiClient
import params.ParamsStore
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import reservations.ReservationStatus
import app.session2.SessionState
import app.util.AppUtils as DateUtils
import app.util.Result2
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.getShortName
import app.util.htmlToSpanned
import app.util.toTitleCase
import app.turismo.viewmodel.DetalleReservaViewModel
import app.turismo.viewmodel.DetalleReservaViewModelFactory

class DetalleReservaFragment : BaseFragmentBinding<FragmentDetalleReservaBinding>() {

    /**
     * The factory lambda calls requireContext, so it must first run while the fragment is
     * attached. The only access is in observeReserva, after the view is created.
     */
    private val viewModel: DetalleReservaViewModel by viewModels {
        val apigeeApi = ApiClient.apigeeApi
        val dataSource = DataSource(apigeeApi, requireContext())
        val apigeeRepository = ApigeeRepositoryImpl(dataSource)
        DetalleReservaViewModelFactory(apigeeRepository)
    }

    /**
     * Stays null if the fragment has no arguments, which makes observeReserva skip loading.
     * Bundle.getInt returns 0 for a missing key, so a bundle without "id_reserva" still yields 0,
     * not null.
     */
    private var reservationId: Int? = null
    /**
     * Set only by updateReserva on a non-null result, and later handed to DesistirReservaFragment;
     * it is null before the first successful load.
     */
    private var reservaDetail: Booking? = null
    /**
     * Assigned in updateReserva; reading it before a successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var habitacionSimuladaDetalleAdapter: RoomDetailAdapter
    /**
     * SIMULADA only when there are no arguments. ReservationStatus.fromValue can yield null here,
     * and null counts as "not simulated" in every != SIMULADA check below.
     */
    private var estadoReserva : ReservationStatus? = ReservationStatus.SIMULADA
    /**
     * Receives the booking's installments only for non-simulated bookings.
     */
    private var centrosAdapter = InstallmentAdapter()
    /**
     * Parsed from the "centros" argument and forwarded unchanged to the desist screen.
     */
    private var centros: List<CentroTuristico> = arrayListOf()

    private val urlPagoTurismo = "https://sucursal.example/mi-sucursal/pago-turismo"


    override fun getBindingInflater(): ViewBindingInflater<FragmentDetalleReservaBinding> = ViewBindingInflater(FragmentDetalleReservaBinding::inflate)

    override val baseActivity: SidebarActivity
        get() = requireActivity() as SidebarActivity

    override val analyticsTag: String
        get() = "PantallaDetalleReserva"

    companion object Factory {
        /**
         * The three bundle keys must match the ones read in onCreate. The centros argument must be
         * a JSON array of CentroTuristico objects.
         */
        fun newInstance(id: Int, estadoReserva : String, centros: String) : DetalleReservaFragment{
            val fragment = DetalleReservaFragment()
            val bundle = Bundle()

            bundle.putInt("id_reserva", id)
            bundle.putString("estado_reserva", estadoReserva)
            bundle.putString("centros", centros)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            reservationId = bundle.getInt("id_reserva")
            estadoReserva = ReservationStatus.fromValue(bundle.getString("estado_reserva") ?: "")
            // Gson maps the JSON array straight into an array of CentroTuristico, which is then
            // copied into a List.
            val centrosJson = Gson().fromJson(bundle.getString("centros"), Array<CentroTuristico>::class.java)
            centros = centrosJson.toList()
        }

       // Enabled from the start, so every back press goes to popFragmentBackStack instead of the
       // default pop.
       val OnBackPressedCallback = object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                popFragmentBackStack()
            }

        }
        // Passing the fragment as lifecycle owner keeps the callback active only while the
        // fragment is started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, OnBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here because observation is bound to viewLifecycleOwner, which only
        // exists once the view has been created.
        this.observeReserva(this.reservationId)

    }

    override fun setupViews() {
        with(viewBinding) {
            // The tracked screen name depends on status: a simulated booking reports
            // TurismoReservar, any other status (including null) reports TurismoDetalle.
            GenericPlatform.trackScreen(
                activity = context as SidebarActivity,
                pantalla = requireContext().getString(
                    if (estadoReserva != ReservationStatus.SIMULADA) R.string.TurismoDetalle else R.string.TurismoReservar
                )
            )
        }
    }

    /**
     * Does nothing unless the device is online and id is non-null. Loading shows the spinner,
     * Failure hides it and shows the error screen, and Success leaves hiding it to updateReserva.
     * Other result types are ignored.
     */
    private fun observeReserva(id: Int?) {
        val requireContext = requireContext()
        if (requireContext.checkInternetConnection() && id != null) {
            this.viewModel.loadDetalleReserva(id).observe(this.viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Loading -> {
                        SidebarActivity.helper.showLoading(true)
                    }
                    is Result2.Failure -> {
                        SidebarActivity.helper.showLoading(false)
                        showIncidentMessage()
                    }
                    is Result2.Success<Booking?> -> {
                        this.updateReserva(result.value)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Left empty; the listeners are attached in updateReserva because they depend on the loaded
     * booking.
     */
    override fun setupListeners() {

    }

    /**
     * Builds a non-cancelable dialog explaining the 50% deposit rule, so only its two buttons can
     * close it. OK dismisses the dialog first and then opens the payment page.
     */
    private fun showMasInformacionDialog(context: Context) {
        val dialog = Dialog(context)
        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_mas_informacion, null)
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)
        val btnDialogCannel = view.findViewById<Button>(R.id.btnCancel)
        val btnDialogOk = view.findViewById<Button>(R.id.btnOk)
        val txtDescRule = view.findViewById<TextView>(R.id.txtDescRule)
        txtDescRule.text = "Para hacer efectiva su reserva deberá hacer un <b>abono del 50%</b> del total de la reserva en las <b>próximas 48hs.</b> Puede realizar el abono inmediatamente presionando el botón “Ir a pagar” o realizarlo más tarde en “Ver mis Reservas”".htmlToSpanned()
        btnDialogCannel.setOnClickListener { dialog.dismiss() }
        btnDialogOk.setOnClickListener {
            dialog.dismiss()
            openUrl(urlPagoTurismo)

        }
        dialog.show()
    }

    /**
     * Same wiring as showMasInformacionDialog, but shows four numbered steps for paying through
     * the web branch.
     */
    private fun showPagarReservaDialog(context: Context) {
        val dialog = Dialog(context)
        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.custom_dialog_pagar_reserva, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.setCancelable(false)
        val btnDialogCannel = view.findViewById<Button>(R.id.btnCancel)
        val btnDialogOk = view.findViewById<Button>(R.id.btnOk)
        val txtRule1 = view.findViewById<TextView>(R.id.txtRule1)
        val txtRule2 = view.findViewById<TextView>(R.id.txtRule2)
        val txtRule3 = view.findViewById<TextView>(R.id.txtRule3)
        val txtRule4 = view.findViewById<TextView>(R.id.txtRule4)

        txtRule1.text = "1. <b>Inicia sesión</b> en tu sucursal virtual".htmlToSpanned()
        txtRule2.text = "2. Dentro del menú principal <b>dirígete</b> al área <b>Turismo</b>".htmlToSpanned()
        txtRule3.text = "3. Selecciona <b>Pago reserva</b> centros vacacionales".htmlToSpanned()
        txtRule4.text = "4. Y luego <b>sigue las instrucciones</b> para completar la reserva".htmlToSpanned()

        btnDialogCannel.setOnClickListener { dialog.dismiss() }
        btnDialogOk.setOnClickListener {
            dialog.dismiss()
            openUrl(urlPagoTurismo)
        }
        dialog.show()
    }

    /**
     * Hides the spinner and picks the desist path. When desistirTotem is true,
     * DesistirReservaFragment is added on top of this fragment with a back-stack entry, so back
     * returns here. Otherwise a confirm dialog offers the web login, unless helper.canRedirect is
     * false, in which case the error screen is shown.
     */
    private fun showDesistirReserva(desistirTotem: Boolean){

        SidebarActivity.helper.showLoading(false)
        if(desistirTotem){
            (context as SidebarActivity).supportFragmentManager.beginTransaction().apply {
                add(R.id.mainfragment, DesistirReservaFragment.newInstance(reservaDetail, centros), requireContext().getString(
                    R.string.reserva)
                )
                addToBackStack(null)
                (context as SidebarActivity).closeDrawer()
            }.commit()
        }else{

            showConfirmDialog(layoutResource = R.layout.custom_dialog_desistir_reserva_web){
                if (!SidebarActivity.helper.canRedirect()) {
                    showIncidentMessage()
                } else {
                    try{
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://sucursal.example/personas/login"))
                        startActivity(intent)
                    } catch (ex: Exception){
                        Toast.makeText(context,"La ruta de redireccion no es correcta", Toast.LENGTH_SHORT).show()
                    }

                }
            }

        }
    }

    /**
     * Does nothing while offline; the same toast covers any failure to start the browser intent.
     */
    private fun openUrl(urlPagoTurismo: String) {
        val context = requireContext()
        if (context.checkInternetConnection()){
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlPagoTurismo) ))
            } catch(ex:Exception) {
                Toast.makeText(context,"La ruta de redireccion no es correcta", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Metodo que muestra un mensaje de incoventiente
     */
    private fun showIncidentMessage(withDesistir : Boolean = false) {
        // The analytics event is sent only when withDesistir is true. The error screen is shown in
        // both cases.
        if (withDesistir){
            trackEvent(
                url = "/home/turismo/centros/reserva/desistir",
                category = "desistir reserva",
                action = baseActivity.getString(R.string.NoOK)
            )
        }
        showErrorScreen(
            message = baseActivity.getString(R.string.tuvimos_incovenientes),
            title = baseActivity.getString(R.string.reservas),
            button = baseActivity.getString(R.string.volver),
            action = baseActivity.getString(R.string.Atras),
            screenTitle = R.string.turismo
        )
    }

    /**
     * A null booking skips all binding but still reaches the final showLoading(false), leaving the
     * layout in its inflated state.
     */
    private fun updateReserva(reserva: Booking?) {
        with(viewBinding) {
            if (reserva != null) {
                reservaDetail = reserva
                // Uses the first center's name; with no centers the label is set to an empty
                // string.
                val centerName = reserva.centers?.firstOrNull()?.name

                btnVerCentros.setOnClickListener {
                    navigateToTurismoHome()
                }

                btnPagarReserva.setOnClickListener {
                    showPagarReservaDialog(requireActivity())
                }

                // Holder name and formatted RUT come from the session, not from the booking.
                nombreTitular.text = getShortName().toTitleCase()
                rutTitular.text = formatRut(SessionState.instance.getAppCode())
                txtNombreCentro.text = centerName ?: ""
                // Worked example: 3 passengers give "3 personas"; 1 or 0 fall to the else branch
                // and give "1 persona" or "0 persona".
                txtCapMax.text = buildString {
                    if(reserva.totalPassengers > 1)  {
                        append(reserva.totalPassengers)
                        append(" personas")
                    }else{
                        append(reserva.totalPassengers)
                        append(" persona")
                    }

                }
                // A fresh adapter is created on every successful result, so a reload replaces the
                // previous rooms list.
                this@DetalleReservaFragment.habitacionSimuladaDetalleAdapter = RoomDetailAdapter(reserva.accommodationUnits)
                rvHabitacionesDetalle.run {
                    layoutManager = LinearLayoutManager(context)
                    adapter = habitacionSimuladaDetalleAdapter
                }

                txtCodReserva.text = reserva.bookingCode
                txtFechaEntrada.text = DateUtils.reformatDate(reserva.checkIn, "dd 'de' MMMMM 'de' yyyy HH:mm", "dd/MM/yyyy")
                txtFechaSalida.text = DateUtils.reformatDate(reserva.checkOut, "dd 'de' MMMMM 'de' yyyy HH:mm", "dd/MM/yyyy")
                // Default alert text with the booking date; the status branch below may overwrite
                // it.
                textAlerta.text = buildString {
                    append(getString(R.string.esta_reserva_se_vence_en_48hs_fecha))
                    append(" ").append(reserva.bookingDate?.let { DateUtils.reformatDate(it, "dd-MM-yyyy", "dd/MM/yy") })
                    append(".")
                }

                textMasInformacion.setOnClickListener {

                    showMasInformacionDialog(requireActivity())
                }

                val rol = reserva.operations
                // Desist texts are shown only when the booking's operations list contains
                // "DESISTIR"; a null list hides them.
                if(rol?.contains("DESISTIR") == true){
                    txtDescDesistir.visibility = View.VISIBLE
                    txtDesistirReservas.visibility = View.VISIBLE
                }else{
                    txtDescDesistir.visibility = View.GONE
                    txtDesistirReservas.visibility = View.GONE
                }

                // PAGADA hides the pay button and the alert. ABONADA restyles the alert as blue
                // info with its own message. RESERVADA shows the "more information" link. SIMULADA
                // shows user info with the undated 48-hour text. A null or other status keeps the
                // defaults set above.
                when(estadoReserva){
                    ReservationStatus.PAGADA -> {
                        btnPagarReserva.visibility = View.GONE
                        lnAlertaReserva.visibility = View.GONE
                    }
                    ReservationStatus.ABONADA -> {
                        lnAlertaReserva.background = ContextCompat.getDrawable(requireContext(),R.drawable.toast_blue_background)
                        imageAlerta.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_info))
                        textAlerta.text = getString(R.string.esta_reserva_vence_el_dia_anterior)
                    }
                    ReservationStatus.RESERVADA -> {
                        textMasInformacion.visibility = View.VISIBLE

                        textAlerta.text = buildString {
                            append(getString(R.string.esta_reserva_se_vence_en_48hs_fecha))
                            append(" ").append(reserva.bookingDate?.let { DateUtils.reformatDate(it, "dd-MM-yyyy", "dd/MM/yy") })
                            append("." )
                        }
                    }
                    ReservationStatus.SIMULADA -> {

                        userInfo.visibility  = View.VISIBLE
                        textAlerta.text = getString(R.string.esta_reserva_se_vence_en_48hs)

                    }
                    else -> {}


                }

                // Check si es una reserva real o simulada
                if (this@DetalleReservaFragment.estadoReserva != ReservationStatus.SIMULADA){

                    // This block runs after the status branch, so for every non-simulated status
                    // (including null) it hides userInfo and the centers button. It also relabels
                    // the pay button and binds the installments.
                    txtPagos.visibility  = View.VISIBLE
                    rcPagos.visibility  = View.VISIBLE
                    btnVerCentros.visibility  = View.GONE
                    userInfo.visibility  = View.GONE
                    btnPagarReserva.text = getString(R.string.ir_a_pagar)
                    rcPagos.run{
                        layoutManager = LinearLayoutManager(context)
                        adapter = this@DetalleReservaFragment.centrosAdapter
                    }
                    this@DetalleReservaFragment.centrosAdapter.updateCuotas(reserva.installments)
                }

                // When the desist parameter is "si", only the description is hidden. This runs
                // after the operations check and overrides it, while the desist link stays as set
                // there.
                ParamsStore.getDesistirParam()?.run {
                    when(value){
                        "si" ->{
                            txtDescDesistir.visibility = View.GONE
                        }
                    }
                }

                txtDesistirReservas.setOnClickListener {

                    // The parameter is read again at click time, so a null parameter or any value
                    // other than "si" selects the web confirmation path.
                    this@DetalleReservaFragment.showDesistirReserva(
                        ParamsStore.getDesistirParam()?.run {
                            value  == "si"
                        }?:false
                    )
                }
            }
            // Runs for both null and loaded bookings, so every Success result ends with the
            // spinner hidden.
            SidebarActivity.helper.showLoading(false)
        }
    }

    /**
     * While offline the back press is consumed and nothing happens. Online, a non-simulated
     * booking pops one back-stack entry, and a simulated one resets to the tourism home.
     */
    private fun popFragmentBackStack(){
        if (requireContext().checkInternetConnection()) {
            if (this.estadoReserva != ReservationStatus.SIMULADA ) {
                (context as SidebarActivity).supportFragmentManager.popBackStack()
            } else {
                navigateToTurismoHome()
            }
        }
    }

    /**
     * Clears the whole back stack first, then adds a fresh HomeTurismoFragment under the "Turismo"
     * entry and closes the drawer. Both operations are queued in this order, so the new home
     * screen ends up as the only entry.
     */
    private fun navigateToTurismoHome(){
        (activity as SidebarActivity).supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        (context as SidebarActivity).supportFragmentManager.beginTransaction().apply {
            val frag = HomeTurismoFragment.newInstance()
            add(R.id.mainfragment,frag,requireContext().getString(R.string.turismo))
            addToBackStack("Turismo")
            (context as SidebarActivity).closeDrawer()
        }.commit()
    }

}
