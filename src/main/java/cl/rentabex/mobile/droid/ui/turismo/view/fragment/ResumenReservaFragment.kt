/*
 * Shows the user's tourism reservations under three status tabs, and lets them delete one or
 * confirm a selected reservation by email once a valid address and accepted terms enable the
 * reserve button. setupViews wires the list, the horizontal status selector and every button.
 * observeUpdates triggers the first load of simulated reservations. Each remote call returns
 * LiveData that is observed on the view lifecycle and routed by Result2 case: Success updates the
 * list or navigates, Failure shows an empty or error state, and Loading shows the activity
 * spinner. All navigation adds fragments through the host activity's fragment manager.
 */
package cl.rentabex.mobile.droid.ui.turismo.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ReservaAdapter
import adapters.ResumenAdapter
import app.binding.ResumenReservaBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.turismo.viewmodel.RepoServiceViewModelFactory
import app.turismo.viewmodel.ResumenReservaViewModel
import app.util.Result2
import app.util.checkInternetConnection
import app.util.isValidEmail
import app.util.openFileWithIntent
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import cl.rentabex.mobile.droid.ui.general.view.ErrorGeneralFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import hotel.booking.Reservation
import reservations.ReservationStatus

/**
 * Several methods cast context or activity to SidebarActivity, so this fragment only works when
 * hosted there; any other host throws ClassCastException at the first cast.
 */
class ResumenReservaFragment : Fragment() {

    /**
     * Assigned in onCreateView and read with !! by every UI method, so those methods may only run
     * once the view has been inflated.
     */
    private var binding: ResumenReservaBinding? = null

    private var adapter: ReservaAdapter? = null

    /**
     * Mirrors the enabled state of btnReservar; the reserve click checks this flag rather than the
     * view, so it must stay in step with updatePagoButton.
     */
    private var buttonEnabled: Boolean = false

    /**
     * Read from the arguments; when true, a successful simulated load shows the pending-payment
     * message with the pay button instead of the list.
     */
    private var alertaReserva: Boolean = false
    /**
     * Becomes true the first time the reserved tab is chosen, so the listing screen is tracked at
     * most once per fragment instance.
     */
    private var mostrarAlerta: Boolean = false

    private val resumenAdapter = ResumenAdapter()

    /**
     * Kept only to be forwarded to DetalleReservaFragment when a detail screen opens.
     */
    private var centros = ""

    /**
     * Built lazily on first access to viewModel. Both DAOs come through a null-safe call, so the
     * factory may receive null repositories if getDatabase returns null.
     */
    private val viewModel: ResumenReservaViewModel by viewModels {
        val apigee = ApiClient.apigeeApi
        val dataSource = DataSource(apigee, requireContext())
        val repo = ApigeeRepositoryImpl(dataSource)
        val reservaRepo = RoomAppDb.getDatabase(requireContext())?.reservaDao()
        val centroRepo = RoomAppDb.getDatabase(requireContext())?.centroDao()
        RepoServiceViewModelFactory(repo, reservaRepo, centroRepo)
    }

    companion object {
        /**
         * The bundle keys written here must match the ones onCreate reads; a renamed key silently
         * falls back to false or an empty value.
         */
        fun newInstance(alertaReserva: Boolean, centros: String): ResumenReservaFragment {
            val fragment = ResumenReservaFragment()
            val args = Bundle()
            args.putBoolean("alerta_reserva", alertaReserva)
            args.putString("centros", centros)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both fields keep their defaults: no pending alert and an empty
        // centros.
        arguments?.let { bundle ->
            alertaReserva = bundle.getBoolean("alerta_reserva")
            centros = bundle.getString("centros").toString()
        }

        // Registered with this fragment as lifecycle owner, so it intercepts back presses only
        // while the fragment is started, and it consumes every press, leaving popFragments to
        // decide what happens.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popFragments()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResumenReservaBinding.inflate(inflater, container, false)
        // Sets the shared toolbar title and records the preselection screen view each time the
        // view is created.
        SidebarActivity.setTitleText(requireContext().getString(R.string.reserva))
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(
                R.string.TurismoPreseleccion
            ))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeUpdates()
    }

