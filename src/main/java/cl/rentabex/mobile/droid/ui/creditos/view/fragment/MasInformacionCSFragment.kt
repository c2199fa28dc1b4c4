/*
 * Shows more information about a health credit, with every amount derived from one credit value
 * passed in the fragment arguments. newInstance stores that value under "credit", and onCreate
 * reads it back. After the view exists, populateTexts fills the texts and wires the return button.
 * Both that button and the system back press go through popBackStack, which pops only when the
 * connectivity check passes.
 */
package cl.rentabex.mobile.droid.ui.creditos.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.MasInformacionCsBinding
import app.util.applyFontIgnoringAccents
import app.util.checkInternetConnection
import app.util.formatCurrency
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class MasInformacionCSFragment : Fragment(R.layout.fragment_mas_informacion_cs) {

    private var _binding: MasInformacionCsBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays 0 when the fragment is built without arguments, and getInt also yields 0 if the key is
     * missing.
     */
    private var credit: Int = 0
    companion object {
        /**
         * Keeps credit in the arguments bundle, which the framework restores when it re-creates
         * the fragment, while plain fields are not restored.
         */
        fun newInstance(credit: Int): MasInformacionCSFragment {
            val fragment = MasInformacionCSFragment()
            val args = Bundle()
            args.putInt("credit", credit)
            fragment.arguments = args
            return fragment
        }
    }

    private fun populateTexts() {
        with(binding) {
            // A credit of 40000, for example, fills in 240000, 120000 and 40000, in that order. The
            // products are Int, so they overflow once credit is above about 357 million.
            textDescription1.text = String.format(
                getString(R.string.descripcion_mas_informacion_cs),
                formatCurrency(credit * 6),
                formatCurrency(credit * 3),
                formatCurrency(credit)
            )

            // The text passed here is rebuilt with formatCurrency instead of being taken from the
            // finished description, so both must produce identical strings for the same value.
            applyFontIgnoringAccents(
                textDescription1,
                formatCurrency(credit * 6).toString()
            )
            applyFontIgnoringAccents(
                textDescription1,
                formatCurrency(credit * 3).toString()
            )

            // The pharmacy text takes the single amount and then the triple, while the medical
            // centres text below takes the single amount and then the sixfold.
            farmacia.text = String.format(
                getString(R.string.descripcion_farmacias),
                formatCurrency(credit),
                formatCurrency(credit * 3),
            )

            centrosMedicos.text = String.format(
                getString(R.string.descripcion_centros_medicos),
                formatCurrency(credit),
                formatCurrency(credit * 6),
            )

            // These Spanish phrases are built here, apart from the string resources, so any change
            // in the resource wording must be mirrored in them.
            applyFontIgnoringAccents(farmacia, "${formatCurrency(credit)} en 1 cuota")
            applyFontIgnoringAccents(farmacia, "${formatCurrency(credit * 3)} en 3 cuotas.")
            applyFontIgnoringAccents(centrosMedicos, "${formatCurrency(credit)} en 1 cuota")
            applyFontIgnoringAccents(centrosMedicos, "${formatCurrency(credit * 6)} en 6 cuotas.")

            btnReturn.setOnClickListener(::onCloseClick)
        }
    }

    private fun onCloseClick(view: View) = popBackStack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            credit = it.getInt("credit")
        }
        // Bound to this fragment's lifecycle and enabled from the start, so every back press while
        // the fragment is shown goes to popBackStack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStack()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The title is set here and again in onResume, so it is reapplied each time the fragment
        // resumes.
        SidebarActivity.setTitleText(requireContext().getString(R.string.ecfg_title))
        _binding = MasInformacionCsBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(requireContext().getString(R.string.ecfg_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateTexts()
    }

    private fun popBackStack() {
        // If checkInternetConnection returns false, neither the return button nor back closes this
        // screen.
        if (!checkInternetConnection(requireContext())) return
        val fragmentManager: FragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.popBackStack()
    }
}
