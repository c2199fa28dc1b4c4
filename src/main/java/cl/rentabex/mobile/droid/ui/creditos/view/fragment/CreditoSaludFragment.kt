/*
 * Shows a health credit screen built from two view model calls and lets the user switch the credit
 * on or off. After a connectivity check, onViewCreated starts observeBalance, whose success fills
 * the pharmacy and health center cards and then starts observeConsult, whose success sets the
 * activated or deactivated state and reveals the main layout. Tapping the status row flips the
 * switch, sends a consent code through updateConsent and, on success, reloads the balance and
 * shows the result. The nullable binding is shared by every binding method, so they may only run
 * between onCreateView and onDestroyView. Error, movements and info screens are added over
 * R.id.mainfragment on the host SidebarActivity's back stack.
 */
package cl.rentabex.mobile.droid.ui.creditos.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.FragmentCreditoSaludBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.result.ResultStatus
import app.session2.SessionState
import app.util.Result2
import app.util.boldText
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.getFullName
import app.util.setTextColor as setTextColorRes
import app.util.showCustomToast
import app.util.toTitleCase
import app.viewmodel2.CreditoSaludViewModel
import app.viewmodel2.RepoViewModelFactory
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.BalanceResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEConsultResponse
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.ProcesoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class CreditoSaludFragment : Fragment(R.layout.fragment_credito_salud) {

    /**
     * Set in onCreateView and cleared in onDestroyView; each later `!!` access throws if it runs
     * while no view exists.
     */
    private var binding : FragmentCreditoSaludBinding? = null
    /**
     * Built lazily on first access, so requireContext here needs the fragment to be attached by
     * then.
     */
    private val viewModel by viewModels<CreditoSaludViewModel> {
        RepoViewModelFactory(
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
        arguments?.let {
        }

        // Back presses go to popBackStack, which returns early when offline, so back does nothing
        // without a connection.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStack()
            }
        }

        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The title is set again in onResume so it comes back when fragments added on top are
        // popped.
        SidebarActivity.setTitleText(requireContext().getString(R.string.ecfg_title))
        binding = FragmentCreditoSaludBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(requireContext().getString(R.string.ecfg_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offline, neither data loading nor click listeners are set up, so the inflated layout
        // stays inert.
        if(!checkInternetConnection(requireContext())) return

        // Passing true makes the Loading state show the sidebar loader for the first load.
        observeBalance(true)
        setupViews()
    }

    /**
     * Both error paths hide the loader and stack the error screen on top.
     */
    private fun onBalanceErrorBack() {
        SidebarActivity.setLoadingVisible(false)
        showErrorProcess()
    }

    private fun onConsultErrorBack() {
        SidebarActivity.setLoadingVisible(false)
        showErrorProcess()
    }

    /**
     * The loader shown during the balance load stays visible through this call until bindConsult
     * hides it.
     */
    private fun onLoadingPending() {
        // No sidebar loading for consult
    }

    private fun showSidebar() {
        SidebarActivity.setLoadingVisible(true)
    }

    private fun onLoginBackToSidebar() {
        SidebarActivity.setLoadingVisible(false)
        showErrorProcess()
    }

    /**
     * The cast throws ClassCastException if the host activity is not a SidebarActivity; the error
     * screen is added rather than replacing, so this fragment stays underneath.
     */
    private fun showErrorProcess() {
        val host = context as SidebarActivity
        val fm = host.supportFragmentManager
        val tx = fm.beginTransaction()
        tx.add(
            R.id.mainfragment,
            ProcesoFragment(
                requireContext().getString(R.string.ecfg_title),
                requireContext().getString(R.string.volver_a_creditos),
                "CreditoSaludFragment",
                ResultStatus.ERROR,
                requireContext().getString(R.string.creditos),
            ),
            requireContext().getString(R.string.ecfg_title)
        )
            .addToBackStack("ErrorProcesoFragment")
        tx.commit()
    }

    /**
     * This pops the newest entry on the host's back stack, whichever transaction added it.
     */
    private fun popBackStack() {
        if (!checkInternetConnection(requireContext())) return
        val host = context as SidebarActivity
        val fm = host.supportFragmentManager
        fm.popBackStack()
    }
    /**
     * Each call adds a new observer bound to the view lifecycle, so calling it again after a
     * consent change leaves both observers on the LiveData that getBalance returns.
     */
    private fun observeBalance(withSidebar: Boolean) {
        if(!checkInternetConnection(requireContext())) return

        viewModel.getBalance().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> {
                    onBalanceErrorBack()
                }

                is Result2.Loading -> setSidebarVisible(withSidebar)
                is Result2.Success -> bindBalance(result.value)
            }
        }
    }

    /**
     * With false, Loading leaves the loader as it is rather than hiding it.
     */
    private fun setSidebarVisible(withSideBar: Boolean) {
        if (withSideBar)
            SidebarActivity.setLoadingVisible(true)
    }

    /**
     * A null vSaldo_out throws here. The same saldo feeds both cards, with period index 0 for
     * pharmacy and 1 for health center; for saldo 0 the quota lines are hidden, and for saldo 5000
     * they are shown.
     */
    private fun bindBalance(balance: BalanceResponse) {
        val binding = this.binding!!
        val saldo = balance.vSaldo_out!!


        binding.pharmacyCard.imgIcon.setImageResource(R.drawable.ic_farmacia)
        binding.pharmacyCard.textDetail2.text = getString(R.string.farmacias)
        binding.pharmacyCard.textAmount.text = viewModel.formatPeriod(0, saldo)

        if (saldo > 0) {
            binding.pharmacyCard.textQuota.visibility = View.VISIBLE
            binding.pharmacyCard.textQuota.text = getString(R.string.hasta_en_3_cuotas)
            boldText(binding.pharmacyCard.textQuota,"3 cuotas")
        } else binding.pharmacyCard.textQuota.visibility = View.GONE

        binding.healthCenterCard.imgIcon.setImageResource(R.drawable.ic_centro_medico)
        binding.healthCenterCard.textDetail2.text = getString(R.string.centros_medicos)
        binding.healthCenterCard.textAmount.text = viewModel.formatPeriod(1, saldo)

        if (saldo > 0) {
            binding.healthCenterCard.textQuota.visibility = View.VISIBLE
            binding.healthCenterCard.textQuota.text = getString(R.string.hasta_en_3_cuotas)
            boldText(binding.healthCenterCard.textQuota,"3 cuotas")
        } else binding.healthCenterCard.textQuota.visibility = View.GONE

        binding.healthCenterCard.textQuota.text = getString(R.string.hasta_en_6_cuotas)
        boldText(binding.healthCenterCard.textQuota,"6 cuotas")


        // The click handler reads vSaldo_out again from the captured response and passes it to the
        // info screen.
        binding.informationLayout.setOnClickListener {
            openMasInformacion(balance.vSaldo_out!!)
        }

        // The status request starts only after a successful balance, so every balance reload also
        // triggers a new status observation.
        observeConsult()
    }

    private fun observeConsult() {
        viewModel.getCreditStatus().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> onConsultErrorBack()

                is Result2.Loading -> onLoadingPending()
                is Result2.Success -> {
                    bindConsult(result.value)
                }
            }
        }
    }


    /**
     * A perCreeme of 0 shows the credit as activated, and any other value shows it as deactivated.
     * This step always shows the current credits layout, reveals mainLayout and hides the loader,
     * which ends the loading chain.
     */
    private fun bindConsult(value: CEConsultResponse) {
        val binding = this.binding!!
        updateStateViews(value.result.perCreeme == 0)

        binding.currentCreditsLayout.visibility = View.VISIBLE
        binding.noCurrentCreditsLayout.visibility = View.GONE

        binding.mainLayout.visibility = View.VISIBLE
        SidebarActivity.setLoadingVisible(false)

    }

    private fun setupViews() {
        val binding = this.binding!!

        binding.nameText.text = getFullName().toTitleCase()
        binding.rutText.text = SessionState.appCode.formatRut()
        // The switch is flipped before the request, and the new state picks the code. For example,
        // an unchecked switch becomes checked and sends "0"; a checked one becomes unchecked and
        // sends "1".
        binding.statusLayout.setOnClickListener {
            // Offline, the switch keeps its state and no request is sent.
            if(!checkInternetConnection(requireContext())) return@setOnClickListener
            binding.statusSwitch.isChecked = !binding.statusSwitch.isChecked
            updateConsent(
                if (binding.statusSwitch.isChecked) "0"
                else "1"
            )
        }

        binding.returnButton.setOnClickListener {
            popBackStack()
        }

        binding.movementsLayout.setOnClickListener {
            openMovimientos()
        }
    }

    private fun updateConsent(mtipdt: String) {
        // Loading shows the loader, Failure hides it and opens the error screen, and Success
        // continues in handleUpdateResult.
        viewModel.setCreditStatus(mtipdt).let { consentResult ->
            consentResult.observe(viewLifecycleOwner) { result ->

                when (result) {
                    is Result2.Failure -> onLoginBackToSidebar()
                    is Result2.Loading -> showSidebar()
                    is Result2.Success -> {
                        handleUpdateResult(mtipdt)
                    }
                }
            }
        }
    }

    private fun handleUpdateResult(mtipdt: String) {
        // Passing false keeps this reload from showing the loader again; bindConsult hides the
        // loader that showSidebar left visible.
        observeBalance(false)
        // This runs before the reload finishes, so bindConsult later overwrites the state with the
        // server's perCreeme value.
        showActivationResult(mtipdt)
    }
    private fun showActivationResult(mtipdt: String) {

        // Only "0" counts as activation and shows the success toast; every other code just shows
        // the deactivated style.
        when (mtipdt) {
            "0" -> {
                updateStateViews(true)
                showCustomToast(
                    requireActivity(), requireContext(),
                    R.layout.custom_success_toast,
                    getString(R.string.credito_activado_con_exito),
                    0
                )
            }
            else -> {
                updateStateViews(false)
            }
        }
    }

    /**
     * This sets the switch as well, so whatever state is applied last overrides the user's tap.
     * True gives blue amounts and hides the alert; false gives gray amounts and shows the alert.
     */
    private fun updateStateViews(state: Boolean) {
        val binding = this.binding!!

        if (state) {
            binding.statusSwitch.isChecked = true
            binding.statusText.text = getString(R.string.activado)
            binding.statusText.setBackgroundResource(R.drawable.credits_state_paid)
            binding.pharmacyCard.textAmount.setTextColorRes(requireContext(),R.color.blue_title)
            binding.pharmacyCard.textQuota.setTextColorRes(requireContext(),R.color.blue_title)
            binding.healthCenterCard.textAmount.setTextColorRes(requireContext(),R.color.blue_title)
            binding.healthCenterCard.textQuota.setTextColorRes(requireContext(),R.color.blue_title)
            binding.alertLayout.visibility = View.GONE
        } else {
            binding.statusSwitch.isChecked = false
            binding.statusText.text = getString(R.string.desactivado)
            binding.statusText.setBackgroundResource(R.drawable.credits_state_defaulter)
            binding.pharmacyCard.textAmount.setTextColorRes(requireContext(),R.color.blue_gray)
            binding.pharmacyCard.textQuota.setTextColorRes(requireContext(),R.color.blue_gray)
            binding.healthCenterCard.textAmount.setTextColorRes(requireContext(),R.color.blue_gray)
            binding.healthCenterCard.textQuota.setTextColorRes(requireContext(),R.color.blue_gray)
            binding.alertLayout.visibility = View.VISIBLE
        }
    }

    private fun openMovimientos() {
        if(!checkInternetConnection(requireContext())) return

        // The movements screen is added over this fragment and is named on the back stack, so a
        // back press returns here.
        val host = context as SidebarActivity
        val fm = host.supportFragmentManager
        val tx = fm.beginTransaction()
        tx.add(
            R.id.mainfragment,
            MovimientosCSFragment(),
            requireContext().getString(R.string.ecfg_title)
        ).addToBackStack("MovimientosCSFragment")
        tx.commit()
    }

    /**
     * The saldo is passed in as captured at click time, with no connectivity check before the
     * screen opens.
     */
    private fun openMasInformacion(saldo: Int) {
        val host = context as SidebarActivity
        val fm = host.supportFragmentManager
        val tx = fm.beginTransaction()
        tx.add(
            R.id.mainfragment,
            MasInformacionCSFragment.newInstance(saldo),
            requireContext().getString(R.string.ecfg_title)
        ).addToBackStack("MasInformacionCSFragment")
        tx.commit()
    }
}