    private fun setupViews() {

        // A local non-null copy, so the adapter and listener lambdas below capture the binding
        // without repeating !!.
        val binding = binding!!

        // Delete goes through a confirmation dialog. Detail converts the adapter's status string
        // to a ReservationStatus before navigating.
        adapter = ReservaAdapter(
            eliminarReserva = { id ->
                showDeleteDialog(binding.rcReservas.context, id)
            }, detalleReserva = { id: Int, estado: String ->
                openDetalleReserva(id, ReservationStatus.fromValue(estado))
            })

        binding.rcReservas.layoutManager = LinearLayoutManager(binding.rcReservas.context)
        binding.rcReservas.adapter = adapter

        // Prefilled from the session contact email, or left blank when there is no persona,
        // contact data or email.
        binding.email.setText(SessionState.persona?.mediosDeContacto?.email ?: "")

        // Fills the status tabs from the view model; the selection callback below then rewrites
        // viewModel.estados in place and hands the list back to the adapter.
        resumenAdapter.estados = viewModel.cargarEstados()

        resumenAdapter.onEstadoSelected = { item ->

            // Solo el estado elegido queda activo
            for (estado in viewModel.estados) {
                estado.active = (item == estado)
            }
            resumenAdapter.estados = viewModel.estados

            when (item.reservationId) {
                0 -> {
                    loadReservasByEstado(ReservationStatus.SIMULADA)
                }

                1 -> {
                    if (!mostrarAlerta) {
                        GenericPlatform.trackScreen(
                            context as SidebarActivity,
                            requireContext().getString(
                                R.string.TurismoListado
                            ))
                        mostrarAlerta = true
                    }
                    loadReservasByEstado(ReservationStatus.RESERVADA)
                }

                2 -> {
                    loadReservasByEstado(ReservationStatus.PAGADA)
                }

            }

        }

        // Horizontal, so the status tabs form a single scrolling row above the list.
        binding.tipoReserva.layoutManager = LinearLayoutManager(
            binding.tipoReserva.context, LinearLayoutManager.HORIZONTAL, false
        )

        binding.tipoReserva.adapter = resumenAdapter

        // Flags the tab whose reservationId is 0 as the only active one, then loads reserved
        // reservations.
        InstrumentationCallbacks.setOnClickListenerCalled(binding.btnPagar, object: View.OnClickListener{
            override fun onClick(v: View?) {
                for (estado in resumenAdapter.estados) {
                    estado.active = (estado.reservationId == 0)
                }
                loadReservasByEstado(ReservationStatus.RESERVADA)
            }
        })
        InstrumentationCallbacks.setOnClickListenerCalled(binding.btnVolver, object: View.OnClickListener{
            override fun onClick(v: View?) {
                navigateHome()
            }
        })
        InstrumentationCallbacks.setOnClickListenerCalled(binding.btnVolverPagosPendientes, object: View.OnClickListener{
            override fun onClick(v: View?) {
                navigateHome()
            }
        })
        // Sends only when both the flag is set and the view model holds a selected reservation;
        // otherwise the tap does nothing.
        InstrumentationCallbacks.setOnClickListenerCalled(binding.btnReservar, object: View.OnClickListener{
            override fun onClick(v: View?) {
                if (buttonEnabled) {
                    viewModel.reservaSeleccionada?.let {
                        sendEmail(it.reservationId)
                    }
                }
            }
        })
        InstrumentationCallbacks.setOnClickListenerCalled(binding.lblTermYCond, object: View.OnClickListener{
            override fun onClick(v: View?) {
                openTerminos()
            }
        })

        // Both listeners recompute from the current state of the other control, so the order of
        // user actions does not matter. For example, a valid email with the box unchecked stays
        // disabled until the box is checked.
        binding.chbxTermYCond.setOnCheckedChangeListener { _, checked ->
            updatePagoButton(binding.email.text.isValidEmail(), checked)
        }

        binding.email.setTextWatcher { text ->
            updatePagoButton(text.isValidEmail(), binding.chbxTermYCond.isChecked)
        }

        InstrumentationCallbacks.setOnClickListenerCalled(binding.layoutPdfCondiciones, object: View.OnClickListener{
            override fun onClick(v: View?) {
                openCondiciones()
            }
        })
    }

