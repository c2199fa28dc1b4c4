/*
 * Lets the user withdraw a tourism reservation: it shows the center name and room lines taken from
 * the Booking argument, fills an email field from the session, loads withdrawal reasons into a
 * spinner and, after a confirmation dialog, asks the view model to submit. View model states drive
 * the screen. Progress toggles loading, ErrorState shows an error screen, Loaded fills the
 * spinner, and Idle records success and returns to the tourism home. The confirm button is enabled
 * only while the email text is valid, and the chosen reason is held in centroSeleccionado until
 * submission. setupViews, onViewsReady and setupListeners are hooks of the base class.
 */
package cl.rentabex.mobile.droid.ui.turismo.view.fragment

import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import rentabex.cla.R
import app.binding.DesistirReservaBinding as FragmentDesistirReservaBinding
import app.booking.Booking
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.adapters.CustomSpinnerAdapter
import app.adapters.RoomDetailAdapter
import app.turismo.viewmodel.DesistirReservaViewModel
import app.turismo.viewmodel.RepoViewModelFactory
import app.util.isValidEmail
import app.session2.SessionState
import apigee.api.ApiClient
import app.binding2.ViewBindingInflater as BindingInflater
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.turismo.model.CentroTuristico
import cl.rentabex.mobile.droid.util.baseScreem.BaseFragmentBinding
import app.motivo.MotivoDesistir as CentroOption
import mapper.DesestimientoMapper

