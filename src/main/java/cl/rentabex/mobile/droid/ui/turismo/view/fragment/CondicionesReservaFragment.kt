/*
 * Shows the reservation conditions as an expandable list grouped under headings. Once the view
 * exists, it observes the policies view model and asks it to load. A Loaded state feeds its
 * headers and children into one adapter that is kept for the fragment's lifetime. Going back, from
 * either the system back button or the footer button, pops the sidebar activity's back stack only
 * when a connection is reported. The screen is reported to tracking each time the view is created.
 */
package cl.rentabex.mobile.droid.ui.turismo.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.adapters.GroupedListAdapter
import app.binding.ConditionsTextHeaderBinding
import app.binding.NodeCondicionesButtonsFooterBinding
import app.binding.ReservationTermsBinding
import app.turismo.viewmodel.PoliciesViewModel
import app.turismo.viewmodel.PoliciesViewModelFactory
import app.util.checkInternetConnection
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.appdynamics.eumagent.runtime.c_2
import reservations.CondicionReserva as ReservationCondition

class CondicionesReservaFragment : Fragment() {
    companion object {
        fun newInstance(): CondicionesReservaFragment {
            return CondicionesReservaFragment()
        }
    }

    /**
     * The adapter is created once per fragment instance, so it outlives view recreation;
     * populateConditions replaces its data on each load.
     */
    private val adapter = GroupedListAdapter()
    private var _binding: ReservationTermsBinding? = null
    /**
     * Valid only while the view exists; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewmodel: PoliciesViewModel by viewModels { PoliciesViewModelFactory() }

    private fun handleState(state: PoliciesViewModel.PolicyState) {
        // Any state other than Loaded leaves the list unchanged.
        when (state) {
            is PoliciesViewModel.PolicyState.Loaded -> {
                populateConditions(headers = state.headers, children = state.children)
            }
        }
    }

    private fun goBack() {

        // Without a connection, the back press is still consumed and the user stays on this
        // screen. The cast requires the host activity to be a SidebarActivity.
        if (requireContext().checkInternetConnection()) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * Generación de listado expandible de condiciones.
     */
    private fun populateConditions(
        headers: List<String>, children: HashMap<String, List<ReservationCondition>>
    ) {
        adapter.headers = headers
        adapter.children = children
        binding.termsList.setAdapter(adapter)

        // contraer todas las secciones menos la que se expandió.
        binding.termsList.setOnGroupExpandListener { i ->
            headers.forEachIndexed { index, _ ->
                if (i != index) {
                    // Example: with three headers, expanding group 1 collapses groups 0 and 2, so
                    // at most one section stays open.
                    binding.termsList.collapseGroup(index)
                }
            }
        }

        // footer de vuelta.
        if (binding.termsList.footerViewsCount == 0) {
            // The count check stops a repeated Loaded state on the same view from adding a second
            // footer.
            val footerBinding = NodeCondicionesButtonsFooterBinding.inflate(layoutInflater)
            c_2.E(footerBinding.backButton) { goBack() }
            binding.termsList.addFooterView(footerBinding.root)
        }

        // cabecera.
        if (binding.termsList.headerViewsCount == 0) {
            // The same guard keeps a single header across repeated loads.
            val headerBinding = ConditionsTextHeaderBinding.inflate(layoutInflater)
            binding.termsList.addHeaderView(headerBinding.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as its lifecycle owner, so it intercepts back only while
        // the fragment is started, and it replaces the default pop.
        val accept = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            this, accept
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ReservationTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner stops delivery once the view is destroyed, so handleState never
        // touches a cleared binding.
        viewmodel.state.observe(viewLifecycleOwner) {
            handleState(it)
        }
        // Loading is requested after observing so that the Loaded state reaches this view; each
        // new view triggers another load.
        viewmodel.loadPolicies()
        GenericPlatform.trackScreen(context as SidebarActivity, "condiciones reserva")
    }
}
