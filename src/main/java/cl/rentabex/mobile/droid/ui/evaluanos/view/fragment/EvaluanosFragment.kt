/*
 * Runs an in-app rating form with a star rating. For three stars or fewer it also shows an area
 * spinner, reason checkboxes and a comment box. Four or more stars skips any network call: it
 * opens the good-rate thank-you fragment and stores the good-rate wait time. Lower ratings are
 * posted through the view model, whose UiState LiveData then drives the loading indicator, an
 * error screen or the bad-rate thank-you fragment. Both the rating bar and the spinner listeners
 * call updateFormVisibility, which decides which sections show and whether sending is allowed.
 */
package cl.rentabex.mobile.droid.ui.evaluanos.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.EvaluationFormBinding
import components.SpinnerHelper
import app.evaluation.viewmodel.EvaluanosViewModel as EvaluationViewModel
import app.evaluation.viewmodel.EvaluationViewModelFactory
import feedback.FeedbackOptions
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.result.ResultStatus as ProcessStatusType
import app.util.AppUtils
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.hideKeyboard
import app.util.isNetworkAvailable
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.ProcesoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class EvaluanosFragment : Fragment() {
    private var _binding: EvaluationFormBinding? = null
    /**
     * Reading binding throws until onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    /**
     * selectedAreaId stays 0 until the spinner reports an index inside the titles array, and it is
     * the id passed to postEvaluation.
     */
    var selectedAreaId = 0
    var selectedArea = ""
    /**
     * Keeps the spinner's hint text so updateFormVisibility can refuse it as a chosen area.
     */
    private var areaHint = ""

    /**
     * The factory runs on the first read of viewModel, which here happens in onViewCreated, so
     * requireContext() inside it has an attached context.
     */
    private val viewModel: EvaluationViewModel by viewModels {
        EvaluationViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback takes back presses
        // only while the fragment is started, and it is dropped when the fragment is destroyed.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitEvaluation()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this,backCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EvaluationFormBinding.inflate(inflater, container, false)

        //Setearlo al boton
        binding.buttonSend.setOnClickListener {
            hideKeyboard(it)
            // When offline, only the error dialog is shown and nothing is submitted.
            if (requireContext().isNetworkAvailable()) {
                submitEvaluation()
            } else {
                ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefills the email from the session; a missing persona or contact passes null to
        // setText.
        binding.emailEvaluanos.setText(SessionState.instance.persona?.mediosDeContacto?.email)
        setupRatingBar()
        setupPlatformSpinner()
        setupCommentHint()
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            handleViewState(state)
        }
    }

    private fun setupRatingBar() {
        val ratingBar = binding.ratingBar
        ratingBar.numStars = 5

        ratingBar.setOnRatingBarChangeListener { _, _, _ ->
            updateFormVisibility()
        }
    }

    private fun setupPlatformSpinner() {
        val spinnerHelper = SpinnerHelper(binding.spinnerPlataforma)
        val titles =  FeedbackOptions.options.map{it.title}.toTypedArray()

        areaHint = resources.getString(R.string.evaluacion_lista_plataformas_hint)
        spinnerHelper.setItems(titles, areaHint)

        spinnerHelper.setOnItemSelected { index ->
            if (index >= 0 && index <= titles.lastIndex) {
                selectedArea =  titles[index]
                selectedAreaId = FeedbackOptions.options[index].id
                Log.e("area","check ${selectedArea} ${selectedAreaId}")

                updateFormVisibility()
            }
        }
    }

    private fun updateFormVisibility() {
        val rating = binding.ratingBar.rating.toInt()
        // toInt truncates, so 3.5 stars counts as 3 and keeps the detailed sections visible.
        val showElements = rating <= 3

        // For example, 0 stars falls to the else branch and disables the button, 2 stars with no
        // area chosen disables it, and 5 stars enables it whatever the area.
        binding.buttonSend.isEnabled = when (rating) {
            in 1..3 -> selectedArea.isNotEmpty() && selectedArea != areaHint
            else -> rating >= 4
        }

        val visibility = if (showElements) View.VISIBLE else View.GONE

        binding.layoutComments.visibility = visibility
        binding.layoutSpinnerPlataforma.visibility = visibility
        binding.layoutCheckboxes.visibility = visibility
        binding.layoutEditText.visibility = visibility
        // The blank layout takes the place of the detailed sections when the rating is four or
        // more.
        binding.layoutBlanck.visibility = if (showElements) View.GONE else View.VISIBLE
    }

    private fun setupCommentHint() {
        val OpinionEvaluanos = binding.opinionEvaluanos
        OpinionEvaluanos.hint = "Escribe aquí"

        // Clears the hint while the field has focus and restores it when focus leaves.
        OpinionEvaluanos!!.setOnFocusChangeListener { _, hasFocus ->
            OpinionEvaluanos.hint = if (hasFocus) null else "Escribe aquí"
        }
    }

    /**
     * Collects fixed labels in checkbox order and returns an empty list when nothing is checked.
     */
    private fun getSelectedReasons(): List<String> {
        val reasons = mutableListOf<String>()

        if (binding.checkLicenciasMedicas.isChecked) reasons.add("Licencias Médicas")
        if (binding.checkCredito.isChecked) reasons.add("Crédito")
        if (binding.checkBeneficios.isChecked) reasons.add("Beneficios")
        if (binding.checkAhorro.isChecked) reasons.add("Ahorro")
        if (binding.checkOtra.isChecked) reasons.add("Otra")


        return reasons
    }

    private fun exitEvaluation() {
        // When offline, back does nothing and the form stays. Otherwise the top back stack entry
        // is popped synchronously.
        if (requireContext().checkInternetConnection()) {
            SidebarActivity.setHomeVisible(false)
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            fragmentManager.popBackStackImmediate()
        }
    }

    private fun trackBadRate() {
        AppUtils.instance.saveNextAskTime(requireContext(), AppUtils.WaitTime.BADRATE)
    }

    private fun trackGoodRate() {
        AppUtils.instance.saveNextAskTime(requireContext(), AppUtils.WaitTime.GOODRATE)
    }

    /**
     * Success always leads to the bad-rate screen, because only ratings below four go through the
     * view model.
     */
    private fun handleViewState(state: EvaluationViewModel.UiState){
        when (state) {
            is EvaluationViewModel.UiState.ErrorState -> showErrorScreen()
            is EvaluationViewModel.UiState.LoadingState -> SidebarActivity.showLoading(state.loading)
            is EvaluationViewModel.UiState.SuccessState -> navigateToBadRateFinal()
        }
    }

    private fun showErrorScreen() {
        // ErrorState brings no loading flag of its own, so the indicator is hidden here before the
        // error screen opens.
        SidebarActivity.showLoading(false)
        navigateToErrorProcess()
    }

    private fun navigateToErrorProcess() {
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val processFragment = ProcesoFragment(
            getString(R.string.evaluanos_tittle),
            getString(R.string.volver_home),
            "IngresoHome",
            ProcessStatusType.ERROR,
            getString(R.string.mas_caja)
        )
        // Adds the screen on top of the main container rather than replacing it, so this form
        // stays underneath, and the named back stack entry lets back return to it.
        transaction.add(
            R.id.mainfragment,
            processFragment,
            requireContext().getString(R.string.eliminacion_de_cargas)
        )
        transaction.addToBackStack("ErrorProcesoFragment")
        transaction.commit()
    }

    private fun navigateToBadRateFinal() {
        val binding = binding
        SidebarActivity.showLoading(false)

        // When offline at this point, loading is hidden but the form stays, even though the
        // evaluation was already posted.
        if(requireContext().checkInternetConnection()){
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.mainfragment, EvaluanosRateBadFinalFragment())
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    private fun navigateToGoodRateFinal() {
        val binding = binding
        if(requireContext().checkInternetConnection()){
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.mainfragment, EvaluanosRateGoodFinalFragment())
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    fun submitEvaluation() {
        val binding = binding
        val rating = binding.ratingBar.rating.toInt()

        // The good-rate wait time is saved even if navigateToGoodRateFinal skipped navigation for
        // lack of network.
        if(rating >= 4){
            navigateToGoodRateFinal()
            trackGoodRate()
        }else{
            val reasons = getSelectedReasons()
            val email= binding.emailEvaluanos.text
            val opinion= binding.opinionEvaluanos.text.toString()

            // The email is passed as the field's editable text, not as a String.
            viewModel.postEvaluation(rating, reasons,email,opinion,selectedAreaId)
            trackBadRate()
        }
    }
}
