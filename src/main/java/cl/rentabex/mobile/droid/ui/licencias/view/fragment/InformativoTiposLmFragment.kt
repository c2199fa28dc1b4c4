/*
 * Shows a read-only information screen for one kind of medical leave, chosen by the integer orden
 * that newInstance stores in the arguments. onCreate reads that number, and onCreateView sets the
 * shared sidebar title and inflates the binding. onViewCreated then calls configureTipoLicencia,
 * which wires the back button, fills the title and subtitle, reveals the matching info boxes and
 * records an analytics event for the chosen kind. The code casts its context to SidebarActivity,
 * so it must be hosted by that activity.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentInformativoTiposLmBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.appdynamics.eumagent.runtime.c_2

class InformativoTiposLmFragment : Fragment() {
    private var binding: FragmentInformativoTiposLmBinding? = null
    /**
     * Non-null access to binding; using it before onCreateView has run throws a
     * NullPointerException.
     */
    private val b get() = binding!!
    /**
     * Kind of leave to show. getInt returns 0 for a missing key, and 0 falls into the empty else
     * branch.
     */
    private var orden = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orden = it.getInt(ORDEN)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.ingreso_licencias_medicas))
        binding = FragmentInformativoTiposLmBinding.inflate(inflater,container,false)
        return b.root
    }
    override fun onResume() {
        super.onResume()
        // The title is set again here because onCreateView does not run when the fragment resumes
        // without its view being rebuilt.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.ingreso_licencias_medicas))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTipoLicencia()

    }
    private fun configureTipoLicencia() = with(b) {
        c_2.E(botonVolver) {
            navigateBack(it)
        }
        // Values 1 to 7 each pick a title, a subtitle, an event name and a set of boxes, which are
        // only ever switched to VISIBLE. Only 1 uses box1a and box2a. Values 2 to 6 use box1b and
        // box2b, and 3 and 4 also show boxRentasMaternales. Value 7 shows only box3. For example,
        // orden 4 sets licPost and tipLicSubtitulo4 and reveals box1b, box2b and
        // boxRentasMaternales. Any other value keeps the layout's defaults and tracks nothing.
        when(orden){
            1 -> {
                GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo1),"","")
                titulo.text = requireContext().getString(R.string.licCurativa)
                subtitulo.text = requireContext().getString(R.string.tipLicSubtitulo1)
                box1a.visibility = View.VISIBLE
                box2a.visibility = View.VISIBLE
            }
            2 -> {
                GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo2),"","")
                titulo.text = requireContext().getString(R.string.licPreventiva)
                subtitulo.text = requireContext().getString(R.string.tipLicSubtitulo2)
                box1b.visibility = View.VISIBLE
                box2b.visibility = View.VISIBLE
            }
            3 -> {
                GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo3LicenciaPreNatal),"","")
                titulo.text = requireContext().getString(R.string.licPre)
                subtitulo.text = requireContext().getString(R.string.tipLicSubtitulo3)
                box1b.visibility = View.VISIBLE
                box2b.visibility = View.VISIBLE
                boxRentasMaternales.visibility = View.VISIBLE
            }
            4 -> {
                GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo3LicenciaPostNatal),"","")
                titulo.text = requireContext().getString(R.string.licPost)
                subtitulo.text = requireContext().getString(R.string.tipLicSubtitulo4)
                box1b.visibility = View.VISIBLE
                box2b.visibility = View.VISIBLE
                boxRentasMaternales.visibility = View.VISIBLE
            }
            5 -> {
                GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo4),"","")
                titulo.text = requireContext().getString(R.string.licEnfermedad)
                subtitulo.text = requireContext().getString(R.string.tipLicSubtitulo5)
                box1b.visibility = View.VISIBLE
                box2b.visibility = View.VISIBLE
            }
            6 -> {
                GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMTipo7),"","")
                titulo.text = requireContext().getString(R.string.licPatologia)
                subtitulo.text = requireContext().getString(R.string.tipLicSubtitulo6)
                box1b.visibility = View.VISIBLE
                box2b.visibility = View.VISIBLE
            }
            7 -> {
                GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.AfiliadoLLMMPermisosPostNatal),"","")
                titulo.text = requireContext().getString(R.string.licPermiso)
                subtitulo.text = requireContext().getString(R.string.tipLicSubtitulo7)
                box3.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
    /**
     * Pops only the top back-stack entry of the host activity; the view parameter is not read.
     */
    private fun navigateBack(view: View) {
        (context as SidebarActivity).supportFragmentManager.popBackStack()
    }
    companion object {
        private const val ORDEN = "orden"
        /**
         * Keeps orden in the arguments, which the system restores, so onCreate finds the value
         * again after the fragment is recreated.
         */
        fun newInstance(orden: Int): InformativoTiposLmFragment {
            val fragment = InformativoTiposLmFragment()
            val args = Bundle()
            args.putInt(ORDEN, orden)
            fragment.arguments = args
            return fragment
        }
    }
}
