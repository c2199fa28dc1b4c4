/*
 * Shows a family-benefits screen where each button or row logs an action through
 * BeneficiosFamiliaresPresenter and then acts. The action is one of opening WhatsApp, placing a
 * call, starting the appointment flow, or swapping in MisCertificadosFragment or an
 * AgendamientoWebview through Navigator. The fragment attaches itself to the presenter in
 * onCreate, before any view exists, and detaches in onDestroy, so View2 callbacks are wired only
 * between those two calls. onCreateView records the section and inflates the layout. onViewCreated
 * then binds every view, applies the appointment parameter and registers a handler per view.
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

import cl.rentabex.mobile.droid.ui.certificados.view.MisCertificadosFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import com.appdynamics.eumagent.runtime.c_2

import params.ParamsStore
import app.agendamiento.BeneficiosFamiliaresPresenter
import app.util.ErrorDialog
import app.util.Navigator
import app.util.isNetworkAvailable

/**
 * Instances are created through newInstance() or by the framework. The class implements View2 so the presenter
 * can call back into it.
 */
class AgendamientoBBFFFragment : Fragment(), BeneficiosFamiliaresPresenter.View2 {

    /**
     * Bound in onViewCreated; like every lateinit view field here, reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var footTextChannelsLabel: TextView
    private lateinit var lblBranch: TextView
    private lateinit var whatsappBtn: Button
    private lateinit var callCenterBtn: Button
    private lateinit var goToAppointBtn: Button

    /**
     * Icons for the six benefit items; each has a matching row layout below whose handler logs the
     * same label and opens the same destination.
     */
    private lateinit var acreditacionBtn: ImageButton
    private lateinit var certificadosCargasBtn: ImageButton
    private lateinit var certificadosAfiliacionBtn: ImageButton
    private lateinit var solicitudBonosBtn: ImageButton
    private lateinit var modificacionViajeBtn: ImageButton
    private lateinit var reembolsoBtn: ImageButton

    /**
     * Row containers around the icons; registering handlers on them too gives each item a second
     * target besides its icon.
     */
    private lateinit var linearacreditacionBtn: LinearLayout
    private lateinit var linearcertificadosCargasBtn: LinearLayout
    private lateinit var linearcertificadosAfiliacionBtn: LinearLayout
    private lateinit var linearsolicitudBonosBtn: LinearLayout
    private lateinit var linearModificacionViajeBtn: LinearLayout
    private lateinit var linearreembolsoBtn: LinearLayout

    private var cachedChannel: String? = null
    private var cachedBranch: String? = null
    private var cachedContact: String? = null
    /**
     * Filled from getModificacionViajeUrl and opened by onModificacionViajeClicked; it is read
     * once in onCreate, so a later change is seen only by a new fragment instance.
     */
    private var cachedSchedule: String? = null
    private var cachedAddress: String? = null

    /**
     * Despite its name this is the screen's presenter: it is attached and detached with the
     * fragment, records sections and actions, supplies URLs and starts the appointment flow.
     */
    private val analytics = BeneficiosFamiliaresPresenter()
    /**
     * Passed as the third argument to Navigator.replaceFragment for the certificate destinations;
     * the webview destinations pass "Agendamiento" there instead.
     */
    private var certificadosTitle: String = "Mis Certificados"