class DesistirReservaFragment :
    BaseFragmentBinding<FragmentDesistirReservaBinding>() {

    lateinit var detalleDesistirAdapter: RoomDetailAdapter

    /**
     * Built lazily on first access. The factory wires the Apigee API client into a data source and
     * repository, and the data source needs the host to be a SidebarActivity, otherwise the cast
     * throws.
     */
    private val viewModel: DesistirReservaViewModel by viewModels {
        val api = ApiClient.apigeeApi
        val  dataSource =   DataSource(api,requireActivity() as SidebarActivity )
        val repository = ApigeeRepositoryImpl(dataSource)
        RepoViewModelFactory(repository)
    }


    /**
     * Reads the argument on every access instead of caching it. newInstance always stores a
     * non-null Booking, so the cast holds for fragments created there.
     */
    val detalleReserva get() = requireArguments().getSerializable("reserva") as Booking

    /**
     * Each read maps the reservation again; setupViews reads it once to build the room adapter.
     */
    val detalleDesestimiento get() = DesestimientoMapper().map(detalleReserva)

    /**
     * May be null, because newInstance stores the list as given; it is handed unchanged to the
     * submission.
     */
    @Suppress("UNCHECKED_CAST")
    val centros get() = requireArguments().getSerializable("centros") as List<CentroTuristico>?

    var centroSeleccionado: CentroOption = CentroOption()

    /**
     * Mirrors the button's enabled state so onConfirmClick can refuse a click on its own.
     */
    private var enabled = false

    override val baseActivity: SidebarActivity
        get() = requireActivity() as SidebarActivity

    override fun getBindingInflater(): BindingInflater<FragmentDesistirReservaBinding> =
        BindingInflater(FragmentDesistirReservaBinding::inflate)

    override val analyticsTag: String
        get() = "PantallaDesistir"

    override fun setupViews() {
        val binding = viewBinding
        // A booking without centers shows an empty name.
        binding.txtNombreCentro.text = detalleReserva.centers?.firstOrNull()?.name ?: ""

        val recycler = binding.rvHabitacionesDetalle

        // Assigns the lateinit adapter; reading it before this point throws.
        detalleDesistirAdapter = RoomDetailAdapter(detalleDesestimiento)

        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = detalleDesistirAdapter

        binding.btnVerCentros.setOnClickListener(::onBackClick)
        binding.btnDesistirReserva.setOnClickListener(::onConfirmClick)

        SidebarActivity.setTitleText(getString(R.string.desistimiento))
    }

    override fun onViewsReady() {
        super.onViewsReady()

        viewBinding.inputEmail.setText(
            SessionState.persona?.mediosDeContacto?.email ?: ""
        )

        // Sets the initial state from the prefilled email, because the watcher only reacts to
        // later edits. For example, an empty session email leaves the button disabled.
        updateButtonState(viewBinding.inputEmail.text.isValidEmail())

        viewBinding.inputEmail.setTextWatcher {
            updateButtonState(it.isValidEmail())
        }

        // The reasons arrive later as a Loaded state through the observer registered in
        // setupListeners.
        viewModel.obtenerMotivosDesistirReserva()
    }

    override fun setupListeners() {
        // Tied to viewLifecycleOwner, so states stop arriving once the view is destroyed.
        viewModel.ui.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    private fun handleState(state: DesistirReservaViewModel.UiState) {
        when (state) {

            is DesistirReservaViewModel.UiState.Progress ->
                showLoading(state.isLoading)

            is DesistirReservaViewModel.UiState.ErrorState ->
                showErrorDialog(state.isFatal)

            is DesistirReservaViewModel.UiState.Loaded ->
                populateCentrosSpinner(state.value)

            is DesistirReservaViewModel.UiState.Idle ->
                showSuccessAndNavigate()
        }
    }

    private fun updateButtonState(enable: Boolean) {
        enabled = enable

        viewBinding.btnDesistirReserva.apply {
            isEnabled = enabled
            // The background is swapped together with isEnabled so that the look matches the
            // state.
            background = ContextCompat.getDrawable(
                requireContext(),
                if (enabled) R.drawable.shape_radio_24_esquinas_0076a9
                else R.drawable.fondo_boton_azul_deshabilitado
            )
        }
    }

    private fun onBackClick(view: View) {
        navigateToHome(withToast = false)
    }

    private fun onConfirmClick(view: View) {
        if (!enabled) return
        showDesistirDialog()
    }

    private fun showErrorDialog(fatal: Boolean) {
        // Only fatal errors send a tracking event with the failure label; the error screen is
        // shown in both cases.
        if (fatal) {
            val label = baseActivity.getString(R.string.NoOK)
            sendTrackingEvent(
                "/home/turismo/centros/reserva/desistir",
                "desistir reserva",
                label
            )
        }

        showErrorScreen(
            baseActivity.getString(R.string.tuvimos_incovenientes),
            baseActivity.getString(R.string.desistimiento),
            baseActivity.getString(R.string.volver_home),
            "home",
            R.string.turismo
        )
    }

    private fun populateCentrosSpinner(motivos: List<CentroOption>) {
        val binding = viewBinding

        // Labels keep the order of motivos, so a spinner position maps straight back to its
        // option. For example, position 2 selects motivos[2].
        val labels = motivos.map { it.displayName }
        val adapter = CustomSpinnerAdapter(baseActivity, R.layout.spinner_simple_text, labels)

        adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)
        binding.inputMotivosDesistir.adapter = adapter
        binding.inputMotivosDesistir.setPopupBackgroundDrawable(
            ContextCompat.getDrawable(baseActivity, R.drawable.blue_stroke_box))

        binding.inputMotivosDesistir.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    centroSeleccionado = motivos[pos]
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    /**
     * Idle is handled as a finished withdrawal: success is tracked, then home is shown with the
     * toast flag.
     */
    private fun showSuccessAndNavigate() {
        val label = baseActivity.getString(R.string.OK)
        sendTrackingEvent(
            "/home/turismo/centros/reserva/desistir",
            "desistir reserva",
            label
        )
        navigateToHome(withToast = true)
    }

    private fun showDesistirDialog() {
        showConfirmDialog(R.layout.custom_dialog_desistir_reserva) {
            // The network check runs only after the user confirms the dialog. When offline, it
            // shows the non-fatal error screen, sends no tracking event and skips the request.
            if (!SidebarActivity.isNetworkAvailable()) {
                showErrorDialog(false)
                return@showConfirmDialog
            }
            // Passes the email field's current text, the selected reason, the reservation and the
            // possibly null centers list.
            viewModel.desistirReserva(
                requireContext(),
                centroSeleccionado,
                detalleReserva,
                viewBinding.inputEmail.text,
                centros
            )
        }
    }

    /**
     * withToast is forwarded to the home screen; it is true after a successful withdrawal and
     * false when the user just goes back.
     */
    private fun navigateToHome(withToast: Boolean) {
        goToScreenFragment(
            HomeTurismoFragment.newInstance(withToast),
            R.string.turismo,
            null,
            "nav_turismo"
        )
    }

    companion object {

        fun newInstance (
            reserva: Booking?,
            centros: List<CentroTuristico>?,
        ): DesistirReservaFragment {
            return DesistirReservaFragment().apply {
                // The reservation and the centers travel in the arguments, so a fragment that the
                // system recreates has them; a null reservation becomes an empty Booking. The room
                // lines are derived from the reservation when read.
                arguments = bundleOf("reserva" to (reserva ?: Booking()), "centros" to centros)
            }
        }
    }
}
