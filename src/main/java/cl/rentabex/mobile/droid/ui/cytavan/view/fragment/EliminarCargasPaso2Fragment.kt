/*
 * Second and last step of a removal flow: the user picks a date inside a short window, ticks a
 * statement, confirms in a dialog, and the fragment sends a deletion request built from two
 * argument lists through the view model. A success result opens a success screen and a failure
 * opens an error screen. The binding, the lateinit dates and one Timer are shared by the lifecycle
 * methods, and initDates must run before fillSavedDates. A back press saves the chosen date as a
 * draft and pops one entry; closing through the dialog clears the draft and pops the whole flow.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.binding.FragmentEliminarCargasPaso2Binding
import apigee.api.ApiClient
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import cytavan.viewmodel.EliminarCargasViewModel
import cytavan.viewmodel.EliminarCargasViewModelFactory
import app.licencias.ApprovalListener
import app.licencias.OpenListener
import app.result.ResultStatus
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.Result2
import app.util.checkInternetConnection
import app.util.currentDateString
import app.extensions.setButtonTextColor
import app.util.showDatePicker
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Carga
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DetailRequest
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Extinciones
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Result
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SolicitudEliminacionRequest
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import cl.rentabex.mobile.droid.data.db.cytavan.CargaEntity
import org.joda.time.LocalDate as j_2
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

/**
 * Implements both listener interfaces so that the dialogs it shows can call back into it with this
 * as the listener.
 */
class EliminarCargasPaso2Fragment() : Fragment(R.layout.fragment_eliminar_cargas_paso_2),
    OpenListener,
    ApprovalListener {
    /**
     * Values go into the arguments Bundle, not into fields, so they survive recreation, which uses
     * the no-argument constructor.
     */
    constructor(
        burdensIdList: List<Carga>,
        burdensList: List<Result>,
        company_id : Int,
        user_id: Int,
        email: String
    ) : this() {
        arguments = bundleOf(
            "burdensIdList" to ArrayList(burdensIdList), "burdensList" to ArrayList(burdensList),
            "company_id" to company_id, "user_id" to user_id, "email" to email
        )
    }
    /**
     * Each getter reads the Bundle again on every access; requireArguments throws if no arguments
     * were set, and the list casts are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val burdensIdList get() = requireArguments().getSerializable("burdensIdList") as List<Carga>
    @Suppress("UNCHECKED_CAST")
    private val burdensList get() = requireArguments().getSerializable("burdensList") as List<Result>
    private val company_id get() = requireArguments().getInt("company_id")
    private val user_id get() = requireArguments().getInt("user_id")
    /**
     * A missing "email" key throws NullPointerException here.
     */
    private val email get() = requireArguments().getString("email")!!

    /**
     * Set in onCreateView and cleared in onDestroyView; only non-null while the view exists.
     */
    private var binding: FragmentEliminarCargasPaso2Binding? = null

    /**
     * Assigned by initDates; reading them earlier, for example in fillSavedDates, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var today: j_2
    lateinit var minDate: j_2
    lateinit var maxDate: j_2

    //STEPS INDICATORS
    private val totalSteps  = 2
    /**
     * With 2 of 2 steps the stepper reads as the final step and the progress target is (2 * 100) /
     * 2 = 100.
     */
    private val currentStep = 2
    /**
     * Once cancelled, a java.util.Timer throws IllegalStateException on any later schedule call on
     * the same instance.
     */
    private val timer       = Timer()

    /**
     * The factory and repository are built lazily on first access, so this needs the fragment
     * attached for requireContext.
     */
    private val viewModel: EliminarCargasViewModel by viewModels {
        EliminarCargasViewModelFactory(
            ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext()))
        )
    }

    /**
     * Throws NullPointerException outside the onCreateView–onDestroyView window.
     */
    private val requireBinding get() = binding!!

    /**
     * Text in the date field uses this day/month/year format; buildDeleteRequest reparses it and
     * writes it out in apiDateFormat's year-month-day form.
     */
    @SuppressLint("SimpleDateFormat")
    private val displayDateFormat = SimpleDateFormat("dd/MM/yyyy")
    @SuppressLint("SimpleDateFormat")
    private val apiDateFormat     = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Allowed window runs from five days before today to one day after it.
     */
    private fun initDates() {
        today   = j_2.now()
        minDate = today.minusDays(5)
        maxDate = today.plusDays(1)
    }

    /**
     * Progress climbs by 1 every 10 ms on the timer thread, reaching the target of 100 after about
     * a second, and then the timer stops itself.
     */
    private fun startProgressTimer() {
        val target = (currentStep * 100) / totalSteps
        var progress = 0
        timer.schedule(object : TimerTask() {
            override fun run() {
                progress++
                binding?.let { it.stepperModule.progressBar.progress = progress }
                if (progress == target) timer.cancel()
            }
        }, 0, 10)
    }

    private fun setupViews() {
        requireBinding.apply {
            stepperModule.let { s ->
                s.stepText.text   = resources.getString(R.string.counter_steps)
                    .format(currentStep, totalSteps)
                s.titleText.text  = getString(R.string.fecha_de_extincion)
                s.detailText.text = getString(R.string.paso_final)
                s.closeIcon.setOnClickListener { showCloseProcessDialog() }
            }

            // Tapping the date row opens the bounded picker.
            layoutPeriodFrom.setOnClickListener { showDatePicker() }

            // Only the checkbox re-evaluates the button; setting the date text has no listener
            // here.
            checkStatement.setOnCheckedChangeListener { _, _ ->
                setDeleteButtonEnabled(isFormValid())
            }

            btnDeleteAll.setOnClickListener {
                // Validity is checked again on click, because the enabled state may be stale after
                // the date changed.
                if (isFormValid()) showConfirmDeleteDialog() else setDeleteButtonEnabled(false)
            }
        }
    }

    private fun showDatePicker() {
        // The picker opens on the current date, limited to minDate and maxDate rendered in the
        // display format.
        showDatePicker(
            requireContext(),
            requireBinding.textPeriodFrom,
            currentDateString(),
            displayDateFormat.format(minDate.toDate()),
            displayDateFormat.format(maxDate.toDate())
        )
    }

    /**
     * Valid when the date text is non-empty and the statement box is checked.
     */
    private fun isFormValid(): Boolean =
        requireBinding.textPeriodFrom.text.toString().isNotEmpty() &&
                requireBinding.checkStatement.isChecked

    private fun setDeleteButtonEnabled(enabled: Boolean) {
        // The enabled state and text colour are updated together so a disabled button also looks
        // disabled.
        requireBinding.btnDeleteAll.isEnabled=enabled
        if(enabled){
            setButtonTextColor(requireBinding.btnDeleteAll,requireContext(),R.color.black_text)
        }else{
            setButtonTextColor(requireBinding.btnDeleteAll,requireContext(),R.color.disable_text)

        }
    }

