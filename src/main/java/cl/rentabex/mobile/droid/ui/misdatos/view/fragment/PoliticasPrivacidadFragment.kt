/*
 * Shows the privacy policies in an expandable list. A view model is built through a factory that
 * chains the API client, a data source and a repository. Once the view exists, the fragment
 * observes the view model's state and then asks it for the data. Each state either toggles the
 * sidebar's loading indicator, adds a header view or installs a fresh adapter. Back presses are
 * intercepted and close the screen only while a connection is available.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view.fragment

import app.adapter2.PrivacyExpandableListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.binding.PoliticaHeaderBinding
import app.binding.PrivacyPoliciesBinding
import apigee.api.ApiClient
import app.politicas.PoliticaDetalle
import app.privacy.PrivacyPolicyViewModel
import app.privacy.PrivacyViewModelFactory
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.checkInternetConnection

class PoliticasPrivacidadFragment : Fragment() {

    private var _binding: PrivacyPoliciesBinding? = null
    private val binding get() = _binding!!

    /**
     * The viewModels delegate is lazy, so this factory lambda first runs on the first access in
     * onViewCreated, when requireContext is valid; the view model is scoped to this fragment.
     */
    private val viewModel: PrivacyPolicyViewModel by viewModels {
        val api = ApiClient.apigeeApi
        val apigeeDataSource = DataSource(api, requireContext())
        val apigeeRepository = ApigeeRepositoryImpl(apigeeDataSource)
        PrivacyViewModelFactory(
            repository = apigeeRepository,
        )
    }

    /**
     * Assigned only when a ContentState arrives, so reading it before then throws.
     */
    private lateinit var adapter: PrivacyExpandableListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback handles back presses only while the
        // fragment is active and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.politicas_privacidad))
        _binding = PrivacyPoliciesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        // Set again on resume so the title is restored when this screen returns to the foreground
        // after another one changed it.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.politicas_privacidad))
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is bound to the view lifecycle, so updates stop when the view is destroyed;
        // the request is issued right after registering.
        viewModel.getState().observe(viewLifecycleOwner, ::handleState)
        viewModel.getConvenio(requireContext())
        // Casting the context requires the host activity to be a SidebarActivity, otherwise this
        // throws ClassCastException.
        GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.politicasPrivacidad))
    }

    private fun handleState(state: PrivacyPolicyViewModel.PolicyUiState) {
        when (state) {
            is PrivacyPolicyViewModel.PolicyUiState.LoadingState -> SidebarActivity.helper.setLoadingVisible(state.isLoading)
            is PrivacyPolicyViewModel.PolicyUiState.SectionSelected -> showHeader()
            is PrivacyPolicyViewModel.PolicyUiState.ContentState -> showPolicies(state.headers, state.children)
        }
    }

    private fun handleBack() {
        popBackStack()
    }
    private fun popBackStack() {
        // Navigation back only happens while there is an internet connection
        val isConnection = checkInternetConnection(requireContext())
        // When offline the press is still consumed by the callback, so nothing happens and the
        // user stays on this screen.
        if(isConnection) (context as SidebarActivity).supportFragmentManager.popBackStack()
    }
    private fun showHeader() {
        addHeaderView()
    }

    private fun addHeaderView() {
        val headerBinding = PoliticaHeaderBinding.inflate(layoutInflater)
        // Every SectionSelected state adds one more header view on top of the list.
        binding.list.addHeaderView(headerBinding.root)
    }
    /**
     * Each ContentState builds a new adapter and replaces the previous one, so the list shows only
     * the latest headers and children.
     */
    private fun showPolicies(header: List<String>, children: HashMap<String, List<PoliticaDetalle>>) {
        adapter = PrivacyExpandableListAdapter(
            context = requireContext()
        )
        adapter.headers = header
        adapter.children = children
        binding.list.setAdapter(adapter)
    }
}
