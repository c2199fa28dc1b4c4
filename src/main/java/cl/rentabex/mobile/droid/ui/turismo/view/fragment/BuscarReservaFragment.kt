/*
 * Lets the user choose dates and a guest count for one tourist center, search its availability,
 * pick accommodation units and turn that choice into a reservation simulation and a locally saved
 * reservation. After the view is created and the device is online, the filters request runs first;
 * its success sets the date limits and the guest cap, then loads the center detail, whose alerts
 * are shown before the user can act. The search stores its result in the view model, and later
 * steps read it back through getResultadoBusqueda rather than from the response. Selections live
 * in the adapter, which exists only after a search that found centers. continarReserva checks
 * those selections; confirmarReserva builds the request, the simulation returns an id, and the
 * reservation is saved before the summary screen opens.
 */
package cl.rentabex.mobile.droid.ui.turismo.view.fragment

import app.adapters.AlojamientoAdapter as HabitacionesAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apigee.api.ApiClient
import hotel.booking.AccommodationUnit
import hotel.booking.Reservation
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import cl.rentabex.mobile.droid.ui.general.view.ErrorGeneralFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.turismo.model.Alojamiento
import cl.rentabex.mobile.droid.ui.turismo.model.CentroTuristico
import cl.rentabex.mobile.droid.ui.turismo.model.Centros
import cl.rentabex.mobile.droid.ui.turismo.model.DetalleTemporada
import cl.rentabex.mobile.droid.ui.turismo.model.FiltrosBusqueda
import cl.rentabex.mobile.droid.ui.turismo.model.RequestBusqueda
import cl.rentabex.mobile.droid.ui.turismo.model.RequestCrearSimulacion
import cl.rentabex.mobile.droid.ui.turismo.model.ResponseBusqueda
import cl.rentabex.mobile.droid.ui.turismo.model.SeleccionHabitaciones
import cl.rentabex.mobile.droid.ui.turismo.model.Temporada
import cl.rentabex.mobile.droid.ui.turismo.model.UnidadesAlojamiento
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.binding.FragmentBuscarReservaBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.Result2
import app.util.checkInternetConnection
import app.util.currentDate
import app.util.formatDate
import app.util.minutesSince
import app.util.showDatePicker
import app.turismo.viewmodel.BuscarReservaViewModel
import app.turismo.viewmodel.BuscarReservaViewModelFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * State is spread over fields filled at different lifecycle points: centroVacacional in onCreate,
 * the date limits in aplicarFiltros and the adapter after a search, so code that reads a lateinit
 * field before its step has run throws.
 */
class BuscarReservaFragment : Fragment() {

    /**
     * Set in onCreateView; getBinding asserts it is non-null, so views may only be touched after
     * the view has been inflated.
     */
    private var binding: FragmentBuscarReservaBinding? = null
    /**
     * Decoded from the argument JSON; aplicarCentro later overwrites habitaciones, alertas and
     * centroCaja with the detail returned by the service.
     */
    private lateinit var centroVacacional: CentroTuristico
    private lateinit var recyclerHabitaciones: RecyclerView
    /**
     * Assigned only inside the reservation observer in asignarImagenes, so continuarReserva and
     * confirmarReserva need a search with at least one center before they run.
     */
    private lateinit var adapter: HabitacionesAdapter

    /**
     * Guest counter shown in guestsText. It starts at 1 and the minus and plus buttons keep it
     * between 1 and maxPasajeros. It is sent as the search capacity and as adultCount.
     */
    private var numHabitaciones = 1

    /**
     * The four limits are parsed from the filters response; the start-date watcher later resets
     * minFechaHasta to the day after the chosen start.
     */
    private lateinit var minFechaDesde: Date
    private lateinit var maxFechaDesde: Date
    private lateinit var minFechaHasta: Date
    private lateinit var maxFechaHasta: Date
    /**
     * When true, the preventive alert follows the center alerts, and the flag is passed on to
     * ResumenReservaFragment.
     */
    private var alertaReserva: Boolean = false
    /**
     * Stays 0 until the filters arrive; the counter disables plus when it reaches this value.
     */
    private var maxPasajeros: Int = 0
    /**
     * Sent as usuario in both the search and the simulation request.
     */
    private var maxDias = 12

    /**
     * Kept so that volverAlInicio and irAResumen can dismiss the preventive alert before they
     * navigate.
     */
    private var alertaDialog: AlertaTurismoDialogFragment? = null

    /**
     * Raw argument string, passed unchanged to ResumenReservaFragment.
     */
    private var centros: String = ""

