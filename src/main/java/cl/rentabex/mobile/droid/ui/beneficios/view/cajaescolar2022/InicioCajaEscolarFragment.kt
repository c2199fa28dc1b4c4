/*
 * Loads the member's dependents for the campaign, then the campaign's agreements, and shows both
 * in one list. The second request starts only after the first succeeds with dependents. The
 * loading indicator stays on across both requests. Any failure adds the error screen on top
 * through the host SidebarActivity, whose static helper also sets the title.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import apigee.api.ApiClient
import app.beneficios2.CajaEscolarAdapter
import app.beneficios2.InicioCajaEscolarViewModel
import app.beneficios2.InicioCajaEscolarViewModelFactory
import app.binding.SchoolBoxHomeBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.Result2
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import rentabex.cla.R

/**
 * School box (2022 flow, Navigator "nav_cajaescolar"): the member's dependents of campaign 8 with
 * the state of their box, from which step 1 (choose a store) or step 4 (see the box) opens. A
 * failed load, or a member without dependents, leads to ErrorCajaEscolarFragment.
 */
class InicioCajaEscolarFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if read outside that span.
     */
    private var _binding: SchoolBoxHomeBinding? = null
    private val binding get() = _binding!!

    /**
     * Built lazily on first access, which happens in onViewCreated when the context is available.
     */
    private val viewModel: InicioCajaEscolarViewModel by viewModels {
        InicioCajaEscolarViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.helper.setTitleText(getString(R.string.titulo_caja_escolar))
        _binding = SchoolBoxHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set again on resume so the title comes back when this screen is shown again.
        SidebarActivity.helper.setTitleText(getString(R.string.titulo_caja_escolar))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chargesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The list scrolls with the surrounding page instead of on its own.
        binding.chargesRecyclerView.isNestedScrollingEnabled = false
        binding.accreditButton.setOnClickListener {
            ErrorDialog().createSchoolCajaMoreInfoDialog(requireContext(), "acreditarCargas").show()
        }
        binding.popupLink.setOnClickListener {
            ErrorDialog().createSchoolCajaMoreInfoDialog(requireContext(), "salirCaja").show()
        }
        // The button and the arrow toggle the same text.
        binding.upDownButton.setOnClickListener { toggleBeneficiaryText() }
        binding.popupArrow.setOnClickListener { toggleBeneficiaryText() }
        binding.downArrowButton.setOnClickListener {
            // Scrolls the page down to where the list starts.
            binding.root.smoothScrollTo(0, binding.chargesRecyclerView.top)
        }
        loadCargas()
    }

    /**
     * The text on who gets the box opens and closes under the arrow.
     */
    private fun toggleBeneficiaryText() {
        // Anything other than VISIBLE, GONE or INVISIBLE alike, counts as closed, so the first tap
        // opens it.
        val open = binding.beneficiaryTextLayout.visibility != View.VISIBLE
        binding.beneficiaryTextLayout.visibility = if (open) View.VISIBLE else View.GONE
        // The arrow turns 180 degrees while the text is open.
        binding.popupArrow.rotation = if (open) 180f else 0f
    }

    private fun loadCargas() {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.getCargasBeneficios(SessionState.rut, CAMPANA).observe(viewLifecycleOwner) { cargas ->
            when (cargas) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Failure -> showError()
                is Result2.Success -> {
                    val respuesta = cargas.value.respuesta
                    // A null answer or an empty dependents list is treated like a failure, and in
                    // that case the agreements are never requested.
                    if (respuesta == null || respuesta.cargas.isNullOrEmpty()) showError() else loadConvenios(respuesta)
                }
            }
        }
    }

    private fun loadConvenios(respuesta: BeneficioCargasResponse) {
        // Loading stays on here, and only this request's success hides it.
        viewModel.getConveniosCajaEscolar(CAMPANA).observe(viewLifecycleOwner) { convenios ->
            when (convenios) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Failure -> showError()
                is Result2.Success -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    // The adapter gets both answers together, so the list appears only after both
                    // requests succeed.
                    binding.chargesRecyclerView.adapter = CajaEscolarAdapter(respuesta, convenios.value)
                }
            }
        }
    }

    /**
     * Adds rather than replaces, so this screen stays beneath and Back returns to it; the cast
     * requires the host to be SidebarActivity.
     */
    private fun showError() {
        SidebarActivity.helper.setLoadingVisible(false)
        (context as SidebarActivity).supportFragmentManager.beginTransaction()
            .add(R.id.mainfragment, ErrorCajaEscolarFragment(), getString(R.string.titulo_caja_escolar))
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    /**
     * The campaign id sent with both requests.
     */
    companion object {
        /** The school box campaign. */
        const val CAMPANA = "8"
    }
}
