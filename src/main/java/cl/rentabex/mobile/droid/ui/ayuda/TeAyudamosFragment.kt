/*
 * Runs the help screen of the sidebar host: two option cards (help centre and call centre) and
 * three social-network buttons. On create and on every resume it marks the help item in the host's
 * bottom navigation and sets the toolbar, and after the view exists setupViews wires every click.
 * The help-centre card checks connectivity and shows an external-link dialog with this fragment as
 * its SelectListener, and the URL opens only when onSelect is called back. Each social button
 * checks connectivity, records an analytics event and opens its URL through openUrl. The
 * call-centre card records an event and then either requests CALL_PHONE or starts the call.
 */
package cl.rentabex.mobile.droid.ui.ayuda

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.binding.MenuItemBinding
import app.binding.TeAyudamosBinding

import app.licencias.SelectListener

import app.util.ErrorDialog
import app.util.checkInternetConnection

import rentabex.cla.R

import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

import com.google.android.material.bottomnavigation.BottomNavigationView

class TeAyudamosFragment : Fragment(), SelectListener {

    companion object {
        /**
         * Passed to requestPermissions so the result of the CALL_PHONE request can be told apart
         * from other requests.
         */
        private const val CALL_PERMISSION_REQUEST_CODE = 225
    }

    /**
     * Null until onCreateView inflates the layout.
     */
    private var binding: TeAyudamosBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set binding, so view setup must
     * run from onViewCreated or later.
     */
    private val requireBinding get() = binding!!

