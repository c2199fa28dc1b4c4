/*
 * Builds the savings home screen inside SidebarActivity. onCreateView inflates the binding, sets
 * the toolbar title and floating button, records the screen and sets up four product cards. Each
 * card gets a title, a mint background, a click action and a visibility taken from a ParamsStore
 * value when one exists. A card click either adds another fragment over R.id.mainfragment with a
 * back stack entry or opens an external web page. The context is cast to SidebarActivity in
 * several places, so that activity must host the fragment, and onDestroy hands the toolbar title
 * and navigation state back to its toolbar helper.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.GiroAhorroHomeBinding
import params.ParamsStore
import app.session2.SessionState
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.isNetworkAvailable
import app.util.sendAnalyticsScreen
import app.util.setViewVisibility
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.google.android.material.bottomnavigation.BottomNavigationView

class GiroAhorroHomeFragment : Fragment() {

    private lateinit var binding: GiroAhorroHomeBinding //Clase ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback only intercepts back
        // presses while the fragment is started and is removed when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Called because setHasOptionsMenu(true) is set in onViewCreated, and closes the activity's
     * drawer each time the options menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val activity = requireActivity() as SidebarActivity
        activity.closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GiroAhorroHomeBinding.inflate(inflater, container, false)
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.ahorro_e_inversiones))
        SidebarActivity.toolbarHelper.setupFloatingButton(R.drawable.ic_savings_only_logo, R.color.mint_menu)
        // The cast assumes the host is a SidebarActivity; any other host throws ClassCastException
        // here and in the other casts below.
        GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.HomeAhorro))
        setupCuentaAhorroCard()
        setupPesoAPesoCard()
        setupAsesoriaCard()
        setupFondosMutuosCard()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        SidebarActivity.toolbarHelper.updateTitleFromFragments()
        SidebarActivity.toolbarHelper.updateNavigationState(context as SidebarActivity)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
        AppConfig.instance.setSelectedOption("Mis ahorros")
        SidebarActivity.toolbarHelper.setTitleText(requireContext().getString(R.string.ahorro_e_inversiones))
        val activity = context as SidebarActivity
        val bottomNavigationView: BottomNavigationView = activity.findViewById(R.id.navigation)
        // Turns off checkable state for menu group 0 of the bottom navigation view, with the
        // exclusive flag passed as true, each time this screen resumes.
        bottomNavigationView.menu.setGroupCheckable(0, false, true)
    }

    /**
     * Builds the session label for analytics: a flag of "FALSO" keeps "FALSO"; otherwise platform
     * "1" gives "Afiliado", "2" gives "Carga", and any other platform value falls back to "FALSO".
     */
    private fun trackScreenView() {
        var infoSession = "FALSO"
        val flag = SessionState.instance.getStringFlag()
        if (flag != "FALSO") {
            val platform = SessionState.instance.getPlatform()
            infoSession = if (platform == "1") "Afiliado"
            else if (platform == "2") "Carga" else infoSession
        }
        sendAnalyticsScreen(context as SidebarActivity, "Ahorro/Home", infoSession)

    }

    private fun setupCuentaAhorroCard() {
        binding.layoutSavingAccount.card.setOnClickListener { openProductosAhorro() }
        binding.layoutSavingAccount.textTitle.text =
            binding.layoutSavingAccount.card.context.getString(R.string.cuenta_ahorro_vivienda)
        binding.layoutSavingAccount.background.setBackgroundResource(R.color.mint_menu)
        // When the param or its value is null, setViewVisibility is skipped and the card keeps the
        // visibility set in the layout; the other three cards follow the same rule.
        ParamsStore.instance.getCuentaAhorroParam()?.value?.let { data ->
            setViewVisibility(
                binding.layoutSavingAccount.card,
                data
            )
        }
    }

    private fun setupPesoAPesoCard() {
        binding.layoutPesoPeso.card.setOnClickListener {
            // Any exception from startActivity, such as no app able to open the link, is caught
            // and shown as a short toast instead of reaching the caller.
            try {
                val browserIntent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://ww2.ahorro.example/peso-a-peso")
                    )
                startActivity(browserIntent)
            } catch (e: Exception) {
                Toast.makeText(
                    binding.layoutPesoPeso.card.context,
                    "La ruta de redireccion no es correcta",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.layoutPesoPeso.textTitle.text =
            binding.layoutPesoPeso.card.context.getString(R.string.peso_a_peso)
        binding.layoutPesoPeso.background.setBackgroundResource(R.color.mint_menu)
        ParamsStore.instance.getPesoAPesoParam()?.value?.let { data ->
            setViewVisibility(
                binding.layoutPesoPeso.card,
                data
            )
        }
    }

    private fun setupAsesoriaCard() {
        binding.layoutAsesoria.card.setOnClickListener { openAsesoriaAhorro() }
        binding.layoutAsesoria.textTitle.text =
            binding.layoutAsesoria.card.context.getString(R.string.asesoria_inversion)
        binding.layoutAsesoria.background.setBackgroundResource(R.color.mint_menu)
        ParamsStore.instance.getAsesoriaParam()?.value?.let { data ->
            setViewVisibility(
                binding.layoutAsesoria.card,
                data
            )
        }
    }

    private fun setupFondosMutuosCard() {
        binding.layoutSoyFocus.card.setOnClickListener { openSoyFocus() }
        binding.layoutSoyFocus.textTitle.text =
            binding.layoutSoyFocus.card.context.getString(R.string.fondos_mutuos_apv)
        binding.layoutSoyFocus.background.setBackgroundResource(R.color.mint_menu)
        ParamsStore.instance.getFondosMutuosParam()?.value?.let { data ->
            setViewVisibility(
                binding.layoutSoyFocus.card,
                data
            )
        }
    }

    /**
     * Requires isNetworkAvailable to be true. Uses add rather than replace, so this fragment stays
     * in the container below AsesoriaAhorroFragment, and addToBackStack(null) lets a back press
     * remove the added fragment. When offline, an error dialog is shown instead.
     */
    private fun openAsesoriaAhorro() {
        if (isNetworkAvailable(requireContext())) {
            val activity = context as SidebarActivity
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.mainfragment, AsesoriaAhorroFragment(),
                requireContext().getString(R.string.giro_productos_ahorro)
            )
                .addToBackStack(null)
            transaction.commit()
        } else {
            ErrorDialog().createUpsDialog(
                requireContext(),
                getString(R.string.error_internet)
            ).show()
        }
    }

    /**
     * Follows the same flow as openAsesoriaAhorro, but with ProductosAhorroFragment and the
     * productos_de_ahorro tag.
     */
    private fun openProductosAhorro() {

        if (isNetworkAvailable(requireContext())) {
            val activity = context as SidebarActivity
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.mainfragment, ProductosAhorroFragment(),
                requireContext().getString(R.string.productos_de_ahorro)
            )
                .addToBackStack(null)
            transaction.commit()
        } else {
            ErrorDialog().createUpsDialog(
                requireContext(),
                getString(R.string.error_internet)
            ).show()
        }

    }

    /**
     * Uses checkInternetConnection rather than isNetworkAvailable; when it returns false, nothing
     * happens and no dialog is shown. Its back stack entry is named SoyFocusFragment, while the
     * other cards add unnamed entries.
     */
    private fun openSoyFocus() {
        if (requireContext().checkInternetConnection()) {
            val activity = context as SidebarActivity
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.mainfragment,
                SoyFocusFragment(),
                getString(R.string.fondos_mutuos_apv)
            )
                .addToBackStack("SoyFocusFragment") // Agrega la transacción a la pila de retroceso
            transaction.commit() // Confirma la transacción
        }
    }

    /**
     * Pops the top back stack entry only when checkInternetConnection returns true; otherwise the
     * back press is consumed and nothing changes.
     */
    private fun popBackStack() {
        if (requireContext().checkInternetConnection()) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }
}
