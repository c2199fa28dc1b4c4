/*
 * First step of a two-step flow that removes burdens: it shows the user's name, RUT and business,
 * a short list of the burdens passed in, and an email field that must hold a valid address before
 * step two opens. Inputs live in the fragment arguments and are read back through getters, so they
 * survive recreation through the no-arg constructor. The email is prefilled from entries stored
 * through the view model, then from the given initial email, then from the session's contact data.
 * On Next or on back, a valid email replaces the stored entries. Closing through the exit dialog
 * clears them and pops the whole flow.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.allowance.adapter.TwoColumnListAdapter
import apigee.api.ApiClient
import rentabex.cla.R
import app.binding.FragmentEliminarCargasPaso1Binding
import app.licencias.OpenListener
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.getFullName
import app.util.isValidEmail
import app.extensions.setButtonTextColor
import app.util.toTitleCase
import cytavan.viewmodel.EliminarCargasViewModel
import cytavan.viewmodel.EliminarCargasViewModelFactory
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Carga
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Result
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import java.util.Timer
import java.util.TimerTask
import cl.rentabex.mobile.droid.data.db.cytavan.CargaEntity

/**
 * Inputs arrive through the constructor and are kept in the arguments.
 */
class EliminarCargasPaso1Fragment() : Fragment(R.layout.fragment_eliminar_cargas_paso_1), OpenListener {
    /**
     * Lists are copied into ArrayLists so the bundle can hold them as Serializable values; the
     * getters below cast them back.
     */
    constructor(
        burdensIdList: List<Carga>,
        burdensList: List<Result>,
        companyId: Int,
        businessName: String,
        personId: Int,
        initialEmail: String?
    ) : this() {
        arguments = bundleOf(
            "burdensIdList" to ArrayList(burdensIdList), "burdensList" to ArrayList(burdensList), "companyId" to companyId,
            "businessName" to businessName, "personId" to personId, "initialEmail" to initialEmail
        )
    }
    /**
     * Each getter reads the bundle on every access, so they may only be used once arguments are
     * set, or requireArguments throws.
     */
    @Suppress("UNCHECKED_CAST")
    private val burdensIdList get() = requireArguments().getSerializable("burdensIdList") as List<Carga>
    @Suppress("UNCHECKED_CAST")
    private val burdensList get() = requireArguments().getSerializable("burdensList") as List<Result>
    private val companyId get() = requireArguments().getInt("companyId")
    /**
     * Throws if the argument is missing; initialEmail, by contrast, may be null.
     */
    private val businessName get() = requireArguments().getString("businessName")!!
    private val personId get() = requireArguments().getInt("personId")
    private val initialEmail get() = requireArguments().getString("initialEmail")

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws outside
     * that window.
     */
    private var _binding: FragmentEliminarCargasPaso1Binding? = null
    private val binding get() = _binding!!
    private lateinit var simpleListAdapter: TwoColumnListAdapter

    private val totalSteps = 2
    private val currentStep = 1
    private val timer = Timer()
    private val maxVisibleItems = 5 // Define the max number of items to show in the list initially