    companion object {
        /**
         * Takes no arguments, so the fragment carries no Bundle state and the framework can
         * recreate it with the default constructor.
         */
        fun newInstance() = AgendamientoBBFFFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attach before the URL getters run and before any handler can reach the presenter;
        // onDestroy undoes this with detach.
        analytics.attach(this)
        // requireContext does not throw here because onCreate runs only after the fragment is
        // attached to its host.
        cachedChannel = analytics.getAcreditacionUrl(requireContext())
        cachedBranch = analytics.getSecondLoginUrl(requireContext())
        cachedContact = analytics.getLoginUrl(requireContext())
        cachedSchedule = analytics.getModificacionViajeUrl(requireContext())
        cachedAddress = analytics.getReembolsoUrl(requireContext())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        footTextChannelsLabel = view.findViewById<TextView>(R.id.lblFootTextChannelsABFFG)
        lblBranch = view.findViewById<TextView>(R.id.lblBranchABFFG)
        whatsappBtn = view.findViewById<Button>(R.id.btnWSPDoubtsABFFG)
        callCenterBtn = view.findViewById<Button>(R.id.btnCallCenterABFFG)
        goToAppointBtn = view.findViewById<Button>(R.id.btnGoAppointmentABFFG)

        acreditacionBtn = view.findViewById<ImageButton>(R.id.iBtnActionAcreditacionBBFF)
        certificadosCargasBtn = view.findViewById<ImageButton>(R.id.iBtnActionCertificadosCargasBBFF)
        certificadosAfiliacionBtn = view.findViewById<ImageButton>(R.id.iBtnActionCertificadosAfiliacionBBFF)
        solicitudBonosBtn = view.findViewById<ImageButton>(R.id.iBtnActionSolicitudBonosBBFF)
        modificacionViajeBtn = view.findViewById<ImageButton>(R.id.iBtnActionModificacionViajeBBFF)
        reembolsoBtn = view.findViewById<ImageButton>(R.id.iBtnActionReembolsoBBFF)

        linearacreditacionBtn = view.findViewById<LinearLayout>(R.id.lineariBtnActionAcreditacionBBFF)
        linearcertificadosCargasBtn = view.findViewById<LinearLayout>(R.id.lineariBtnActionCertificadosCargasBBFF)
        linearcertificadosAfiliacionBtn = view.findViewById<LinearLayout>(R.id.lineariBtnActionCertificadosAfiliacionBBFF)
        linearsolicitudBonosBtn = view.findViewById<LinearLayout>(R.id.lineariBtnActionSolicitudBonosBBFF)
        linearModificacionViajeBtn = view.findViewById<LinearLayout>(R.id.lineariBtnActionModificacionViajeBBFF)
        linearreembolsoBtn = view.findViewById<LinearLayout>(R.id.lineariBtnActionReembolsoBBFF)



        // The !! throws if ParamsStore holds no appointment parameter, so that parameter must be
        // loaded before this view is created.
        val agendaParam = ParamsStore.getAppointmentParam()!!

        // A parameter value of "0" hides the appointment button and the branch label
        if (agendaParam.value == "0") {
            // Example: a value of "0" removes both views from the layout; "1", or any other
            // string, leaves them as the layout declares them.
            goToAppointBtn.visibility = View.GONE

            lblBranch.visibility = View.GONE
        }


        // Each view is passed with its handler lambda to c_2.E; the handlers ignore the view
        // argument they receive.
        c_2.E(whatsappBtn) { v -> onWhatsappClicked(v) }
        c_2.E(callCenterBtn) { v -> onCallCenterClicked(v) }
        c_2.E(goToAppointBtn) { v -> onAgendarClicked(v) }

        c_2.E(acreditacionBtn) { v -> onAcreditacionIconClicked(v) }
        c_2.E(certificadosCargasBtn) { v -> onCertificadosCargasIconClicked(v) }
        c_2.E(certificadosAfiliacionBtn) { v -> onAfiliacionIconClicked(v) }
        c_2.E(solicitudBonosBtn) { v -> onBonosIconClicked(v) }
        c_2.E(modificacionViajeBtn) { v -> onModificacionViajeClicked(v) }
        c_2.E(reembolsoBtn) { v -> onCompensacionIconClicked(v) }

        c_2.E(linearacreditacionBtn) { v -> onAcreditacionLinearClicked(v) }
        c_2.E(linearcertificadosCargasBtn){ v -> onCertificadosCargasLinearClicked(v)}
        c_2.E(linearcertificadosAfiliacionBtn) { v -> onAfiliacionLinearClicked(v) }
        c_2.E(linearsolicitudBonosBtn) { v -> onBonosLinearClicked(v) }
        // Reuses the icon's handler, so both targets for trip modification run identical code.
        c_2.E(linearModificacionViajeBtn) { v -> onModificacionViajeClicked(v) }
        c_2.E(linearreembolsoBtn) { v -> onCompensacionLinearClicked(v) }

        // Requesting an options menu is what leads to onCreateOptionsMenu, which this class uses
        // to close the sidebar drawer.
        setHasOptionsMenu(true)
    }

    /**
     * Adds no menu items. It casts the host to SidebarActivity, which throws ClassCastException
     * under any other activity, and closes the drawer whenever the menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The section is recorded only when a context is present. This runs every time the view is
        // created, so a recreated view records the section again.
        context?.run {
            analytics.openSection("Agendamiento", this)
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_agendamiento_b_b_f_f, container, false)
    }

    /**
     * Logs the action, then hands a localized message and a fixed phone number to Navigator for
     * sharing through WhatsApp.
     */
    private fun onWhatsappClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Whatsapp General")

