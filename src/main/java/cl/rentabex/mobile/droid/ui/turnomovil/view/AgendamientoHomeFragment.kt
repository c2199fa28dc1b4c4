/*
 * Shows the appointment home screen with four sections. Each section can be reached from an image
 * button or from the row around it, and every tap is reported to AgendamientoPresenter as a
 * tracking label plus a section index. The presenter is attached and started in onCreate and
 * detached in onDestroy, so every presenter call falls between those two. View fields are bound in
 * onViewCreated and read only by the listeners set up there. Turning on the options menu at the
 * end of setup is what makes onCreateOptionsMenu run and close the host's drawer.
 */
package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.agendamiento.AgendamientoPresenter

/**
 * Built through Creator.create(). Hosts the four appointment sections and passes each choice
 * to the presenter as an index.
 */
class AgendamientoHomeFragment : Fragment(), AgendamientoPresenter.View {
    /**
     * One presenter per fragment instance, created with the fragment and kept while the view is
     * destroyed and re-created.
     */
    private val mPresenter: AgendamientoPresenter = AgendamientoPresenter()
    private lateinit var bottomText: TextView
    /**
     * Each image button below pairs with a row and a section index: llmm with 0, ppff with 1, bbff
     * with 2 and ooss with 3.
     */
    private lateinit var llmmBtn: ImageButton
    private lateinit var ppffBtn: ImageButton
    private lateinit var bbffBtn: ImageButton
    private lateinit var oossBtn: ImageButton
    private lateinit var linearllmmBtn: LinearLayout
    private lateinit var linearppffBtn: LinearLayout
    private lateinit var linearbbffBtn: LinearLayout
    private lateinit var linearoossBtn: LinearLayout

    companion object Creator {

        /**
         * Returns a fresh instance with no arguments set, so nothing is passed in from the caller.
         */
        fun create(): AgendamientoHomeFragment {
            return AgendamientoHomeFragment()
        }

        /**
         * Gives the same result as create(), a new fragment with no arguments.
         */
        fun newInstance(): AgendamientoHomeFragment = create()

        // The companion under the name the menu and the navigator reach it by.
        val creator: Creator get() = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attach comes before initFlow, so the presenter already has this view registered when the
        // flow starts.
        mPresenter.attach(this)
        // context and activity are nullable at this point and are passed unchanged.
        mPresenter.initFlow(context, activity)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The host must be a SidebarActivity; with any other activity this cast throws
        // ClassCastException.
        val mainActivity = requireActivity() as SidebarActivity
        mainActivity.closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The section is reported only when a context is available; otherwise the call is skipped.
        context?.let {
            mPresenter.openSection("Agendamiento", it)
        }
        return inflater.inflate(R.layout.fragment_agendamiento_home, container, false)
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy, which pairs it with the attach in onCreate.
        mPresenter.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Also runs on every return to the foreground, and on first display it follows the report
        // already made in onCreateView.
        context?.let {
            mPresenter.openSection("Agendamiento", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lookups need the view from onCreateView, and the lateinit fields throw if they are
        // read before this point.
        bottomText = view.findViewById(R.id.agenda_bottom_text)

        llmmBtn = view.findViewById(R.id.LLMMBtn)
        ppffBtn = view.findViewById(R.id.PPFFBtn)
        bbffBtn = view.findViewById(R.id.BBFFBtn)
        oossBtn = view.findViewById(R.id.OOSSBtn)

        linearllmmBtn = view.findViewById(R.id.linearLLMMBtn)
        linearppffBtn = view.findViewById(R.id.linearPPFFBtn)
        linearbbffBtn = view.findViewById(R.id.linearBBFFBtn)
        linearoossBtn = view.findViewById(R.id.linearOOSSBtn)

        // A tap on an image button or on its row runs the same two calls: first the tracking
        // label, then navigation with the section index. For example, Productos Financieros sends
        // index 1.
        llmmBtn.setOnClickListener { view ->
            mPresenter.trackAction(context, "Licencias Médicas")
            mPresenter.navigateToAgendamientoFragment(activity, 0)
        }
        ppffBtn.setOnClickListener { view ->
            mPresenter.trackAction(context, "Productos Financieros")
            mPresenter.navigateToAgendamientoFragment(activity, 1)
        }
        bbffBtn.setOnClickListener { view ->
            mPresenter.trackAction(context, "Beneficios Familiares")
            mPresenter.navigateToAgendamientoFragment(activity, 2)
        }
        oossBtn.setOnClickListener { view ->
            mPresenter.trackAction(context, "Otras Solicitudes")
            mPresenter.navigateToAgendamientoFragment(activity, 3)
        }

        // The row listeners repeat the button listeners so the whole row can be tapped; a change
        // of label or index must be made in both places.
        linearllmmBtn.setOnClickListener { view ->
            mPresenter.trackAction(context, "Licencias Médicas")
            mPresenter.navigateToAgendamientoFragment(activity, 0)
        }
        linearppffBtn.setOnClickListener { view ->
            mPresenter.trackAction(context, "Productos Financieros")
            mPresenter.navigateToAgendamientoFragment(activity, 1)
        }
        linearbbffBtn.setOnClickListener { view ->
            mPresenter.trackAction(context, "Beneficios Familiares")
            mPresenter.navigateToAgendamientoFragment(activity, 2)
        }
        linearoossBtn.setOnClickListener { view ->
            mPresenter.trackAction(context, "Otras Solicitudes")
            mPresenter.navigateToAgendamientoFragment(activity, 3)
        }
        // Without this flag onCreateOptionsMenu is never called and the drawer is not closed.
        setHasOptionsMenu(true)
    }
}