    /**
     * The single place that derives buttonEnabled, and it keeps the flag, the enabled state and
     * the background drawable together.
     */
    private fun updatePagoButton(isValidEmail: Boolean, isChecked: Boolean) {
        buttonEnabled = isValidEmail && isChecked
        binding!!.btnReservar.isEnabled = buttonEnabled
        binding!!.btnReservar.background = ContextCompat.getDrawable(
            requireContext(),
            if (buttonEnabled) {
                R.drawable.shape_radio_24_esquinas_0076a9
            } else {
                R.drawable.fondo_boton_azul_deshabilitado
            }
        )
    }

    /* ================= OBSERVERS ================= */

    private fun observeUpdates() {
        // The emitted value is ignored; each emission just reloads simulated reservations from the
        // remote source.
        viewModel.obtenerReservasSimuladas().observe(viewLifecycleOwner) { result ->
            loadReservasByEstado(ReservationStatus.SIMULADA)
        }
    }

    /* ================= REMOTE ================= */

    private fun loadReservasByEstado(type: ReservationStatus) {
        // Offline, the call returns without touching the spinner or the list, so the screen keeps
        // whatever it showed before.
        if (!(requireContext().checkInternetConnection())) return
        viewModel.obtenerReservasPorTipo(type).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    showList(result.value, type)
                }

                is Result2.Failure -> {
                    // Any failure shows the no-reservations state without the pay button; only a
                    // failed paid load switches to the paid-specific title and message.
                    showEmptyState(false, type == ReservationStatus.PAGADA)
                }