        Navigator.instance.shareViaWhatsApp(
            context,
            getString(R.string.bbff_whatsapp_message),
            "+56 900000000")
    }

    /**
     * Opens MisCertificadosFragment under the "nav_certificados" tag. The affiliation handlers and
     * both icon handlers open the same fragment and differ only in the tracked label.
     */
    private fun onCertificadosCargasLinearClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Certificados de Cargas Vigentes")

        var nfragment: Fragment = MisCertificadosFragment()
        Navigator.instance.replaceFragment(context, nfragment, certificadosTitle , "nav_certificados", false , true)


    }

    private fun onAfiliacionLinearClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Acreditación de Afiliación")

        var nfragment: Fragment = MisCertificadosFragment()
        Navigator.instance.replaceFragment(context, nfragment, certificadosTitle, "nav_certificados", false, true)
    }

    /**
     * Builds a new AgendamientoWebview per tap with a fixed page and shows it under the
     * "nav_agendar" tag; onBonosIconClicked does the same.
     */
    private fun onBonosLinearClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Solicitud de Bonos pro Familia")

        val urlWeb = "https://www.benefits.example/beneficios-familiares/primera-infancia/natalidad"

        val webview= AgendamientoWebview(urlWeb)
        Navigator.instance.replaceFragment(context, webview, "Agendamiento", "nav_agendar", false, true)

    }

    private fun onModificacionViajeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Modificación de viaje")

        // Uses the URL read in onCreate instead of a literal, so this is the one webview
        // destination whose page comes from the presenter.
        val webview= AgendamientoWebview(cachedSchedule)
        Navigator.instance.replaceFragment(context, webview, "Agendamiento", "nav_agendar", false, true)
    }

    /**
     * Same steps as onCompensacionIconClicked: log the compensation label, then show the
     * compensation page in a new webview.
     */
    private fun onCompensacionLinearClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Compensación de cargas familiares")

        val urlWeb = "https://www.benefits.example/beneficios-familiares/prestaciones-legales/proceso-compensacion"

        val webview= AgendamientoWebview(urlWeb)
        Navigator.instance.replaceFragment(context, webview, "Agendamiento", "nav_agendar", false, true)


    }

    private fun onCallCenterClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Call Center General")

        // The number to call is not chosen here; Navigator receives the context and the possibly
        // null activity.
        Navigator.instance.callPhone(context, activity)
    }

    private fun onAgendarClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Agendamiento")

        // Checked before calling the presenter; with no network, an error dialog using
        // R.string.error_internet is shown and no navigation happens.
        if (requireContext().isNetworkAvailable()) {
            analytics.showAgendamientoFragment(activity)
        } else {
            val dh = ErrorDialog()
            dh.createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        }
    }

    /**
     * Detach before super.onDestroy so the presenter no longer holds this fragment as its View2
     * once the fragment's life ends.
     */
    override fun onDestroy() {
        analytics.detach()
        super.onDestroy()
    }

    /**
     * Logs under the same label as onAcreditacionLinearClicked and opens the same support page in
     * a new webview.
     */
    private fun onAcreditacionIconClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Acreditación y Extinción Cargas")

        val urlWeb = "http://support.example/app/answers/detail/a_id/223"

        val webview= AgendamientoWebview(urlWeb)
        Navigator.instance.replaceFragment(context, webview, "Agendamiento", "nav_agendar", false, true)

    }

    private fun onCertificadosCargasIconClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Certificados de Cargas Vigentes")

        var nfragment: Fragment = MisCertificadosFragment()
        Navigator.instance.replaceFragment(context, nfragment, certificadosTitle, "nav_certificados", false, true)

    }

    private fun onAfiliacionIconClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Acreditación de Afiliación")

        var nfragment: Fragment = MisCertificadosFragment()
        Navigator.instance.replaceFragment(context, nfragment, certificadosTitle, "nav_certificados", false, true)
    }

    private fun onBonosIconClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Solicitud de Bonos pro Familia")

        val urlWeb = "https://www.benefits.example/beneficios-familiares/primera-infancia/natalidad"

        val webview= AgendamientoWebview(urlWeb)
        Navigator.instance.replaceFragment(context, webview, "Agendamiento", "nav_agendar", false, true)


    }

    private fun onCompensacionIconClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Compensación de cargas familiares")

        val urlWeb = "https://www.benefits.example/beneficios-familiares/prestaciones-legales/proceso-compensacion"
        val webview= AgendamientoWebview(urlWeb)
        Navigator.instance.replaceFragment(context, webview, "Agendamiento", "nav_agendar", false, true)


    }
    /**
     * Row counterpart of onAcreditacionIconClicked; change both together to keep the icon and the
     * row in step.
     */
    private fun onAcreditacionLinearClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        analytics.trackAction(context, "Acreditación y Extinción Cargas")

        val urlWeb = "http://support.example/app/answers/detail/a_id/223"

        val webview= AgendamientoWebview(urlWeb)
        Navigator.instance.replaceFragment(context, webview, "Agendamiento", "nav_agendar", false, true)
    }

}