//DIALOGS

    private fun showCloseProcessDialog() {
        // Returns without showing anything when checkInternetConnection reports false.
        if (!requireContext().checkInternetConnection()) return
        ErrorDialog().createCloseProcessDialog(
            requireContext(),
            getString(R.string.titulo_cerrar_proceso_eliminar_carga),
            getString(R.string.descripcion_cerrar_proceso_eliminar_carga),
            getString(R.string.continuar_eliminando),
            getString(R.string.salir_proceso),
            this
        ).show()
    }

    private fun showConfirmDeleteDialog() {
        if (!requireContext().checkInternetConnection()) return
        // The approval variant routes the confirming button to onApprove, which sends the request.
        ErrorDialog().createCloseProcessWithListenerDialog(
            requireContext(),
            getString(R.string.titulo_confirmar_eliminacion),
            getString(R.string.descripcion_confirmar_eliminacion),
            getString(R.string.eliminar),
            getString(R.string.salir_proceso),
            this
        ).show()
    }


//OPEN LISTENER -> DIALOG CLOSE

    override fun onOpen(dialog: ErrorDialog) = popToCargasFragment()
    /**
     * Both choices in the close dialog end the flow the same way.
     */
    override fun onReject(dialog: ErrorDialog) = popToCargasFragment()

//APPROVAL LISTENER -> CONFIRM DELETE

    override fun onApprove(dialog: ErrorDialog) {
        // Each approval starts a new request and a new observer tied to the view lifecycle, so
        // observation stops when the view is destroyed.
        viewModel.sendDeleteRequest(buildDeleteRequest())
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Loading -> onRequestLoading()
                    is Result2.Success -> onDetailLoaded(result.value.result)
                    is Result2.Failure -> onRequestError()
                }
            }
    }