    /**
     * Format of the on-screen date fields and of the picker bounds; serviceDateFormat below reads
     * the dates sent by the filters service.
     */
    @SuppressLint("SimpleDateFormat")
    var displayDateFormat = SimpleDateFormat("dd/MM/yyyy")
    @SuppressLint("SimpleDateFormat")
    private var serviceDateFormat = SimpleDateFormat("dd-MM-yyyy")

    /**
     * The back callback is registered with this fragment as lifecycle owner, so it is active only
     * while the fragment is started, and it replaces the default back behavior with
     * volverAlInicio.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                volverAlInicio()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        // If no arguments are set, centroVacacional stays uninitialized and onCreateView throws
        // when it reads the name.
        arguments?.let {
            val gson = Gson()
            centroVacacional = gson.fromJson(it.getString("centro_vacacional"), CentroTuristico::class.java)
            alertaReserva = it.getBoolean("alerta_reserva")
            // A missing key yields null, and toString on null gives the text "null", not an empty
            // string.
            centros = it.getString("centros").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sidebar title is set before inflation, using the center decoded in onCreate.
        SidebarActivity.setTitleText(centroVacacional.nombre.toString())
        binding = FragmentBuscarReservaBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Title and selected menu option are set again on every resume, because the sidebar is
        // shared with other screens.
        SidebarActivity.setTitleText(centroVacacional.nombre.toString())
        AppConfig.setSelectedOption(requireContext().getString(R.string.turismo))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerHabitaciones = view.findViewById(R.id.recyclerViewHabitaciones)
        // The layout manager is set here, while the adapter is attached only after a search
        // succeeds.
        recyclerHabitaciones.layoutManager = LinearLayoutManager(recyclerHabitaciones.context)

        // The host must be SidebarActivity, or this cast throws ClassCastException; the same cast
        // recurs throughout the class.
        val activity = (context as SidebarActivity)
        GenericPlatform.trackEvent(
            activity, requireContext().getString(R.string.TurismoCentro),
            requireContext().getString(R.string.CentroSeleccionado),
            centroVacacional.nombre ?: ""
        )

        configurarVista()
    }

    /**
     * With no connection the back press only dismisses the alert, because the enabled callback
     * consumes the event and nothing is popped.
     */
    private fun volverAlInicio() {
        alertaDialog?.dismiss()
        if (checkInternetConnection(requireContext())) {
            val supportFragmentManager = (context as SidebarActivity).supportFragmentManager
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Runs on every successful search, so the OK tracking event is logged before
     * actualizarVisibilidad checks whether any center came back.
     */
    private fun mostrarResultados() {
        SidebarActivity.setLoadingVisible(false)
        trackVista(true)
        with(getBinding()) {
            actualizarVisibilidad()
        }
    }

    /**
     * Hides the center photo, description and guest picker in both outcomes. With results, the
     * select button starts in its disabled form until the adapter changes it.
     */
    private fun actualizarVisibilidad() {
        val binding = getBinding()
        binding.centerPhoto.visibility = View.GONE
        binding.separatorLine.visibility = View.GONE
        binding.centerDescription.visibility = View.GONE
        binding.guestsLayout.visibility = View.GONE

        val data = getViewModel().getResultadoBusqueda()

        // Results are shown only when centros has at least one entry, which is read at index 0.
        if (!data.centros.isNullOrEmpty()) {
            binding.selectLayout.visibility = View.VISIBLE
            binding.selectButtonDisabled.visibility = View.VISIBLE
            binding.selectButtonEnabled.visibility = View.GONE
            binding.noResultsPanel.visibility = View.GONE
            binding.resultsPanel.visibility = View.VISIBLE
            asignarImagenes(data)
        } else {
            binding.selectLayout.visibility = View.GONE
            binding.noResultsPanel.visibility = View.VISIBLE
            binding.resultsPanel.visibility = View.GONE
        }
    }

    /**
     * Shows a tourism alert with the given text; used for the simulation status message when no
     * reservation id is returned.
     */
    private fun mostrarError(mensaje: String) {
        SidebarActivity.setLoadingVisible(false)
        ErrorDialog().createTourismAlertDialog(requireContext(), mensaje).show()
    }

    /**
     * Adds ErrorGeneralFragment on top in R.id.mainfragment with a back-stack entry, so back
     * returns to this screen; the loading overlay is hidden first so it does not cover the error.
     */
    private fun mostrarErrorGeneral() {
        SidebarActivity.setLoadingVisible(false)
        trackVista(false)

        with(context as SidebarActivity) {
            val manager = this.supportFragmentManager
            val transaction = manager.beginTransaction()
            transaction
                .add(
                    R.id.mainfragment,
                    ErrorGeneralFragment(
                        requireContext().getString(R.string.tuvimos_incovenientes),
                        centroVacacional.nombre ?: "Centro turístico",
                        requireContext().getString(R.string.volver), "centros_turisticos"
                    ),
                    getString(R.string.mis_certificados)
                )
                .addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Looks up the rule whose nombreRegla equals the given string-resource text in the last search
     * result and shows its glosa; such a rule must exist there, or the non-null assertion throws.
     */
    private fun mostrarAlertaRegla(mensaje: String) {
        val requestObject = getViewModel().getResultadoBusqueda()
        val alertaRegla = requestObject.validacionUnidadAlojamiento.firstOrNull {
            it.nombreRegla == mensaje
        }
        val dialog = ErrorDialog().createTourismAlertDialog(requireContext(), alertaRegla!!.glosa)
        dialog.show()
    }

    @JvmName("getViewModelFn") private fun getViewModel(): BuscarReservaViewModel {
        return viewModel
    }

    /**
     * Throws NullPointerException when called before onCreateView has set binding.
     */
    private fun getBinding(): FragmentBuscarReservaBinding {
        return binding!!
    }

    /**
     * First request in the load chain: success calls aplicarFiltros, which in turn starts
     * cargarDetalleCentro. The fixed "5" and the session extra are passed to obtenerFiltros
     * unchanged.
     */
    private fun cargarFiltros() {
        val result = getViewModel().obtenerFiltros(
            "5",
            SessionState.getExtra()
        )
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // handlers never touch a cleared binding from this source.
        result.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> mostrarErrorGeneral()
                is Result2.Success -> aplicarFiltros(response.value.filtrosBusqueda)
            }
        }
    }

    /**
     * Only the first center of the detail response is used; a null or empty list is handled like a
     * failed request.
     */
    private fun cargarDetalleCentro() {
        val detalle = getViewModel().obtenerDetalleCentro(centroVacacional.id.toString())
        detalle.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> mostrarErrorGeneral()
                is Result2.Success -> {
                    val centro = response.value.centros?.firstOrNull()
                    if (centro != null) {
                        aplicarCentro(centro)
                    } else mostrarErrorGeneral()
                }
            }
        }
    }

