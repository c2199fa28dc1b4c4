/*
 * Shows the medical leave section, which offers contact channels, a list of leaves and an external
 * management page. Appointment booking is also offered, depending on a stored parameter.
 * LicenciasMedicasPresenter is attached in onCreate, where it also supplies the management URL,
 * and detached in onDestroy. onViewCreated binds the views, hides the booking controls according
 * to the parameter, and wires each button to a tracking call followed by navigation through
 * Navigator. The list action and the management action each have an image button and a row that
 * behave the same way.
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
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.LicenciaFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.agendamiento.LicenciasMedicasPresenter
import app.util.ErrorDialog
import app.util.Navigator
import app.util.isNetworkAvailable
import params.ParamsStore

/**
 * Built through Creator.create(). Offers the contact channels, the medical leave list, the
 * management site and, when the parameter allows it, appointment booking.
 */
class AgendamientoLLMMFragment : Fragment(), LicenciasMedicasPresenter.View {
    /**
     * Created with the fragment, attached in onCreate and detached in onDestroy.
     */
    private val mPresenter: LicenciasMedicasPresenter =
        LicenciasMedicasPresenter()
    private lateinit var footText: TextView
    private lateinit var lblBranch: TextView
    private lateinit var whatsappBtn: Button
    private lateinit var callCenterBtn: Button
    private lateinit var goToAppointBtn: Button
    private lateinit var goToLLMMBtn: ImageButton
    private lateinit var gestionBtn: ImageButton
    private lateinit var lineargoToLLMMBtn: LinearLayout
    private lateinit var lineargestionBtn: LinearLayout
    /**
     * Filled once in onCreate and read by both management listeners, so it is already set before
     * any tap can reach them.
     */
    private lateinit var gestionURL: String

    companion object Creator {
        fun create(): AgendamientoLLMMFragment {

            return AgendamientoLLMMFragment()
        }

        fun newInstance(): AgendamientoLLMMFragment = create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.attach(this)
        // requireContext works here because onCreate runs while the fragment is attached; the URL
        // is not refreshed later.
        gestionURL = mPresenter.getLoginUrl(requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The host must be a SidebarActivity; the cast throws otherwise.
        val mainActivity = requireActivity() as SidebarActivity
        mainActivity.closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Skipped when there is no context.
        context?.let { mPresenter.openSection("Agendamiento", it) }
        return inflater.inflate(R.layout.fragment_agendamiento_l_l_m_m, container, false)
    }

    override fun onDestroy() {
        mPresenter.detach()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        footText = view.findViewById(R.id.lblFootTextChannelsALFG)
        lblBranch = view.findViewById(R.id.lblBranchALFG)
        whatsappBtn = view.findViewById(R.id.btnWSPDoubtsALFG)
        callCenterBtn = view.findViewById(R.id.btnCallCenterALFG)
        goToAppointBtn = view.findViewById(R.id.btnGoAppointmentALFG)
        goToLLMMBtn = view.findViewById(R.id.goToLLMMBTN)
        gestionBtn = view.findViewById(R.id.gestionBTN)
        lineargoToLLMMBtn = view.findViewById(R.id.lineargoToLLMMBTN)
        lineargestionBtn = view.findViewById(R.id.lineargestionBTN)

        // Appointment booking is disabled when the parameter value is "0"
        if (ParamsStore.getAppointmentParam()!!.value == "0") {
            // Only the exact string "0" reaches this branch, while a value such as "1" leaves both
            // the booking button and the branch label visible. The parameter must already be
            // loaded, because the !! throws NullPointerException when getAppointmentParam returns
            // null.
            goToAppointBtn.visibility = Button.GONE
            lblBranch.visibility = TextView.GONE
        }

        whatsappBtn.setOnClickListener {
            mPresenter.trackAction(context, "Whatsapp General")
            // The message text comes from resources, and it is passed to Navigator together with
            // the phone number exactly as written.
            Navigator.instance.shareViaWhatsApp(context, getString(R.string.llmm_whatsapp_message), "+56 900000000")
        }
        callCenterBtn.setOnClickListener {
            mPresenter.trackAction(context, "Call Center General")
            // context and activity may be null if the fragment is detached; both are passed
            // unchanged.
            Navigator.instance.callPhone(context, activity)
        }
        goToAppointBtn.setOnClickListener {
            mPresenter.trackAction(context, "Agendamiento")
            // Connectivity is checked at tap time. When offline, the error dialog is shown and no
            // navigation happens; when online, the activity is handed to the presenter.
            if (!isNetworkAvailable(requireContext())) {
                ErrorDialog().createUpsDialog(
                    requireContext(),
                    getString(R.string.error_internet)
                ).show()
            } else {
                mPresenter.showAgendamientoFragment(activity)
            }
        }
        goToLLMMBtn.setOnClickListener {
            mPresenter.trackAction(context, "Listado de Licencias Médicas")
            // A new LicenciaFragment is built on every tap, so no list state carries over from an
            // earlier tap.
            val fragment = LicenciaFragment()
            // The title comes from the licencias_medicas string and the tag is "nav_licencias";
            // the two flags are passed as given.
            Navigator.instance.replaceFragment(
                context,
                fragment,
                getString(R.string.licencias_medicas),
                "nav_licencias",
                false,
                true
            )
        }
        gestionBtn.setOnClickListener {
            mPresenter.trackAction(context, "Gestión y Certificado LLMM")
            // Opens the URL captured in onCreate rather than fetching a new one.
            Navigator.instance.openInBrowser(context, gestionURL)
        }
        // The row listeners mirror the image button listeners above; the tracking label and the
        // destination must stay the same in both places.
        lineargoToLLMMBtn.setOnClickListener {
            mPresenter.trackAction(context, "Listado de Licencias Médicas")
            val fragment = LicenciaFragment()
            Navigator.instance.replaceFragment(
                context,
                fragment,
                getString(R.string.licencias_medicas),
                "nav_licencias",
                false,
                true
            )
        }
        lineargestionBtn.setOnClickListener {
            mPresenter.trackAction(context, "Gestión y Certificado LLMM")
            Navigator.instance.openInBrowser(context, gestionURL)
        }
        // Turns on the options menu so that onCreateOptionsMenu runs and closes the drawer.
        setHasOptionsMenu(true)
    }
}