                is Result2.Loading -> {
                    SidebarActivity.setLoadingVisible(true)
                }
            }
        }
    }

    /**
     * Deletes remotely first, and the local copy is removed only after the remote success, so a
     * remote failure leaves local data untouched. The simulated list is then reloaded.
     */
    private fun deleteReserva(id: Int) {
        if (!(requireContext().checkInternetConnection())) return
        viewModel.eliminarReserva(id).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    viewModel.eliminarReservaLocalPorId(id).observe(viewLifecycleOwner) {
                        reloadReservas()
                    }
                }

                is Result2.Failure -> {
                    // Shows the generic no-reservations state. The spinner is hidden there, but
                    // the list is replaced even if other reservations remain.
                    showEmptyState(false, false)
                }

                is Result2.Loading -> {
                    SidebarActivity.setLoadingVisible(true)
                }
            }
        }
    }

    /**
     * The same email text is passed for both address parameters of crearReserva. The sender
     * address and name come from string resources.
     */
    private fun sendEmail(reservaId: Int) {
        if (!(requireContext().checkInternetConnection())) return
        val remitente = requireContext().resources.getString(R.string.email_system)
        val nombreRemitente = requireContext().resources.getString(R.string.email_from)
        viewModel.crearReserva(
            reservaId, remitente, nombreRemitente, binding!!.email.text, binding!!.email.text
        ).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    // Records the successful outcome for tracking; nothing is shown to the user
                    // here.
                    showAlertDialog(true)
                    viewModel.reservaSeleccionada?.let { reserva ->
                        val reservationId = reserva.reservationId
                        // Removes the confirmed reservation's local simulated copy, and only then
                        // opens its detail, passing the simulated status.
                        viewModel.eliminarReservaLocalPorId(reservationId)
                            .observe(viewLifecycleOwner) {
                                openDetalleReserva(
                                    reservationId, ReservationStatus.SIMULADA
                                )
                            }
                    }
                }

                is Result2.Failure -> {
                    // Covers the whole error screen with a back-stack entry, so back returns here.
                    showErrorFragment()
                }

                is Result2.Loading -> {
                    SidebarActivity.setLoadingVisible(true)
                }
            }
        }
    }

    /**
     * Records a tracking event whose last label is OK or NoOK depending on success; despite the
     * name, no dialog is displayed.
     */
    private fun showAlertDialog(success: Boolean) {
        GenericPlatform.trackEvent(
            context as SidebarActivity,
            requireContext().getString(R.string.TurismoReservar),
            requireContext().getString(R.string.GenerarReserva),
            requireContext().getString(if (success) R.string.OK else R.string.NoOK)
        )
    }

    /* ================= UI ================= */

    private fun showList(list: List<Reservation>, type: ReservationStatus?) {
        SidebarActivity.setLoadingVisible(false)
        // A pending alert takes precedence only for the simulated list; reserved and paid lists
        // still show normally.
        if (alertaReserva && type == ReservationStatus.SIMULADA) {
            showEmptyState(true, false)
        } else {
            adapter?.setReservas(list)

            if (type == ReservationStatus.SIMULADA) {
                // Takes the amount from the first reservation. An empty list yields null, which
                // clears the total text.
                binding!!.lblMontoTotal.text = list.firstOrNull()?.totalAmountDue
            }

            // The back-to-pending-payments button and the conditions link appear only for reserved
            // and paid lists.
            binding!!.btnVolverPagosPendientes.visibility =
                if (type == ReservationStatus.SIMULADA) View.GONE else View.VISIBLE
            binding!!.layoutPdfCondiciones.visibility =
                if (type == ReservationStatus.SIMULADA) View.GONE else View.VISIBLE
            binding!!.contentEmpty.visibility = View.GONE
            binding!!.rcReservas.visibility = View.VISIBLE
            // This calls the fragment's own setLoadingVisible, not the activity spinner. The
            // simulated list therefore shows the total and email sections, while other lists hide
            // them.
            if (type == ReservationStatus.SIMULADA) {
                setLoadingVisible(true)
            } else {
                setLoadingVisible(false)
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names, and only the parameters are used. The
     * first one selects the pending-payment texts and the pay button. Otherwise the second one
     * chooses between the paid and general no-reservation texts. For example, a failed paid load
     * passes false and true.
     */
    private fun showEmptyState(alertaReserva: Boolean, mostrarAlerta: Boolean) {
        SidebarActivity.setLoadingVisible(false)
        binding!!.contentEmpty.visibility = View.VISIBLE
        binding!!.contentMontoTotal.visibility = View.GONE
        binding!!.rcReservas.visibility = View.GONE
        binding!!.emailLayout.visibility = View.GONE
        binding!!.btnVolverPagosPendientes.visibility = View.GONE

        binding!!.alertTitle.text = if (alertaReserva) {
            getString(R.string.reserva_pendiente_pago)
        } else {
            if (mostrarAlerta) {
                getString(R.string.titulo_sin_reservas_pagadas)
            } else {
                getString(R.string.titulo_sin_reservas)
            }
        }

        binding!!.alertMessage.text = if (alertaReserva) {
            getString(R.string.termina_proceso)
        } else {
            if (mostrarAlerta) {
                getString(R.string.descripcion_sin_reservas_pagadas)
            } else {
                getString(R.string.descripcion_sin_reservas)
            }
        }

        binding!!.layoutPdfCondiciones.visibility = View.GONE

        binding!!.btnPagar.visibility = if (alertaReserva) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Despite the name, this toggles the total-amount and email sections, which belong only to the
     * simulated view.
     */
    private fun setLoadingVisible(visible: Boolean) {
        binding!!.contentMontoTotal.visibility = if (visible) View.VISIBLE else View.GONE
        binding!!.emailLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Not cancelable, so only the two buttons close the dialog. OK dismisses it before starting
     * the delete, so the dialog never overlaps the activity spinner.
     */
    fun showDeleteDialog(context: Context, reservaId: Int) {
        val dialog = Dialog(context)
        val infl = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = infl.inflate(R.layout.custom_dialog_eliminar_reserva, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(dialogView)
        dialog.setCancelable(false)

        val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)
        val btnOK = dialogView.findViewById<Button>(R.id.btnOk)
        InstrumentationCallbacks.setOnClickListenerCalled(btnCancel, object: View.OnClickListener{
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })

        InstrumentationCallbacks.setOnClickListenerCalled(btnOK, object: View.OnClickListener{
            override fun onClick(v: View?) {
                dialog.dismiss()
                deleteReserva(reservaId)
            }
        })


        dialog.show()
    }

    /**
     * Uses add rather than replace, so this fragment stays alive underneath. The back-stack entry
     * lets back return to it, and the drawer is closed before the commit.
     */
    private fun openDetalleReserva(id: Int, c: ReservationStatus) {
        SidebarActivity.setLoadingVisible(false)
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            DetalleReservaFragment.newInstance(id, c.label, centros),
            requireContext().getString(R.string.reserva)
        ).addToBackStack(null)
        (context as SidebarActivity).closeDrawer()
        transaction.commit()
    }

    /**
     * Any exception while opening the PDF, such as no app to handle it, is reported with a short
     * toast instead of crashing.
     */
    private fun openTerminos() {
        try {
            requireContext().openFileWithIntent(
                "http://docs.example/storage/assets/terminos_condiciones.pdf",
                "application/pdf"
            )
        } catch (error: Exception) {
            Toast.makeText(
                context, "Pago de reserva no posee una ruta.", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Follows the same add-and-back-stack pattern as the detail screen, so back returns to this
     * summary.
     */
    private fun openCondiciones() {
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            CondicionesReservaFragment.newInstance(),
            requireContext().getString(R.string.reserva)
        ).addToBackStack(null)
        (context as SidebarActivity).closeDrawer()
        transaction.commit()
    }

    /**
     * Hides the activity spinner first, because the reload may return early when offline and would
     * then never clear it.
     */
    private fun reloadReservas() {
        SidebarActivity.setLoadingVisible(false)
        loadReservasByEstado(ReservationStatus.SIMULADA)
    }

    /**
     * The error fragment receives its title, section and button texts through its constructor
     * rather than through arguments.
     */
    private fun showErrorFragment() {
        SidebarActivity.setLoadingVisible(false)
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.mainfragment, ErrorGeneralFragment(
                requireContext().getString(R.string.tuvimos_incovenientes),
                requireContext().getString(R.string.reservas),
                requireContext().getString(R.string.volver),
                "atrás"
            ), requireContext().getString(R.string.reservas)
        ).addToBackStack(null)
        transaction.commit()
    }

    private fun navigateHome() {
        // Taken first: popping the whole stack takes this screen (and its context) with it.
        val activity = activity as SidebarActivity
        // Popping with a null name and the inclusive flag clears the whole back stack
        // synchronously before the home screen is added.
        activity.supportFragmentManager.popBackStackImmediate(
            null, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            HomeTurismoFragment.newInstance(),
            activity.getString(R.string.turismo)
        ).addToBackStack(null)

        activity.closeDrawer()
        transaction.commit()
    }

    /**
     * Because the callback consumes every back press, an offline back press does nothing at all.
     * When connected, only the top entry is popped.
     */
    private fun popFragments() {
        if (!(requireContext().checkInternetConnection())) return
        with((context as SidebarActivity).supportFragmentManager) {
            popBackStackImmediate()
        }
    }
}
