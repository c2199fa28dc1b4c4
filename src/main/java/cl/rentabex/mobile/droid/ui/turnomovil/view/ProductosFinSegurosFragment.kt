/*
 * Shows an insurance submenu with three topics, and lets the user reach each topic from either its
 * image button or its surrounding row layout. Both members of each pair run the same handler: they
 * record a tracking label, then replace the current screen with an AgendamientoWebview pointed at
 * that topic's URL. Two contact buttons track their own labels and hand off to Navigator for
 * messaging or calling. A stored appointment parameter decides whether the appointment button and
 * branch label are visible. The presenter is attached in onCreate and detached in onDestroy, so
 * one presenter lives across view recreations.
 */
package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.parametros.ParamsData
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import params.ParamsStore
import app.agendamiento.SegurosPresenter
import app.util.Navigator

// Arboleda de Productos Financieros. Seguros Submenu
class ProductosFinSegurosFragment : Fragment(),
    SegurosPresenter.View2 {

    /**
     * Created together with the fragment instance; onCreate attaches it and onDestroy detaches it,
     * so it is bound to this view only between those two callbacks.
     */
    private val presenter = SegurosPresenter()

    /**
     * Each image button pairs with the linear layout of the same topic below, and both must
     * trigger the same action so that tapping the icon or the row behaves alike.
     */
    private lateinit var iBtnComplaintIns: ImageButton
    private lateinit var iBtnCarIns: ImageButton
    private lateinit var iBtnConsIns: ImageButton

    private lateinit var lineariBtnComplaintIns: LinearLayout
    private lateinit var lineariBtnCarIns: LinearLayout
    private lateinit var lineariBtnConsIns: LinearLayout

    private lateinit var btnWspDoubts: Button
    private lateinit var btnCallCenter: Button
    private lateinit var btnGoAppoint: Button

    private lateinit var lblFootTextChannels: TextView
    private lateinit var lblBranch: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attach(this)
    }

    /**
     * Closing the drawer here runs only because setHasOptionsMenu(true) is called at the end of
     * onViewCreated; the cast throws ClassCastException if the host activity is not a
     * SidebarActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val activity: SidebarActivity = requireActivity() as SidebarActivity
        activity.closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_productos_fin_seguros, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once as a non-null local so the listeners below can use it; when the fragment
        // has no context, all binding is skipped and the lateinit views stay unassigned.
        val context = context
        if (context != null) {
            presenter.openSection(context)

            iBtnComplaintIns = view.findViewById(R.id.iBtnActionComplaintInsTopicAIFG)
            iBtnCarIns = view.findViewById(R.id.iBtnActionCarInsTopicAIFG)
            iBtnConsIns = view.findViewById(R.id.iBtnActionConsInsTopicAIFG)

            lineariBtnComplaintIns = view.findViewById(R.id.lineariBtnActionComplaintInsTopicAIFG)
            lineariBtnCarIns = view.findViewById(R.id.lineariBtnActionCarInsTopicAIFG)
            lineariBtnConsIns = view.findViewById(R.id.lineariBtnActionConsInsTopicAIFG)

            btnWspDoubts = view.findViewById(R.id.btnWSPDoubtsAIFG)
            btnCallCenter = view.findViewById(R.id.btnCallCenterAIFG)
            btnGoAppoint = view.findViewById(R.id.btnGoAppointmentAIFG)

            lblFootTextChannels = view.findViewById(R.id.lblFootTextChannelsAIFG)
            lblBranch = view.findViewById(R.id.lblBranchAIFG)

                // Only the claim-report topic takes its URL from string resources; the other two
                // use literal URLs, so a change to one topic's link must be made in both handlers
                // of its pair.
                iBtnComplaintIns.setOnClickListener {
                    presenter.trackAction(context, "Denuncia Siniestro")
                    val url: String = resources.getString(R.string.url_businessRolePages)
                    val navFragment = AgendamientoWebview(url)
                    // This passes the fragment's current, nullable context at click time, not the
                    // captured local; the tag and nav id are the same for all three web topics.
                    Navigator.replaceFragment(this.context, navFragment, "Agendamiento", "nav_agendar", false, true)
                }
                iBtnCarIns.setOnClickListener {
                    presenter.trackAction(context, "Contrata Seguro")
                    val url: String = "https://www.fund.example/apoyo-financiero/seguro-auto-full-cobertura"
                    val navFragment = AgendamientoWebview(url)
                    Navigator.replaceFragment(this.context, navFragment, "Agendamiento", "nav_agendar", false, true)
                }
                iBtnConsIns.setOnClickListener {
                    presenter.trackAction(context, "Consultar Estados de Polizas")
                    val url: String = "https://branch.fund.example/mi-sucursal/seguros"
                    val navFragment = AgendamientoWebview(url)
                    Navigator.replaceFragment(this.context, navFragment, "Agendamiento", "nav_agendar", false, true)
                }
                lineariBtnComplaintIns.setOnClickListener {
                    presenter.trackAction(context, "Denuncia Siniestro")
                    val url: String = resources.getString(R.string.url_businessRolePages)
                    val navFragment = AgendamientoWebview(url)
                    Navigator.replaceFragment(this.context, navFragment, "Agendamiento", "nav_agendar", false, true)
                }
                lineariBtnCarIns.setOnClickListener {
                    presenter.trackAction(context, "Contrata Seguro")
                    val url: String = "https://www.fund.example/apoyo-financiero/seguro-auto-full-cobertura"
                    val navFragment = AgendamientoWebview(url)
                    Navigator.replaceFragment(this.context, navFragment, "Agendamiento", "nav_agendar", false, true)
                }
                lineariBtnConsIns.setOnClickListener {
                    presenter.trackAction(context, "Consultar Estados de Polizas")
                    val url: String = "https://branch.fund.example/mi-sucursal/seguros"
                    val navFragment = AgendamientoWebview(url)
                    Navigator.replaceFragment(this.context, navFragment, "Agendamiento", "nav_agendar", false, true)
                }

            // The message text comes from resources, and the number is fixed in code.
            btnWspDoubts.setOnClickListener {
                presenter.trackAction(context, "Whatsapp General")
                Navigator.shareViaWhatsApp(context, getString(R.string.insurance_whatsapp_message), "+56 900000000")
            }

                btnCallCenter.setOnClickListener {
                    presenter.trackAction(context, "Call Center General")
                    // activity is read when the click happens and is null if the fragment has been
                    // detached by then.
                    Navigator.callPhone(context, activity)
                }

                // The !! throws NullPointerException if ParamsStore holds no appointment
                // parameter, which aborts the rest of this setup.
                val parameters: ParamsData = ParamsStore.getAppointmentParam()!!
            // Only the exact string "0" hides the button and label; any other value leaves them
            // shown, and the click listener below is registered in either case.
            if (parameters.value == "0") {
                btnGoAppoint.visibility = View.GONE
                lblBranch.visibility = View.GONE
            }
                btnGoAppoint.setOnClickListener {
                    presenter.trackAction(context, "Agendamiento")
                    val navFragment = AgendamientoFragment()
                    Navigator.replaceFragment(context, navFragment, "Agendamiento", "nav_agendar", false, true)
                }

        }
        // Runs even when context was null, so onCreateOptionsMenu still fires and closes the
        // drawer.
        setHasOptionsMenu(true)

    }
}