    /**
     * The factory runs lazily on first access, so the view model must not be touched before the
     * fragment is attached, as requireContext is needed.
     */
    private val viewModel: EliminarCargasViewModel by viewModels {
        EliminarCargasViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext()) ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }

        // The callback is always enabled, so every back press while this fragment is started goes
        // through goBackToBurdens instead of the default pop.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackToBurdens()
            }
        }
        // Passing the fragment as lifecycle owner makes the dispatcher drop the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The context is cast to SidebarActivity, so the host must be that activity or this line
        // throws.
        requireContext().run { GenericPlatform.trackScreen((context as SidebarActivity), getString(R.string.AfiliadoEliminacionCargasPaso1)) }
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.eliminacion_de_cargas))

        _binding = FragmentEliminarCargasPaso1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.eliminacion_de_cargas))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a connection the view stays bare: no progress, listeners, email or list are set
        // up, and the adapter is never created.
        if (!requireContext().checkInternetConnection()) {
            return
        }
        startProgressAnimation()
        setupViews()
        loadInitialEmail()
        populateBurdenList(maxVisibleItems)
    }

    private fun startProgressAnimation() {
        // With currentStep 1 and totalSteps 2 this is 50; at one step every 10 ms the bar reaches
        // 50 after about 50 ticks.
        val finalProgress: Int = (100 * currentStep) / totalSteps
        var currentProgress = 0
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    // Runs on the Timer thread; the task stops itself by cancelling the timer once
                    // it reaches finalProgress. After the view is destroyed (a rotation within the
                    // half second) it sets nothing.
                    currentProgress++
                    _binding?.let { it.stepperModule.progressBar.progress = currentProgress }
                    if (currentProgress == finalProgress) {
                        timer.cancel()
                    }
                }
            },
            0,
            10
        )
    }

    private fun setupViews() {
        with(binding) {
            stepperModule.run {
                // Fills the step counter format with 1 and 2.
                stepText.text = resources.getString(R.string.counter_steps).format(currentStep, totalSteps)
                titleText.text = getString(R.string.ingresa_tus_datos)
                detailText.text = getString(R.string.siguiente_paso_fecha_extincion)
                closeIcon.setOnClickListener { showExitDialog() }
            }

            // Call functions to setup TextViews:
            textName.text = getFullName().toTitleCase()
            textRUT.text = formatRut(SessionState.instance.getAppCode())
            textBusiness.text = this@EliminarCargasPaso1Fragment.businessName.toTitleCase()

            // Text Change Listeners:
            textEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Each edit clears any shown error and enables Next exactly when the field is
                // non-empty.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    showEmailError(false, null)
                    if (s.toString().isEmpty()) {
                        setNextButtonEnabled(false)
                    } else {
                        setNextButtonEnabled(true)
                    }
                }
            })

            // List Adapter:
            simpleListAdapter = TwoColumnListAdapter()
            recyclerBurdens.run {
                layoutManager = LinearLayoutManager(context)
                adapter = simpleListAdapter
                visibility = View.VISIBLE
            }

            // On Click Listeners:
            textViewAll.setOnClickListener { toggleShowAll() }
            // A failed check shows the error and keeps Next disabled until the next edit
            // re-enables it.
            btnNext.setOnClickListener {
                if (validateEmail()) {
                    saveEmailContact()
                    navigateToStep2()
                } else {
                    setNextButtonEnabled(false)
                }
            }
        }
    }

    private fun setNextButtonEnabled(enabled: Boolean) {
        binding.run {
            btnNext.isEnabled = enabled
            // Text color follows the enabled state so the button looks disabled when it cannot be
            // pressed.
            when (enabled) {
                true -> btnNext.setButtonTextColor(requireContext(), R.color.black_text)
                false -> btnNext.setButtonTextColor(requireContext(), R.color.disable_text)
            }
        }
    }

    private fun showEmailError(shouldShow: Boolean, errorMessage: String?) {
        binding.run {
            when (shouldShow) {
                true -> {
                    textEmailError.visibility = View.VISIBLE
                    textEmailError.text = errorMessage
                    errorEmailIc.visibility = View.VISIBLE
                    textEmail.setBackgroundResource(R.drawable.red_stroke_box)
                }

                false -> {
                    // The message is INVISIBLE, keeping its space, while the icon is GONE and
                    // frees its space.
                    textEmailError.visibility = View.INVISIBLE
                    errorEmailIc.visibility = View.GONE
                    textEmail.setBackgroundResource(R.drawable.blue_stroke_box)
                }
            }
        }
    }

    /**
     * Picks the starting email in order: stored entries first, then a non-empty initialEmail, then
     * the session's contact email.
     */
    fun loadInitialEmail() {
        val emailList = viewModel.loadCargas(requireContext())!!

        binding.run {
            if (emailList.isNotEmpty()) {
                // Each entry overwrites the field, so the email of the last stored entry is the
                // one shown.
                for (email in emailList) {
                    textEmail.setText(email.email.toString())
                }
            } else {
                // Show email from arguments or default:
                when {
                    (this@EliminarCargasPaso1Fragment.initialEmail != "" && this@EliminarCargasPaso1Fragment.initialEmail != null) -> {
                        textEmail.setText(this@EliminarCargasPaso1Fragment.initialEmail)
                    }
                    else -> {
                        // Throws if the session has no contact data, since the result is forced
                        // non-null.
                        textEmail.setText(SessionState.instance.getPersona()?.mediosDeContacto!!.email)
                    }
                }
            }
        }
    }

    private fun toggleShowAll() {
        with(binding) {
            // The link's own label serves as the state: if it reads ver_menos the full list is
            // showing.
            if (textViewAll.text == getString(R.string.ver_menos)) {
                // Show the list with reduced number of items
                populateBurdenList(maxVisibleItems)
                textViewAll.text = getString(R.string.ver_todas_las_cargas)
            } else {
                // Show all items
                textViewAll.text = getString(R.string.ver_menos)
                populateBurdenList(null)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun populateBurdenList(maxItems: Int?) {
        val items = mutableListOf<List<String>>()
        var count = 0

        for (burdensList in burdensList) {
            // With 7 burdens and maxItems 5, the sixth pass finds count 5, shows the view-all link
            // and stops; with 5 or fewer the link is left as it is.
            if (maxItems != null && count >= maxItems) {
                binding.textViewAll.visibility = View.VISIBLE
                break
            }
            // Throws if a burden has a null name.
            items.add(listOf(getString(R.string.punto_lista), burdensList.nombre!!.toTitleCase()))
            count++
        }

        // The whole row set is replaced, so a full refresh notification follows.
        simpleListAdapter.replaceItems(items)
        simpleListAdapter.notifyDataSetChanged()
    }

    private fun showExitDialog() {
        if (requireContext().checkInternetConnection()) {
            // The fragment passes itself as the dialog's OpenListener, so the dialog reports back
            // through onOpen.
            ErrorDialog().createCloseProcessDialog(
                requireContext(),
                getString(R.string.titulo_cerrar_proceso_eliminar_carga),
                getString(R.string.descripcion_cerrar_proceso_eliminar_carga),
                getString(R.string.continuar_eliminando),
                getString(R.string.salir_proceso),
                this
            ).show()
        }
    }

    private fun saveEmailContact() {
        val email = binding.textEmail.text.toString()
        // Invalid or empty text saves nothing and leaves the stored entries untouched.
        if (isValidEmail(email)) {
            val existingCargas =
                viewModel.loadCargas(requireContext())!!
            // The date of the last stored entry is carried over; it must be read before
            // clearCargas wipes the entries.
            var uid: String = ""
            if (existingCargas.isNotEmpty()) {
                for (existingCarga in existingCargas) {
                    uid = existingCarga.date.orEmpty()
                }
            }
            // A single entry replaces all stored ones, keyed by the session's extra value and
            // carrying the typed email.
            val carga = CargaEntity(
                idCargas = 0, rut = SessionState.instance.getExtra(),
                email = email, date = uid
            )
            // Clearing runs before saving so only the new entry remains.
            viewModel.clearCargas(requireContext())
            viewModel.saveCarga(carga, requireContext())
        }
    }

    /**
     * Without a connection the back press is consumed and nothing happens.
     */
    private fun goBackToBurdens() {
        if (requireContext().checkInternetConnection()) {
            // Stops the progress timer before leaving so it no longer ticks once the fragment is
            // popped.
            timer.cancel()
            // A valid email typed here is kept for the next visit to this step.
            saveEmailContact()
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * Step two is added on top of this fragment under R.id.mainfragment, so popping it returns
     * here with the view intact.
     */
    private fun navigateToStep2() {
        if (requireContext().checkInternetConnection()) {
            (context as SidebarActivity).supportFragmentManager.beginTransaction()
                .add(
                    R.id.mainfragment,
                    EliminarCargasPaso2Fragment(
                        burdensIdList = burdensIdList,
                        burdensList = burdensList,
                        company_id = companyId,
                        user_id = personId,
                        email = binding.textEmail.text.toString()
                    ),
                    requireContext().getString(R.string.eliminacion_de_cargas)
                )
                .addToBackStack("EliminarCargasPaso2Fragment")
                .commit()
        }
    }

    /**
     * Empty text and malformed text give different messages; only a non-empty, well-formed address
     * passes.
     */
    private fun validateEmail(): Boolean {
        return when {
            binding.textEmail.text.toString().isEmpty() -> {
                showEmailError(true, getString(R.string.datoNecesario))
                false
            }

            !isValidEmail(binding.textEmail.text.toString()) -> {
                showEmailError(true, getString(R.string.email_invalido))
                false
            }

            else -> true
        }
    }

    /**
     * Drops the stored entries and pops back to the entry named EliminarCargasFragment, inclusive,
     * which also removes this step and anything above it.
     */
    override fun onOpen(customDialog: ErrorDialog) {
        viewModel.clearCargas(requireContext())
        (activity as SidebarActivity).supportFragmentManager.popBackStack("EliminarCargasFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