    override fun onResume() {
        super.onResume()
        // Repeated on every resume, not only at creation, so the toolbar and selected tab are set
        // again each time the fragment returns to the foreground; the cast throws
        // ClassCastException if the host is not a SidebarActivity.
        SidebarActivity.updateToolbar(context as SidebarActivity)
        selectTeAyudamosNavItem()
        SidebarActivity.setToolbarTitle(requireContext().getString(R.string.title_ayuda))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectTeAyudamosNavItem()
        // Recorded once per fragment creation, not per resume.
        GenericPlatform.trackEvent(context as SidebarActivity, "CentroAyuda/General", "", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SidebarActivity.setToolbarTitle(requireContext().getString(R.string.title_ayuda))
        SidebarActivity.updateToolbar(context as SidebarActivity)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = TeAyudamosBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    // ── Navigation ──────────────────────────────────────────────────────

    private fun selectTeAyudamosNavItem() {
        // The nullable lookup lets a host layout without this view skip the selection instead of
        // throwing.
        val bottomNavigationView = (context as SidebarActivity)
            .findViewById<BottomNavigationView?>(R.id.navigation)

        bottomNavigationView?.apply {
            // Makes group 0 checkable and exclusive, so checking the help item unchecks whichever
            // tab was checked before.
            menu.setGroupCheckable(0, true, true)
            menu.findItem(R.id.navigation_te_ayudamos).isChecked = true
        }
    }

    // ── Views Setup ─────────────────────────────────────────────────────

    private fun setupViews() {
        setupCentroAyudaCard()
        setupCallCenterCard()
        setupSocialLinks()
    }

    // ── Centro de Ayuda Card ────────────────────────────────────────────

    private fun setupCentroAyudaCard() {
        with(requireBinding.centroAyudaCard) {
            cardContainer.setOnClickListener { onCentroAyudaClicked() }
            cardBackground.setBackgroundResource(R.color.light_blue)
            cardIndicator.visibility = View.VISIBLE
            cardIcon.setImageResource(R.drawable.ic_centro_ayuda)
            // Each card is a MenuItemBinding row, so both cards share the same setup and differ
            // only in listener, icon and title.
            cardTitle.text = cardContainer.context.getString(R.string.boton_centro_ayuda)
        }
    }

    private fun onCentroAyudaClicked() {
        // Nothing happens on this tap unless checkInternetConnection returns true.
        if (requireContext().checkInternetConnection()) {
            // The help-centre URL is not opened here; it opens only when the dialog calls
            // onSelect.
            showExitDialog()
        }
    }

    // ── Call Center Card ────────────────────────────────────────────────

    private fun setupCallCenterCard() {
        with(requireBinding.callCenterCard) {
            cardContainer.setOnClickListener { onCallCenterClicked() }
            cardBackground.setBackgroundResource(R.color.light_blue)
            cardIndicator.visibility = View.VISIBLE
            cardIcon.setImageResource(R.drawable.ic_call_center)
            cardTitle.text = cardContainer.context.getString(R.string.boton_call_center)
        }
    }

    private fun onCallCenterClicked() {
        dialCallCenter()
    }

    // ── Social Links ────────────────────────────────────────────────────

    private fun setupSocialLinks() {
        requireBinding.facebookButton.setOnClickListener { onFacebookClicked() }
        requireBinding.twitterButton.setOnClickListener { onTwitterClicked() }
        requireBinding.instagramButton.setOnClickListener { onInstagramClicked() }
    }

    private fun onFacebookClicked() {
        if (requireContext().checkInternetConnection()) {
            GenericPlatform.trackEvent(context as SidebarActivity, "CentroAyuda/Facebook", "", "")
            openUrl(requireContext().getString(R.string.link_facebook))
        }
    }

    private fun onTwitterClicked() {
        if (requireContext().checkInternetConnection()) {
            GenericPlatform.trackEvent(context as SidebarActivity, "CentroAyuda/Twitter", "", "")
            openUrl(requireContext().getString(R.string.link_twitter))
        }
    }

    private fun onInstagramClicked() {
        if (requireContext().checkInternetConnection()) {
            GenericPlatform.trackEvent(context as SidebarActivity, "CentroAyuda/Instagram", "", "")
            openUrl(requireContext().getString(R.string.link_instagram))
        }
    }

    // ── Helpers ─────────────────────────────────────────────────────────

    private fun dialCallCenter() {
        // The event is recorded on every tap, including taps that only lead to a permission
        // request.
        GenericPlatform.trackEvent(context as SidebarActivity, "CentroAyuda/CallCenter", "", "")
        // ACTION_CALL needs CALL_PHONE, and starting it without the grant throws
        // SecurityException; this branch only asks for the permission and places no call.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), CALL_PERMISSION_REQUEST_CODE)
        } else {
            // ACTION_CALL starts the call directly instead of opening the dialer with the number
            // filled in, as ACTION_DIAL would.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:5550000000")))
        }
    }

    private fun openUrl(url: String) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // URI, for example when no browser is present; catching it shows an error dialog
            // instead of crashing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().createUpsDialog(
                requireContext(),
                getString(R.string.error_servicios)
            ).show()
        }
    }

    private fun showExitDialog() {
        ErrorDialog().createExternalLinkDialog(
            requireContext(),
            requireContext().getString(R.string.salirRentaBex),
            this
        ).show()
    }

    /**
     * Called back by the external-link dialog created in showExitDialog once the user confirms
     * leaving the app.
     */
    override fun onSelect(dialog: ErrorDialog) {
        GenericPlatform.trackEvent(context as SidebarActivity, "CentroAyuda/CentroAyuda", "", "")
        openUrl(requireContext().getString(R.string.link_centro_de_ayuda))
    }
}

// The help screen's views under the names this screen reads them: the two option cards, each a
// menu row, and the three social links.
private val TeAyudamosBinding.centroAyudaCard get() = linkEscribenos
private val TeAyudamosBinding.callCenterCard get() = linkLlamar
private val TeAyudamosBinding.facebookButton get() = linkFb
private val TeAyudamosBinding.twitterButton get() = linkTw
private val TeAyudamosBinding.instagramButton get() = linkIns
private val MenuItemBinding.cardContainer get() = layoutMenu
private val MenuItemBinding.cardBackground get() = imageLayout
private val MenuItemBinding.cardIndicator get() = colorAccent
private val MenuItemBinding.cardIcon get() = image
private val MenuItemBinding.cardTitle get() = menuText
