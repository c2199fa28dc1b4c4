/*
 * Shows the details of one benefit passed in as a JSON string. onCreate parses it with Gson and
 * registers a back handler, and onViewCreated fills the text fields and loads the logo. Both back
 * paths pop the activity's back stack. The system back press does so only when
 * checkInternetConnection succeeds, while the on-screen back button always pops.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.BenefitDetailBinding
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCajaEscolar
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson

class Paso2VerBeneficioFragment : Fragment() {

    private var _binding: BenefitDetailBinding? = null
    private val binding get() = _binding!!


    private lateinit var selectedBeneficio: BeneficioCajaEscolar

    /**
     * Maps a section key to one text of selectedBeneficio.beneficios, and an unknown key yields an
     * empty string. For the four known keys, beneficios must be non-null or the !! throws.
     */
    private fun getSectionText(section: String): String? {
        return when (section) {
            "DESCRIPCION" -> selectedBeneficio.beneficios!!.enqueex
            "COND" -> selectedBeneficio.beneficios!!.condiciones
            "ACCEDER" -> selectedBeneficio.beneficios!!.comoacceder
            "MECANICA" -> selectedBeneficio.beneficios!!.mecanica
            else -> ""
        }
    }

    /**
     * Splits vigencia on dashes as year-month-day and reverses the order, so "YYYY-MM-DD" becomes
     * "Vigencia hasta el: DD/MM/YYYY". Null, a string without a dash, or one with only two parts
     * gives an empty string, and parts after the third are ignored.
     */
    private fun formatVigencia(vigencia: String?): String {
        return if (vigencia != null && vigencia.contains("-")) {
            val vigenciaParts = vigencia.split("-")
            if (vigenciaParts.size <= 2) {
                ""
            } else
            "Vigencia hasta el: ${vigenciaParts[2]}/${vigenciaParts[1]}/${vigenciaParts[0]}"
        } else {
            ""
        }
    }

    /**
     * Needs selectedBeneficio set by onCreate and a bound view, so it runs from onViewCreated.
     */
    private fun populateViews() {
        binding.merchantNameText.text = selectedBeneficio.marca
        binding.validityText.text = formatVigencia(selectedBeneficio.termino)
        binding.descriptionText.text = getSectionText("DESCRIPCION")
        binding.conditionsText.text = getSectionText("COND")
        binding.couponText1.text = getSectionText("ACCEDER")
        binding.couponText2.text = getSectionText("MECANICA")

        // Unlike the system back callback, this button pops without checking connectivity.
        binding.backButton.setOnClickListener {
            val supportFragmentManager =
                (context as SidebarActivity).supportFragmentManager
            supportFragmentManager.popBackStack()
        }

        // Runs only when logo is non-null and not empty, and only its first entry is loaded.
        selectedBeneficio.imagenes?.logo?.takeIf { it.isNotEmpty() }?.let {
            Glide
                .with(requireContext())
                .load(selectedBeneficio.imagenes?.logo!![0])
                .apply(RequestOptions().placeholder(R.drawable.ic_logo_proveedor_generico))
                .into(binding.merchantImage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is enabled from the start. It is registered with this fragment as owner, so
        // it handles back only while the fragment is started and is removed when the fragment is
        // destroyed. When offline, the press is consumed and nothing happens.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (checkInternetConnection(requireContext())) {
                    val supportFragmentManager =
                        (context as SidebarActivity).supportFragmentManager
                    supportFragmentManager.popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        arguments?.let {
            // Only param1 is read, and it must hold a BeneficioCajaEscolar JSON object.
            selectedBeneficio = Gson().fromJson(it.getString("param1"), BeneficioCajaEscolar::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
        _binding = BenefitDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }

    companion object {
        /**
         * param1 is the JSON of the benefit to show.
         */
        fun newInstance(param1: String) =
            Paso2VerBeneficioFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                }
            }
    }
}
