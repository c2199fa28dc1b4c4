/*
 * Shows the screen used when there is no portability request in progress. Its single button pops
 * the top back-stack entry to leave this screen. It sets the same activity title as the stage-zero
 * screen when its view is created and on every resume.
 */
package cl.rentabex.mobile.droid.ui.portabilidad.view.estadoproceso

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import rentabex.cla.R

import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class EstadoProcesoSinSolicitudFragment: Fragment() {
    private lateinit var homeBtn: Button
    /**
     * popBackStack reverses the most recent back-stack transaction; when this screen was opened
     * from the stage-zero fragment, that transaction is the one that added it.
     */
    private fun onHomeButtonClick(view: View?) {
        (context as SidebarActivity).supportFragmentManager.popBackStack()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.portabilidad_financiera))

        return inflater.inflate(R.layout.fragment_estado_proceso_sin_solicitud, container, false)


    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.portabilidad_financiera))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button is looked up after inflation, so successHomeBtn must exist in
        // fragment_estado_proceso_sin_solicitud.
        homeBtn = view.findViewById(R.id.successHomeBtn)
        homeBtn.setOnClickListener { onHomeButtonClick(it) }
    }
}
