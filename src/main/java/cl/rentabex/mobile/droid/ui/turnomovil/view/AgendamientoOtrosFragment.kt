/*
 * Shows the "other requests" appointment screen, or a disabled layout when the appointment
 * parameter is "0". OtrasSolicitudesPresenter is attached in onCreate and detached in onDestroy.
 * The single booking button checks connectivity before asking the presenter to show the booking
 * screen.
 */
package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.agendamiento.OtrasSolicitudesPresenter
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import params.ParamsStore

/**
 * Built through Creator.create(); the public no-argument constructor lets the system recreate it.
 */
class AgendamientoOtrosFragment : Fragment(), OtrasSolicitudesPresenter.View {
    /**
     * Lives as long as the fragment; attached in onCreate and detached in onDestroy.
     */
    private val mPresenter: OtrasSolicitudesPresenter =
        OtrasSolicitudesPresenter()
    private lateinit var paragraph: TextView
    private lateinit var otrosAgendaBtn: Button

    companion object Creator {
        fun create(): AgendamientoOtrosFragment {
            return AgendamientoOtrosFragment()
        }

        fun newInstance(): AgendamientoOtrosFragment = create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val mainActivity = requireActivity() as SidebarActivity
        mainActivity.closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reported only when a context is available.
        context?.let { mPresenter.openSection("Agendamiento", it) }
        // A parameter value of "0" shows the disabled layout instead
        val view = if (ParamsStore.getAppointmentParam()!!.value == "0")
            // The parameter must be loaded before the view is built, because the !! throws on
            // null. For example, "0" picks fragment_agendamiento_desabilitado and "1" picks
            // fragment_agendamiento_otros.
            inflater.inflate(R.layout.fragment_agendamiento_desabilitado, container, false)
        else
            inflater.inflate(R.layout.fragment_agendamiento_otros, container, false)
        return view
    }

    override fun onDestroy() {
        mPresenter.detach()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same ids are looked up whichever layout onCreateView inflated, so both layouts are
        // expected to contain them.
        paragraph = view.findViewById(R.id.agendamiento_otros_first_paragraph)
        otrosAgendaBtn = view.findViewById(R.id.otrosAgendaBtn)

        otrosAgendaBtn.setOnClickListener {
            mPresenter.trackAction(context, "Agendamiento")
            // Checked at tap time; when offline only the error dialog appears and the presenter is
            // not called.
            if (!isNetworkAvailable(requireContext())) {
                ErrorDialog().createUpsDialog(
                    requireContext(),
                    getString(R.string.error_internet)
                ).show()
            } else {
                mPresenter.showAgendamientoFragment(activity)
            }

        }
        // Makes onCreateOptionsMenu run, which closes the host's drawer and requires a
        // SidebarActivity host.
        setHasOptionsMenu(true)
    }
}
