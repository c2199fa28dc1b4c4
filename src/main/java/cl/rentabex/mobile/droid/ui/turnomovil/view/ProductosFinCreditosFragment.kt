/*
 * Shows a credit products screen whose entries each log a named action through a CreditosPresenter
 * and then swap in another fragment through Navigator, open a WhatsApp message or start a phone
 * call. The presenter is attached in onCreate and detached in onDestroy. onViewCreated calls
 * openSection, binds the views and wires every handler. Each image button and the LinearLayout
 * around it get the same handler, so both targets behave alike. An appointment parameter from
 * ParamsStore decides whether the appointment button and branch label stay visible.
 */
package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.content.Context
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

import app.agendamiento.CreditosPresenter
import app.util.Navigator

import rentabex.cla.R

import cl.rentabex.mobile.droid.ui.creditos.view.CreditoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import params.ParamsStore

/**
 * Implements CreditosPresenter.View2 so that it can be passed to the presenter's attach call.
 */
class ProductosFinCreditosFragment : Fragment(), CreditosPresenter.View2 {

    /**
     * Created with the fragment, so one presenter instance serves the whole fragment lifetime,
     * from attach to detach.
     */
    private val analytics = CreditosPresenter()

    /**
     * All views below are lateinit and bound only in onViewCreated. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iBtnSimCred : ImageButton
    private lateinit var iBtnDetailsCred : ImageButton
    private lateinit var iBtnMortgageCred : ImageButton
    private lateinit var iBtnPayCredit : ImageButton

    /**
     * Wrapper layouts whose click handlers repeat the matching image button's handler, with the
     * same tracking label and destination.
     */
    private lateinit var lineariBtnSimCred : LinearLayout
    private lateinit var lineariBtnDetailsCred : LinearLayout
    private lateinit var lineariBtnMortgageCred : LinearLayout
    private lateinit var lineariBtnPayCredit : LinearLayout
    private lateinit var btnGoHere : Button
    private lateinit var btnWspSocial : Button
    private lateinit var btnWspDoubts : Button
    private lateinit var btnCallCenter : Button
    private lateinit var btnGoAppoint : Button
    private lateinit var channelsFootText : TextView
    private lateinit var lblBranch : TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaching here, before onViewCreated, means the presenter is ready when openSection and
        // trackAction are called. The matching detach is in onDestroy.
        analytics.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Building the options menu also closes the sidebar drawer. The cast requires the host to
        // be a SidebarActivity, or it throws ClassCastException.
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        val rootView = inflater.inflate(R.layout.fragment_productos_fin_creditos, container, false)

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter attached in onCreate.
        analytics.detach()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // context is null only when the fragment is not attached. In that case no view is bound
        // and no listener is set.
        context?.also { context ->
            analytics.openSection(context)

            iBtnSimCred = view.findViewById(R.id.iBtnActionSimCredTopicACFG)
            iBtnDetailsCred = view.findViewById(R.id.iBtnActionDetailsCredTopicACFG)
            iBtnMortgageCred = view.findViewById(R.id.iBtnActionMortCredTopicACFG)
            iBtnPayCredit = view.findViewById(R.id.iBtnActionPayCredTopicACFG)

            lineariBtnSimCred = view.findViewById(R.id.lineariBtnActionSimCredTopicACFG)
            lineariBtnDetailsCred = view.findViewById(R.id.lineariBtnActionDetailsCredTopicACFG)
            lineariBtnMortgageCred = view.findViewById(R.id.lineariBtnActionMortCredTopicACFG)
            lineariBtnPayCredit = view.findViewById(R.id.lineariBtnActionPayCredTopicACFG)
            btnGoHere = view.findViewById(R.id.btnGoHereSocialCredACFG)
            btnWspSocial = view.findViewById(R.id.btnWSPSocialCredACFG)
            btnWspDoubts = view.findViewById(R.id.btnWSPDoubtsACFG)
            btnCallCenter = view.findViewById(R.id.btnCallCenterACFG)
            btnGoAppoint = view.findViewById(R.id.btnGoAppointmentACFG)
            channelsFootText = view.findViewById(R.id.lblFootTextChannelsACFG)
            lblBranch = view.findViewById(R.id.lblBranchACFG)

            // A value of "0" hides the appointment button and the branch label
            val params = ParamsStore.getAppointmentParam()!!
            // The !! above requires the parameter to exist, or a NullPointerException stops view
            // setup. Any value other than "0", including an empty one, leaves both views as the
            // layout sets them.
            if(params.value == "0") {
                btnGoAppoint.visibility = View.GONE
                lblBranch.visibility = View.GONE
            }

            // Each handler logs its label first and then navigates. Every replaceFragment call
            // passes a fragment, a title, a nav item id and the same two flags, false and true.
            iBtnSimCred.setOnClickListener {
                analytics.trackAction(context, "Simular y Solicitar Crédito")

                Navigator.replaceFragment(this@ProductosFinCreditosFragment.context, AgendamientoWebview("https://www.portal.example/apoyo-financiero/creditos/credito-social/simulador"), "Agendamiento", "nav_agendar", false, true)
            }
            iBtnDetailsCred.setOnClickListener {
                analytics.trackAction(context, "Detalle de Créditos")

                // Passes the context captured in onViewCreated, while the web view handlers read
                // the fragment's context again at click time.
                Navigator.replaceFragment(context, CreditoFragment(), "Créditos", "nav_creditos", false, true)
            }
            iBtnMortgageCred.setOnClickListener {
                analytics.trackAction(context, "Certificado Hipotecario")

                // The URL comes from a string resource read at click time, which needs the
                // fragment to be attached.
                val homeURL = resources.getString(R.string.url_login)
                Navigator.replaceFragment(this@ProductosFinCreditosFragment.context, AgendamientoWebview(homeURL), "Agendamiento", "nav_agendar", false, true)
            }
            iBtnPayCredit.setOnClickListener {
                analytics.trackAction(context, "Pago Crédito Mora")

                Navigator.replaceFragment(this@ProductosFinCreditosFragment.context, AgendamientoWebview("https://www.portal.example/apoyo-financiero/canales-de-pago"), "Agendamiento", "nav_agendar", false, true)
            }
            // Same label and web view address as the simulator image button above.
            lineariBtnSimCred.setOnClickListener {
                analytics.trackAction(context, "Simular y Solicitar Crédito")

                Navigator.replaceFragment(this@ProductosFinCreditosFragment.context, AgendamientoWebview("https://www.portal.example/apoyo-financiero/creditos/credito-social/simulador"), "Agendamiento", "nav_agendar", false, true)
            }
            lineariBtnDetailsCred.setOnClickListener {
                analytics.trackAction(context, "Detalle de Créditos")

                Navigator.replaceFragment(context, CreditoFragment(), "Créditos", "nav_creditos", false, true)
            }
            lineariBtnMortgageCred.setOnClickListener {
                analytics.trackAction(context, "Certificado Hipotecario")

                val homeURL = resources.getString(R.string.url_login)
                Navigator.replaceFragment(this@ProductosFinCreditosFragment.context, AgendamientoWebview(homeURL), "Agendamiento", "nav_agendar", false, true)
            }
            lineariBtnPayCredit.setOnClickListener {
                analytics.trackAction(context, "Pago Crédito Mora")

                Navigator.replaceFragment(this@ProductosFinCreditosFragment.context, AgendamientoWebview("https://www.portal.example/apoyo-financiero/canales-de-pago"), "Agendamiento", "nav_agendar", false, true)
            }
            btnGoHere.setOnClickListener {
                analytics.trackAction(context, "Reprogramación Crédito Link")

                // The reprogramming link opens in the same web view fragment as the other web
                // links, under the "Agendamiento" title.
                Navigator.replaceFragment(this@ProductosFinCreditosFragment.context, AgendamientoWebview("https://www.portal.example/juntos/reprogramacion"), "Agendamiento", "nav_agendar", false, true)
            }
            btnWspSocial.setOnClickListener {
                analytics.trackAction(context, "Reprogramación Crédito Whatsapp")

                // Sends the reprogramming message text from resources to the given WhatsApp
                // number.
                Navigator.shareViaWhatsApp(
                    context,
                    this@ProductosFinCreditosFragment.getString(R.string.cred_whatsapp_repro),
                    "+56 900000000"
                )
            }
            btnWspDoubts.setOnClickListener {
                analytics.trackAction(context, "Whatsapp General")

                // Same number as the reprogramming button, but with the general message text.
                Navigator.shareViaWhatsApp(
                    context,
                    this@ProductosFinCreditosFragment.getString(R.string.cred_whatsapp_message),
                    "+56 900000000"
                )
            }
            btnCallCenter.setOnClickListener {
                analytics.trackAction(context, "Call Center General")

                // Receives the host activity, which is null if the fragment has been detached.
                Navigator.callPhone(
                    context,
                    this@ProductosFinCreditosFragment.activity
                )
            }
            btnGoAppoint.setOnClickListener {
                analytics.trackAction(context, "Agendamiento")

                // Opens the AgendamientoFragment screen rather than a web view, under the same
                // title and nav item as the web links.
                Navigator.replaceFragment(context, AgendamientoFragment(), "Agendamiento", "nav_agendar", false, true)
            }
        }

        // Runs outside the context block, so it applies even when no view was wired. It triggers
        // onCreateOptionsMenu, which closes the drawer.
        setHasOptionsMenu(true)
    }

}