    /**
     * Parameter e is the Reservation built by confirmarReserva. It is saved only if the simulation
     * returns an idRsv; otherwise the status message is shown.
     */
    private fun observeSimulacion(simulacion: RequestCrearSimulacion, e: Reservation) {
        val data = getViewModel().crearSimulacion(simulacion)
        data.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> mostrarErrorGeneral()
                is Result2.Success -> {
                    val data = response.value
                    data.idRsv?.let {
                        observarCrearReserva(it, e)
                    } ?: mostrarError(data.status.mensaje)
                }
            }
        }
    }

    /**
     * Reads the stored reservation. A recent one from the same user stops here with the
     * reservation alert; otherwise the reservation gets the new id and timestamps, is saved, and
     * the summary opens once the save reports back.
     */
    @SuppressLint("SimpleDateFormat")
    private fun observarCrearReserva(idRsv: String, reserva: Reservation) {
        SidebarActivity.setLoadingVisible(false)
        getViewModel().getReserva().observe(viewLifecycleOwner) { r ->
            // Una reserva del mismo usuario con menos de 5 minutos solo muestra el aviso
            if (r != null && r.usuario == SessionState.appCode) {
                val fecha = r.fechaReserva
                // A missing fechaReserva counts as 100 minutes old, so it never blocks. For
                // example, a reservation made 3 minutes ago gives 3 < 5 and shows the dialog,
                // while one made 7 minutes ago goes on to save.
                if ((fecha?.let { minutesSince(it) } ?: 100) < 5) {
                    ErrorDialog().createReservationAlertDialog(requireContext()) {
                        irAResumen()
                    }.show()
                    return@observe
                }
            }
            // The id must be numeric, or toInt throws NumberFormatException; createdAt and
            // reservationDate use different formats.
            reserva.reservationId = idRsv.toInt()
            reserva.createdAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            reserva.reservationDate = SimpleDateFormat("dd-MM-yyyy").format(Date())
            getViewModel().guardarReserva(reserva).observe(viewLifecycleOwner) {
                irAResumen()
            }
        }
    }

    /**
     * On success the response value is not read here; mostrarResultados reads the result through
     * the view model.
     */
    private fun buscarDisponibilidad(busqueda: RequestBusqueda) {
        val result = getViewModel().buscarDisponibilidad(busqueda)
        result.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.setLoadingVisible(false)
                    mostrarErrorGeneral()
                }

                is Result2.Success -> mostrarResultados()
            }
        }
    }

    /**
     * The center detail is merged into the argument copy rather than replacing it, so fields such
     * as name and image keep their argument values.
     */
    private fun aplicarCentro(centro: CentroTuristico) {
        SidebarActivity.setLoadingVisible(false)
        this.centroVacacional.habitaciones = centro.habitaciones
        this.centroVacacional.alertas = centro.alertas
        this.centroVacacional.centroCaja = centro.centroCaja

        // Center alerts go first, and the preventive alert then comes from the dialog's callback;
        // with no alerts, the preventive alert is shown directly when alertaReserva is set.
        if (!this.centroVacacional.alertas.isNullOrEmpty()) {
            // Alerts without a description are shown as empty lines rather than dropped.
            val alertas = this.centroVacacional.alertas?.map { it.descripcion ?: "" }
            mostrarAlertasCentro(alertas)
        } else if (alertaReserva) {
            mostrarAlertaPreventiva()
        }
    }

    /**
     * Each date must match dd-MM-yyyy, or parse throws ParseException. Both fields start at the
     * minimum start and end dates.
     */
    private fun aplicarFiltros(filtrosBusqueda: FiltrosBusqueda) {
        minFechaDesde = serviceDateFormat.parse(filtrosBusqueda.fecIniMin)
        maxFechaDesde = serviceDateFormat.parse(filtrosBusqueda.fecIniMax)
        minFechaHasta = serviceDateFormat.parse(filtrosBusqueda.fecFinMin)
        maxFechaHasta = serviceDateFormat.parse(filtrosBusqueda.fecFinMax)

        this.maxPasajeros = filtrosBusqueda.maxPasajeros

        val binding = getBinding()
        binding.textoFechaDesde.setText(formatDate(minFechaDesde, "dd/MM/yyyy"))
        binding.textoFechaHasta.setText(formatDate(minFechaHasta, "dd/MM/yyyy"))

        // The watcher is attached after the initial setText calls, so filling the fields does not
        // trigger it.
        addFechaDesdeWatcher()
        // The center detail is requested only after the filters succeed, so the alerts appear
        // after the date limits are in place.
        cargarDetalleCentro()
    }

    /**
     * On each change of the start date, the earliest allowed end becomes start plus one day, and
     * the end field is pushed forward only when it is not after the new start.
     */
    private fun addFechaDesdeWatcher() {
        val binding = getBinding()
        binding.textoFechaDesde.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val oldStartDate =
                    displayDateFormat.parse(binding.textoFechaDesde.text.toString())
                val oldEndDate =
                    displayDateFormat.parse(binding.textoFechaHasta.text.toString())

                val newEndDate = Calendar.getInstance()
                newEndDate.time = oldStartDate
                // Adding to DAY_OF_YEAR rolls over month and year ends. For example, a start on
                // day 14 with the end on day 12 makes the end day 15, while an end on day 20 is
                // left unchanged.
                newEndDate.add(Calendar.DAY_OF_YEAR, 1)
                minFechaHasta = newEndDate.time
                if (oldStartDate.compareTo(oldEndDate) >= 0) {
                    binding.textoFechaHasta.setText(formatDate(newEndDate.time, "dd/MM/yyyy"))
                }
            }
        })
    }

    /**
     * Bounds come from aplicarFiltros, so opening the picker before the filters arrive throws on
     * the uninitialized dates.
     */
    private fun mostrarSelectorFechaDesde() {
        showDatePicker(
            requireContext(),
            getBinding().textoFechaDesde,
            getBinding().textoFechaDesde.text.toString(),
            displayDateFormat.format(minFechaDesde),
            displayDateFormat.format(maxFechaDesde)
        )
    }

    /**
     * The lower bound is whatever the start-date watcher last set, not only the value from the
     * filters.
     */
    private fun mostrarSelectorFechaHasta() {
        showDatePicker(
            requireContext(),
            getBinding().textoFechaHasta,
            getBinding().textoFechaHasta.text.toString(),
            displayDateFormat.format(minFechaHasta),
            displayDateFormat.format(maxFechaHasta)
        )
    }

    /**
     * With no connection it returns before any listener is set, so the screen stays without
     * handlers until it is created again.
     */
    private fun configurarVista() {
        if (!checkInternetConnection(requireContext())) return
        cargarFiltros()

        val binding = getBinding()

        // Step 1 disables minus and step 4 enables plus, matching a counter that starts at 1.
        actualizarBotones(1)
        actualizarBotones(4)

        // Zones other than 1 to 3 leave the navigation text as the layout defines it.
        when (centroVacacional.idZona) {
            1 -> binding.navigationText.text = "Turismo - Zona Norte"
            2 -> binding.navigationText.text = "Turismo - Zona Centro"
            3 -> binding.navigationText.text = "Turismo - Zona Sur"
            else -> {}
        }

        binding.centerName.text = centroVacacional.nombre
        binding.centerDescription.text = centroVacacional.descripcion
        binding.guestsText.text = numHabitaciones.toString()
        binding.centerAddressText.text = centroVacacional.direccion

        // Opens an ACTION_VIEW intent for a map query built from latitude, longitude and the
        // center name as a label.
        binding.centerAddressLayout.setOnClickListener {
            val geoUri =
                "http://maps.google.com/maps?q=loc:" + centroVacacional.latitud + "," + centroVacacional.longitud + " (" + centroVacacional.nombre + ")"
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
            mapIntent.data = Uri.parse(geoUri)
            startActivity(mapIntent)
        }

        // Loads the image as a bitmap into centerPhoto; Glide ties the request to the view's
        // context.
        Glide.with(getBinding().root.context)
            .asBitmap()
            .load(centroVacacional.urlImagen)
            .into(binding.centerPhoto)

        binding.periodFromLayout.setOnClickListener { mostrarSelectorFechaDesde() }
        binding.periodToLayout.setOnClickListener { mostrarSelectorFechaHasta() }
        binding.minusButton.setOnClickListener { disminuirHabitaciones() }
        binding.plusButton.setOnClickListener { aumentarHabitaciones() }
        // Connectivity is checked at click time, so an offline tap does nothing.
        binding.searchButton.setOnClickListener {
            if (checkInternetConnection(requireContext())) buscar()
        }
        binding.selectButtonEnabled.setOnClickListener {
            if (checkInternetConnection(requireContext())) continuarReserva()
        }
        // Both navigation and back buttons pop the back stack directly, without the connectivity
        // check that volverAlInicio applies.
        binding.navigationLayout.setOnClickListener {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
        binding.backButton.setOnClickListener {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * The button tag holds its enabled state, so taps on a disabled minus are ignored. For
     * example, with maxPasajeros 4 and the counter at 4, plus is enabled again and the counter
     * drops to 3; reaching 1 disables minus.
     */
    private fun disminuirHabitaciones() {
        val binding = getBinding()
        if (binding.minusButton.tag == R.drawable.ic_menos_habilitado) {
            if (numHabitaciones == maxPasajeros) actualizarBotones(4)
            numHabitaciones -= 1
            binding.guestsText.text = numHabitaciones.toString()
            if (numHabitaciones == 1) actualizarBotones(1)
        }
    }

    /**
     * Mirrors disminuirHabitaciones. Going from 1 to 2 enables minus, and reaching maxPasajeros
     * disables plus; with maxPasajeros 2, one tap sets the counter to 2 and greys out plus.
     */
    private fun aumentarHabitaciones() {
        val binding = getBinding()
        if (binding.plusButton.tag == R.drawable.ic_mas_habilitado) {
            if (numHabitaciones == 1) actualizarBotones(2)
            numHabitaciones += 1
            binding.guestsText.text = numHabitaciones.toString()
            if (numHabitaciones == maxPasajeros) actualizarBotones(3)
        }
    }

    /**
     * Steps are 1 minus off, 2 minus on, 3 plus off, 4 plus on; the tag is set with the image
     * because the click handlers test the tag, and any other value changes nothing.
     */
    private fun actualizarBotones(paso: Int) {
        val binding = getBinding()
        when (paso) {
            1 -> {
                binding.minusButton.setImageResource(R.drawable.ic_menos_inhabilitado)
                binding.minusButton.tag = R.drawable.ic_menos_inhabilitado
            }

            2 -> {
                binding.minusButton.setImageResource(R.drawable.ic_menos_habilitado)
                binding.minusButton.tag = R.drawable.ic_menos_habilitado
            }

            3 -> {
                binding.plusButton.setImageResource(R.drawable.ic_mas_inhabilitado)
                binding.plusButton.tag = R.drawable.ic_mas_inhabilitado
            }

            4 -> {
                binding.plusButton.setImageResource(R.drawable.ic_mas_habilitado)
                binding.plusButton.tag = R.drawable.ic_mas_habilitado
            }
        }
    }

    /**
     * Both fields are parsed in display format and sent as dd-MM-yyyy; capacity is the guestsText
     * value, which equals numHabitaciones.
     */
    private fun buscar() {
        val binding = getBinding()
        val desde = displayDateFormat.parse(
            binding.textoFechaDesde.text.toString()
        )
        val hasta = displayDateFormat.parse(
            binding.textoFechaHasta.text.toString()
        )
        // rut needs a numeric session extra, and the center's idZona and id must be non-null, or
        // this construction throws.
        val busqueda = RequestBusqueda(
            canal = "APP_MOBILE",
            usuario = maxDias,
            rut = SessionState.getExtra().toInt(),
            rutEmpresa = 0, sucursal = 0,
            fecIni = formatDate(desde, "dd-MM-yyyy"),
            fecFin = formatDate(hasta, "dd-MM-yyyy"),
            zona = centroVacacional.idZona!!,
            centro = centroVacacional.id!!,
            capacidad = binding.guestsText.text.toString().toInt()
        )
        buscarDisponibilidad(busqueda)
    }

    /**
     * Shows the alert texts in one list dialog; its callback chains the preventive alert when
     * alertaReserva is set.
     */
    private fun mostrarAlertasCentro(mensajes: List<String>?) {
        if (mensajes != null) {
            ErrorDialog().createTextListDialog(requireContext(), mensajes) {
                if (alertaReserva) mostrarAlertaPreventiva()
            }.show()
        }
    }

    /**
     * The dialog is not cancelable, so it leaves only through its callback, which opens the
     * summary screen.
     */
    private fun mostrarAlertaPreventiva() {
        val mensaje = getString(R.string.reserva_warning_orange)
        alertaDialog = AlertaTurismoDialogFragment.newInstance(mensaje, "PREVENTIVA") {
            irAResumen()
        }
        alertaDialog?.isCancelable = false
        alertaDialog?.show(
            (context as SidebarActivity).supportFragmentManager,
            "TurismoAlert"
        )
    }

    /**
     * Copies into each unit of the first center the first image of the center room with the same
     * id. Any missing room, image list or image throws, the catch ends the loop there, and later
     * units keep no image.
     */
    private fun asignarImagenes(requestObject: ResponseBusqueda) {
        try {
            for (alojamiento in requestObject.centros[0].unidadesAlojamiento) {
                alojamiento.imagen = centroVacacional.habitaciones!!
                    .firstOrNull { it.id == alojamiento.idUnidadAlojamiento }!!
                    .imagenes?.get(0)!!.imagen.toString()
            }
        } catch (e: Exception) {
        }

        // The adapter is rebuilt with the units, the center and the stored reservation each time
        // the observer fires; its callback shows the reservation alert that leads to the summary.
        getViewModel().getReserva().observe(viewLifecycleOwner) {r->
            adapter = HabitacionesAdapter(
                getBinding(),
                requestObject.centros[0].unidadesAlojamiento,
                centroVacacional,
                r,
                {
                    val dialogo  =ErrorDialog().createReservationAlertDialog(requireContext()) {
                        irAResumen()
                    }
                    dialogo.show()
                }
            )
            recyclerHabitaciones.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Logs the availability search outcome as OK or NoOK under the tourism search event.
     */
    private fun trackVista(existeDisponibilidad: Boolean) {
        GenericPlatform.trackEvent(
            (context as SidebarActivity),
            requireContext().getString(R.string.TurismoBusqueda),
            requireContext().getString(R.string.BusquedaDisponibilidad),
            requireContext().getString(if (existeDisponibilidad) R.string.OK else R.string.NoOK)
        )
    }

    /**
     * Adds the summary screen on top with a back-stack entry, passing alertaReserva and the
     * centros string.
     */
    private fun irAResumen() {
        alertaDialog?.dismiss()
        val manager = (context as SidebarActivity).supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction
            .add(
                R.id.mainfragment, ResumenReservaFragment.newInstance(alertaReserva, centros),
                requireContext().getString(R.string.reservas)
            )
            .addToBackStack(null)
        transaction.commit()
    }

    /**
     * Totals the capacity of the chosen units as cantidad times the unit capacity, and splits the
     * chosen amounts into cabins, where tipo is cabana in any case, and rooms.
     */
    private fun continuarReserva() {
        val habitacionesSeleccionadas = adapter.seleccionados
        var totalSeleccionado = 0
        var cantidadHabitaciones = 0
        var cantidadCabañas = 0
        for (habitacion in habitacionesSeleccionadas) {
            totalSeleccionado += (habitacion.cantidad * adapter.getCapacidad(habitacion.idHabitacion))
            if (habitacion.tipo.lowercase() == "cabana") {
                cantidadCabañas += habitacion.cantidad
            } else {
                cantidadHabitaciones += habitacion.cantidad
            }
        }

        // Checks apply only when centroCaja is non-zero and run in order. For example, 5 guests
        // against 2 units of capacity 2 give 4 < 5, so the capacity message wins; 1 cabin with 2
        // rooms breaks the mixed rule; otherwise the reservation goes ahead.
        if (centroVacacional.centroCaja != 0) {
            if (numHabitaciones > totalSeleccionado) {
               ErrorDialog().createTourismAlertDialog(
                    requireContext(),
                    requireContext().getString(R.string.excede_capacidad)
                ).show()
            } else if (cantidadCabañas > 0 && cantidadHabitaciones > 1) {
                mostrarAlertaRegla(requireContext().getString(R.string.maxcabanasyhabitaciones))
            } else if (cantidadCabañas > 1) {
                mostrarAlertaRegla(requireContext().getString(R.string.cabana))
            } else if (cantidadHabitaciones > 2) {
                mostrarAlertaRegla(requireContext().getString(R.string.habitacion))
            } else {
                confirmarReserva()
            }
        } else {
            confirmarReserva()
        }
    }

    /**
     * Each selection must match a unit in the last search result by id, and an option whose
     * seleccionHabitacion equals the chosen cantidad, or the assertions throw.
     */
    private fun confirmarReserva() {

        val alojamientos = mutableListOf<Alojamiento>()
        val unidadesAlojamiento = mutableListOf<AccommodationUnit>()

        var totalHabitaciones = 0
        var numeroNochesReservadas = 0

        for (alojamiento in adapter.seleccionados) {
            val unidadAlojamiento = getViewModel().getResultadoBusqueda()
                .centros[0].unidadesAlojamiento.firstOrNull {
                    it.idUnidadAlojamiento == alojamiento.idHabitacion
                }!!

            val detalleSeleccionado = unidadAlojamiento.seleccionHabitaciones.firstOrNull {
                it.seleccionHabitacion == alojamiento.cantidad
            }!!

            val temporadas = detalleSeleccionado.detalleTemporada.map {
                this.crearTemporada(it)
            }

            alojamientos.add(
                crearAlojamiento(
                    unidadAlojamiento,
                    detalleSeleccionado,
                    temporadas
                )
            )

            // The summary entry keeps only the amount due and the unit name for each selection.
            unidadesAlojamiento.add(
                AccommodationUnit(
                    amountDue = detalleSeleccionado.montoPagar,
                    unitName = unidadAlojamiento.nombre
                )
            )
            // Nights are overwritten on each pass, so the last selection's value is kept, while
            // rooms add up; for example, options with 1 and 2 rooms give roomCount 3.
            numeroNochesReservadas = detalleSeleccionado.numeroNoches
            totalHabitaciones += detalleSeleccionado.numHabitaciones
        }

        val fotoCentro = centroVacacional.urlImagen.toString()
        // adultCount is the counter value, while totalEventos in the request is the sum of the
        // units' numHabitaciones.
        val cantidadEventos = numHabitaciones
        val fechaCheckin = getViewModel().getResultadoBusqueda().centros[0].checkIN
        val fechaCheckout = getViewModel().getResultadoBusqueda().centros[0].checkOUT
        val nombre = centroVacacional.nombre.toString()
        val descripcion = centroVacacional.descripcion.toString()
        val img = centroVacacional.urlImagen
        val nochesReservadas = numeroNochesReservadas

        // reservationState is fixed at "0"; the id and both dates are filled only after the
        // simulation returns.
        val reserva = Reservation(
            adultCount = cantidadEventos,
            roomCount = totalHabitaciones,
            nightCount = nochesReservadas,
            centerPhoto = fotoCentro,
            imageUrl = img,
            reservationState = "0",
            centerDescription = descripcion,
            checkOut = fechaCheckout,
            checkIn = fechaCheckin,
            centerName = nombre,
            accommodationUnits = unidadesAlojamiento
        )
        val crearSimulacionRequest = crearRequestSimulacion(
            getViewModel().getResultadoBusqueda().centros[0],
            alojamientos
        )
        Gson().toJson(crearSimulacionRequest)
        // The Reservation is carried into the simulation observer, which saves it only when an id
        // comes back.
        observeSimulacion(crearSimulacionRequest, reserva)
    }

    /**
     * The guest counts come from the searched center, not from the selections, while the room
     * count and every amount are summed over the units.
     */
    private fun crearRequestSimulacion(
        centro: Centros, alojamientos:
        MutableList<Alojamiento>
    ): RequestCrearSimulacion {
        // The timestamp is the device time at build, including seconds.
        val hoy = formatDate(currentDate(), "dd-MM-yyyy HH:mm:ss")

        var totalEventos = 0
        var precioNormal = 0
        var montoDescuento = 0
        var exceso = 0
        var montoLiberado = 0
        var totalAPagar = 0
        // Each amount is the sum over the selected units. For example, montoPagar values of 50000
        // and 30000 give totalAPagar 80000. montoCampania is always sent as 0.
        for (alojamiento in alojamientos) {
            totalEventos += alojamiento.numHabitaciones
            precioNormal += alojamiento.montoRack
            montoDescuento += alojamiento.montoDescuento
            exceso += alojamiento.montoAdicional
            montoLiberado += alojamiento.montoLiberado
            totalAPagar += alojamiento.montoPagar
        }
        val request = RequestCrearSimulacion(
            canal = "APP_MOBILE",
            fechaGrabacion = hoy,
            usuario = maxDias,
            rut = SessionState.getExtra().toInt(),
            idCentro = centro.idCentro,
            checkIN = centro.checkIN,
            checkOUT = centro.checkOUT,
            numAdultos = centro.numAdultos,
            numNinios = centro.numNinios,
            numInfantes = centro.numInfantes,
            numAdicionales = centro.numAdicionales,
            numHabitaciones = totalEventos,
            idSource = centro.idSource,
            montoRack = precioNormal,
            montoDescuento = montoDescuento,
            montoCampania = 0,
            montoAdicional = exceso,
            montoLiberado = montoLiberado,
            montoPagar = totalAPagar,
            unidadesAlojamiento = alojamientos
        )

        return request
    }

    /**
     * The ids come from the unit, and counts and amounts come from the chosen selection option, so
     * two selections of the same unit with different cantidad values produce different amounts.
     */
    private fun crearAlojamiento(
        unidadAlojamiento: UnidadesAlojamiento,
        s: SeleccionHabitaciones,
        temporadas: List<Temporada>
    ): Alojamiento {

        return Alojamiento(
            0,
            idUnidadAlojamiento = unidadAlojamiento.idUnidadAlojamiento,
            codigoUnidadAlojamiento = unidadAlojamiento.codigoUnidadAlojamiento,
            numHabitaciones = s.numHabitaciones,
            numAdultos = s.numAdultos,
            numNinios = s.numNinios,
            numInfantes = s.numInfantes,
            numAdicional = s.numAdicional,
            montoRack = s.montoRack,
            montoDescuento = s.montoDescuento,
            montoLiberado = s.montoLiberado,
            montoPagar = s.montoPagar,
            montoAdicional = s.montoAdicional,
            detalleTemporadas = temporadas
        )
    }

    /**
     * Copies one season detail as is, with fixed idRsvUndAloj 0 and estado 1.
     */
    private fun crearTemporada(temporada: DetalleTemporada): Temporada {
        return Temporada(
            0,
            idRsvUndAloj = 0,
            numeroNoches = temporada.numeroNoches,
            fechaInicio = temporada.fechaInicio,
            fechaFin = temporada.fechaFin,
            codTarifa = temporada.codTarifa,
            nroHab = temporada.nroHab,
            montoRack = temporada.montoRack,
            porcDescuento = temporada.porcDescuento,
            montoDescuento = temporada.montoDescuento,
            montoRackDia = temporada.montoRackDia,
            idDsctoCons = temporada.idDsctoCons,
            estado = 1,
            numAdultos = temporada.numAdultos,
            numNinos = temporada.numNinos
        )
    }

    /**
     * Scoped to this fragment, so the view model survives configuration changes but ends when the
     * fragment is destroyed. The factory runs on first access and needs an attached context; the
     * DAO is null when getDatabase returns null.
     */
    private val viewModel: BuscarReservaViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            // El Factory encapsula el ViewModel y sus dependencias (Repository y DAO).
            val apigeeApi = ApiClient.apigeeApi
            val dataSource = DataSource(apigeeApi, requireContext())
            val apigeeRepository = ApigeeRepositoryImpl(dataSource)

            val roomAppDb = RoomAppDb.getDatabase(requireContext())
            val rebajaDao = roomAppDb?.getAppDao10()


            // Devuelve el Factory encapsulado
            BuscarReservaViewModelFactory(
                apigeeRepository,
                rebajaDao
            )
        }
    )

    companion object {
        // param1 is the center JSON decoded in onCreate, param2 sets alertaReserva, and param3 is
        // the centros string forwarded to the summary.
        fun newInstance(param1: String, param2: Boolean, param3: String): BuscarReservaFragment {
            val fragment = BuscarReservaFragment()
            val bundle = Bundle()
            bundle.putString("centro_vacacional", param1)
            bundle.putBoolean("alerta_reserva", param2)
            bundle.putString("centros", param3)
            fragment.arguments = bundle
            return fragment
        }
    }

}
