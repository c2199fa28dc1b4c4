/*
 * Shows the number of a medical license whose documents were already sent, with a back button that
 * leaves the screen. newInstance puts the number into the arguments, onCreate reads it back, and
 * setupViews writes it into the label once onViewCreated runs. The title is set in onCreateView
 * and again in onResume, so it is restored when this screen comes back to the front.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.binding.FragmentDocumentosYaEnviadosBinding
import app.util.checkInternetConnection

class DocumentosYaEnviadosFragment : Fragment() {
    private var binding: FragmentDocumentosYaEnviadosBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Stays null when no arguments were given, in which case the label reads "Licencia N° null".
     */
    private var licenciaNumber: Int? = null

    private fun setupViews() {
        requireBinding.licenseNumberText.text = "Licencia N° $licenciaNumber"
        requireBinding.backButton.setOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        // Without a connection the back button does nothing. The host must be SidebarActivity, or
        // the cast throws.
        if (requireContext().checkInternetConnection()) {
            val sidebarActivity = context as SidebarActivity
            val fragmentManager = sidebarActivity.supportFragmentManager
            fragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 if the bundle lacks the key.
            licenciaNumber = it.getInt(ARG_NUMERO_LICENCIA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        SidebarActivity
            .setTitleText(requireContext().getString(R.string.documentos_licencia_medica))

        binding = FragmentDocumentosYaEnviadosBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity
            .setTitleText(requireContext().getString(R.string.documentos_licencia_medica))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object {
        private const val ARG_NUMERO_LICENCIA = "argNumLicencia"

        fun newInstance(numeroLicencia: Int): DocumentosYaEnviadosFragment {
            val fragment = DocumentosYaEnviadosFragment()
            val args = Bundle()
            args.putInt(ARG_NUMERO_LICENCIA, numeroLicencia)
            fragment.arguments = args
            return fragment
        }
    }
}
