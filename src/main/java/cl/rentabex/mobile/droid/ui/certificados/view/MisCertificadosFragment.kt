/*
 * Shows the certificates menu as four cards (education, health, general and family), and each card
 * opens ObtenerCertificadosFragment for its own type code. onCreateView must inflate the binding
 * before the four setup methods run, because they read it through getBinding. Leaving the screen
 * goes through the fragment manager: a card replaces the main container and adds to the back
 * stack, and the back callback pops that stack. The same analytics screen event is sent from both
 * onCreate and onResume, with a tag worked out from SessionState.
 */
package cl.rentabex.mobile.droid.ui.certificados.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.binding.MisCertificadosBinding
import params.ParamsStore
import app.session2.SessionState
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen
import app.util.setViewVisibility

class MisCertificadosFragment : Fragment() {

    // region Variables
    private val title = "Mis Certificados"

    /**
     * Holds the binding created in onCreateView; it is nullable so it can be declared before any
     * view exists.
     */
    private var binding: MisCertificadosBinding? = null
    /**
     * Non-null accessor that throws a NullPointerException if read before onCreateView assigns
     * binding.
     */
    private val getBinding: MisCertificadosBinding get() = binding!!
    // endregion Variables

    // region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing true makes the callback enabled from the start; registering it with this
        // fragment as owner ties it to the fragment's lifecycle.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        // The tag is "FALSO" whenever stringFlag equals "FALSO". Otherwise platform "1" gives
        // "Afiliado", "2" gives "Carga" and any other value gives "FALSO". For example, flag "X"
        // with platform "2" gives "Carga".
        val analyticTag = when {
            SessionState.stringFlag != "FALSO" -> {
                when (SessionState.platform) {
                    "1" -> "Afiliado"
                    "2" -> "Carga"
                    else -> "FALSO"
                }
            }

            else -> {
                "FALSO"
            }
        }

        // The cast requires the host activity to be SidebarActivity.
        sendAnalyticsScreen(
            context as SidebarActivity,
            "Certificados/Home",
            analyticTag
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MisCertificadosBinding.inflate(inflater, container, false)
        (SidebarActivity.helper).setTitleText(getString(R.string.mis_certificados))
        // Group 0 of the host's bottom navigation is made non-checkable, so no tab shows as
        // selected while this screen is open.
        val navView: BottomNavigationView =
            (context as SidebarActivity).findViewById(R.id.navigation)
        val navDrawer: Menu = navView.menu
        // deseleccionamos las opciones del menu
        navDrawer.setGroupCheckable(0, false, true)
        // Each setup touches only its own included card layout, so their order doesn't matter, but
        // all of them need the binding inflated just above.
        setupEducationCard()
        setupHealthCard()
        setupGeneralCard()
        setupFamilyCard()
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Runs each time the menu is built: it hides search, shows notifications and closes the
        // drawer.
        menu.findItem(R.id.search_button).isVisible = false
        menu.findItem(R.id.icono_notificaciones).isVisible = true
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onResume() {
        super.onResume()
        // The same title string is used as the fragment tag in openCertificateList.
        AppConfig.setSelectedOption(title)
        val analyticTag = when {
            SessionState.stringFlag != "FALSO" -> {
                when (SessionState.platform) {
                    "1" -> "Afiliado"
                    "2" -> "Carga"
                    else -> "FALSO"
                }
            }

            else -> {
                "FALSO"
            }
        }

        // This also runs when the user comes back from a certificate list through the back stack,
        // where onCreate does not run again.
        sendAnalyticsScreen(
            context as SidebarActivity,
            "Certificados/Home",
            analyticTag
        )

        (SidebarActivity.helper).setTitleText(getString(R.string.mis_certificados))
    }
    // endregion Lifecycle Methods

    // region Custom Methods
    private fun setupEducationCard() {
        val cardBinding = getBinding.layoutEducation
        val root = cardBinding.cardContainer
        // Codes per card: "ED" education, "SA" health, "FG" general, "AF" family.
        root.setOnClickListener { openCertificateList("ED") }

        // Título
        cardBinding.textTitle.text = root.context.getString(R.string.education_certificate)

        cardBinding.layoutCard.setBackgroundResource(R.color.yellow_menu)

        // When the parameter or its value is null, the card keeps the visibility set in the
        // layout.
        val param = ParamsStore.getEducationParam()
        param?.value?.let {
            root.setViewVisibility(it)
        }
    }

    private fun setupFamilyCard() {
        val cardBinding = getBinding.layoutFamily
        val root = cardBinding.cardContainer
        root.setOnClickListener { openCertificateList("AF") }

        // Título
        cardBinding.textTitle.text = root.context.getString(R.string.family_certificate)

        cardBinding.layoutCard.setBackgroundResource(R.color.yellow_menu)

        val param = ParamsStore.getFamilyParam()
        param?.value?.let {
            root.setViewVisibility(it)
        }
    }

    private fun setupGeneralCard() {
        val cardBinding = getBinding.layoutGeneral
        val root = cardBinding.cardContainer
        root.setOnClickListener { openCertificateList("FG") }

        // Título
        cardBinding.textTitle.text = root.context.getString(R.string.general_certificate)

        cardBinding.layoutCard.setBackgroundResource(R.color.yellow_menu)

        val param = ParamsStore.getGeneralParam()
        param?.value?.let {
            root.setViewVisibility(it)
        }
    }

    private fun setupHealthCard() {
        val cardBinding = getBinding.layoutSalud
        val root = cardBinding.cardContainer
        root.setOnClickListener { openCertificateList("SA") }

        // Título
        cardBinding.textTitle.text = root.context.getString(R.string.health_certificate)

        cardBinding.layoutCard.setBackgroundResource(R.color.yellow_menu)

        val param = ParamsStore.getHealthParam()
        param?.value?.let {
            root.setViewVisibility(it)
        }
    }

    // region Navigation Methods
    private fun goBack() {
        val context = requireContext()
        // The callback stays enabled, so when this check fails the back press is consumed and the
        // screen stays as it is.
        if (context.checkInternetConnection()) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    private fun openCertificateList(type: String) {
        val context = requireContext()
        // When offline, an error dialog is shown and no transaction is started.
        if (!context.isNetworkAvailable()) {
            val dialogHelper = ErrorDialog()
            dialogHelper.createUpsDialog(requireContext(), getString(R.string.error_internet))
                .show()
            return
        }
        // Replaces the main container with the list for the chosen type, and adds the change to
        // the back stack so that back returns to this menu.
        with((context as SidebarActivity).supportFragmentManager.beginTransaction()) {
            replace(
                R.id.mainfragment,
                ObtenerCertificadosFragment.newInstance(type),
                title
            )
            addToBackStack(null)
            commit()
        }
    }
    // endregion Navigation Methods
    // endregion Custom Methods

    companion object
}
