/*
 * Lays out the medical licence menu. It sets the sidebar title, fills each card's label from a
 * string resource and binds the card's click to open, passing the fragment, tag and back stack
 * name for that card. The binding is valid only between onCreateView and onDestroyView.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.MedicalLicenseHomeBinding
import app.binding.MenuItemBinding
import app.util.checkInternetConnection
import app.util.getUserType
import app.util.sendAnalyticsScreen
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

/**
 * Landing screen for medical licences, opened from the drawer, the home and the Navigator. It has
 * three cards: my licences, entering a licence and the frequent questions; each opens its screen
 * in R.id.mainfragment on the back stack.
 */
class HomeLicenciaMedicaFragment : Fragment() {

    private var _binding: MedicalLicenseHomeBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before inflating, and set again in onResume so the title is restored when the member
        // comes back from a card's screen.
        SidebarActivity.setTitleText(getString(R.string.licencias_medicas))
        _binding = MedicalLicenseHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = getString(R.string.licencias_medicas)
        binding.descriptionText.text = getString(R.string.lic_home_descripcion)
        setupCard(binding.licencesSection, R.string.mis_licencias_medicas) {
            open(LicenciaFragment(), getString(R.string.mis_licencias_medicas), "LicenciaFragment")
        }
        setupCard(binding.createLicencesSection, R.string.ingreso_licencias_medicas) {
            open(IngresoLMInformacionFragment(), getString(R.string.ingreso_licencia_medica), "IngresoLMInformacionFragment")
        }
        setupCard(binding.commonQuestionsSection, R.string.lic_preguntas_frecuentes) {
            open(PreguntasFrecuentesLicenciasFragment(), getString(R.string.lic_preguntas_frecuentes), "PreguntasFrecuentesLicenciasFragment")
        }
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(getString(R.string.licencias_medicas))
        // The analytics screen name is the fixed "LicenciasMedicas", not the translated title.
        sendAnalyticsScreen(requireActivity(), "LicenciasMedicas", getUserType())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * All cards share the MenuItemBinding layout; only the label and the click action differ.
     */
    private fun setupCard(card: MenuItemBinding, title: Int, onClick: () -> Unit) {
        card.menuText.text = getString(title)
        card.layoutMenu.setOnClickListener { onClick() }
    }

    /**
     * With no connection nothing opens.
     */
    private fun open(fragment: Fragment, tag: String, backStackName: String) {
        // Otherwise the card's screen replaces this one in R.id.mainfragment, and back returns
        // here.
        if (!requireContext().checkInternetConnection()) return
        (requireActivity() as SidebarActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.mainfragment, fragment, tag)
            .addToBackStack(backStackName)
            .commit()
    }
}
