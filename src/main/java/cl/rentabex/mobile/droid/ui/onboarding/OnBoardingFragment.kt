/*
 * Shows one onboarding page from a title, a description and an image resource. newInstance packs
 * these into the arguments Bundle, onCreate copies them into fields, onCreateView inflates the
 * binding, and onViewCreated writes them to the views. When the title equals one of six known page
 * titles, the matching resource parts of it are made bold. The binding lives only from
 * onCreateView to onDestroyView, so view access must stay inside that window.
 */
package cl.rentabex.mobile.droid.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.OnboardingBinding
import rentabex.cla.R
import app.util.boldText

class OnBoardingFragment : Fragment(R.layout.fragment_onboarding) {

    // Binding del fragment (nullable por ciclo de vida)
    private var binding: OnboardingBinding? = null
    private val b get() = binding!! // solo válido entre onCreateView y onDestroyView

    private var title: String? = null
    private var description: String? = null
    /**
     * Stays 0 when arguments are absent, and Bundle.getInt also yields 0 for a missing key.
     */
    private var imageResId: Int = 0

    // Función que aplica negrita al texto si coincide el texto
    private fun setBoldText() {
        val tvTitle = b.tvTitle
        val currentText = tvTitle.text

        // A title that matches none of the six page titles is left without bold parts.
        if (currentText == getString(R.string.onboarding_page1_title)) {
            val boldPart = getString(R.string.onboarding_page1_bold_title)
            boldText(tvTitle, boldPart)
        } else if (currentText == getString(R.string.onboarding_page2_title)) {
            // Page two bolds two separate parts, applied one after the other to the same view.
            val boldText1 = getString(R.string.onboarding_page2_bold_1_title)
            boldText(tvTitle, boldText1)
            val boldText2 = getString(R.string.onboarding_page2_bold_2_title)
            boldText(tvTitle, boldText2)
        } else if (currentText == getString(R.string.onboarding_page3_title)) {
            val boldPart = getString(R.string.onboarding_page3_bold_title)
            boldText(tvTitle, boldPart)
        } else if (currentText == getString(R.string.onboarding_page4_title)) {
            val boldPart = getString(R.string.onboarding_page4_bold_title)
            boldText(tvTitle, boldPart)
        } else if (currentText == getString(R.string.onboarding_page5_title)) {
            val boldPart = getString(R.string.onboarding_page5_bold_title)
            boldText(tvTitle, boldPart)
        } else if (currentText == getString(R.string.onboarding_page6_title)) {
            val boldPart = getString(R.string.onboarding_page6_bold_title)
            boldText(tvTitle, boldPart)
        }
    }

    // Aplicar contenido a las vistas
    private fun bindContent() = b.run {
        tvTitle.text = title
        // This must follow the title assignment, because setBoldText compares the view's current
        // text rather than the title field.
        setBoldText() // Aplicar negrita
        tvDescription.text = description
        ivImage.setImageResource(imageResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only newInstance sets arguments, so a fragment built another way keeps a null title and
        // description and image 0.
        arguments?.let {
            title = requireArguments().getString(ARG_TITLE)
            description = requireArguments().getString(ARG_DESCRIPTION)
            imageResId = requireArguments().getInt(ARG_IMAGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflar binding del layout
        binding = OnboardingBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Liberar referencias para evitar fugas de memoria
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Content is bound here because the binding exists only after onCreateView has run.
        bindContent()
    }

    companion object {
        private const val ARG_TITLE = "argTitle"
        private const val ARG_DESCRIPTION = "argDescription"
        private const val ARG_IMAGE = "argImage"

        // Metodo para crear una instancia de OnBoardingFragment
        fun newInstance(
            title: String?,
            description: String?,
            imageResId: Int,
        ) = OnBoardingFragment().apply {
            // Values kept in arguments are restored by the framework when it recreates the
            // fragment, and onCreate reads them back.
            arguments =
                Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_DESCRIPTION, description)
                    putInt(ARG_IMAGE, imageResId)
                }
        }
    }
}