//REQUEST

    private fun buildDeleteRequest(): SolicitudEliminacionRequest {
        // SimpleDateFormat.parse throws ParseException on text it cannot read rather than
        // returning null.
        val ymdDate = apiDateFormat.format(
            displayDateFormat.parse(requireBinding.textPeriodFrom.text.toString())!!
        )
        // Each Result is paired with the first Carga whose rut equals its rutPersona; unmatched
        // entries are dropped, so three results with two matches give two Extinciones.
        val extinciones = burdensList.mapNotNull { burden ->
            val match = burdensIdList.find { it.rut == burden.rutPersona } ?: return@mapNotNull null
            Extinciones(match.codigo, ymdDate, burden.rutPersona)
        }
        // Company id, user id and email come from the arguments Bundle.
        return SolicitudEliminacionRequest("5", company_id, user_id, email, extinciones)
    }

    private fun onRequestError() {
        // Loading is hidden before navigating so the toolbar spinner does not remain over the
        // error screen.
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        showErrorScreen()
    }

    private fun showErrorScreen() {
        val trackerTitle = requireContext().getString(R.string.AfiliadoEliminacionCargasError)
       // The context cast throws ClassCastException unless the host is SidebarActivity.
       GenericPlatform.trackScreen(context as SidebarActivity,trackerTitle)

        (context as SidebarActivity)
            .supportFragmentManager
            .beginTransaction()
            .add(
            R.id.mainfragment,
            ProcesoFragment(
                getString(R.string.eliminacion_de_cargas),
                getString(R.string.volver_home),
                "EliminarCargasFragment",
                ResultStatus.ERROR,
                "EliminarCargasFragment"
            ),
            requireContext().getString(R.string.eliminacion_de_cargas)
        ).addToBackStack("ErrorProcesoFragment").commit()
    }

    private fun onRequestLoading() = SidebarActivity.toolbarHelper.setLoadingVisible(true)

    private fun onDetailLoaded(data: DetailRequest?) {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        // A null result, codigo or sucursal throws NullPointerException here.
        showSuccessScreen(data?.codigo!!, data.sucursal!!, requireBinding.textPeriodFrom.text.toString())
    }

    private fun showSuccessScreen(id: Int, folio: String, period: String) {
        // Offline, it returns before clearing or navigating, leaving the user on this screen with
        // loading already hidden.
        if (!requireContext().checkInternetConnection()) return
        // The stored draft is cleared before the success screen is added; the folio string and Int
        // id are concatenated, e.g. "A" + 12 gives "A12".
        viewModel.clearCargas(requireContext())
        (context as SidebarActivity)
            .supportFragmentManager
            .beginTransaction()
            .add(
            R.id.mainfragment,
            ExitoEliminarCargasFragment(burdensList, folio + id, period),
            requireContext().getString(R.string.eliminacion_de_cargas)
        ).addToBackStack("ExitoEliminarCargasFragment").commit()
    }

//DRAFT / NAVIGATION

    private fun onDeleteConfirmed() {
        // Back press path: when online it stops the progress timer, saves the draft and pops a
        // single entry.
        if (!requireContext().checkInternetConnection()) return
        timer.cancel()
        submitDeleteDraft()
        (context as SidebarActivity)
            .supportFragmentManager
            .popBackStack()
    }

    private fun submitDeleteDraft() {
        // Existing entries are cleared first, so the saved entity carries the current date and rut
        // from SessionState.extra.
        viewModel.clearCargas(requireContext())
        viewModel.saveCarga(
            CargaEntity(
                idCargas = 0,
                rut      = SessionState.extra,
                email    = email,
                date     = requireBinding.textPeriodFrom.text.toString()
            ), requireContext()
        )
    }

    private fun popToCargasFragment() {
        // Pops up to and including the "EliminarCargasFragment" entry, removing every screen of
        // this flow after the draft is cleared.
        viewModel.clearCargas(requireContext())
        (activity as SidebarActivity).supportFragmentManager.popBackStack(
            "EliminarCargasFragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    fun fillSavedDates() {
        // A null result from loadCargas throws NullPointerException.
        val saved   = viewModel.loadCargas(requireContext())
        val default = displayDateFormat.format(maxDate.toDate())
        with(requireBinding) {
            if (saved!!.isEmpty()) {
                // With nothing saved the field defaults to maxDate, one day after today.
                textPeriodFrom.text = default
            } else {
                // When several entities exist, the last one's date wins; an empty saved date falls
                // back to the default.
                saved.forEach { entity ->
                    textPeriodFrom.text = if (entity.date!!.isEmpty()) default else entity.date.toString()
                }
            }
        }
    }

//FRAGMENT LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This let block is empty and has no effect.
        arguments?.let { }
        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onDeleteConfirmed()
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val trackerTitle = requireContext().getString(R.string.AfiliadoEliminacionCargasPaso2)
        // The screen is tracked and the title set before inflating, on every view creation.
        GenericPlatform.trackScreen(context as SidebarActivity,trackerTitle)
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.eliminacion_de_cargas))
        binding = FragmentEliminarCargasPaso2Binding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context=requireContext()
        // Offline, none of the setup runs: no listeners, no progress and no initialized dates.
        if(!context.checkInternetConnection())return
        startProgressTimer()
        initDates()
        setupViews()
        fillSavedDates()
    }

    override fun onResume() {
        super.onResume()
        // Sets the title again when the fragment resumes, for example after screens added on top
        // are popped.
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.eliminacion_de_cargas))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held.
        binding = null
    }
}
