package cl.rentabex.mobile.droid.ui.main.view

import r4.SidebarMenuAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import apigee.api.ApiClient
import base.NavigationHost
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.menu.BotonesResponse
import cl.rentabex.mobile.droid.data.mfp.inbox.AppDatabase
import cl.rentabex.mobile.droid.ui.actualizarActivity.UpdateActivity
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.AnadirTramoFragment
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.EditarTramoFragment
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.HomeAsignacionFamiliarFragment
import cl.rentabex.mobile.droid.ui.ayuda.TeAyudamosFragment
import cl.rentabex.mobile.droid.ui.beneficios.view.BeneficiosDestacadosFragment
import cl.rentabex.mobile.droid.ui.certificados.view.MisCertificadosFragment
import cl.rentabex.mobile.droid.ui.convenios.view.ConveniosFragment
import cl.rentabex.mobile.droid.ui.convenios.view.HomeConveniosFragment
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.view.ErrorSistemaFragment
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.GiroAhorroExitosoFragment
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.GiroAhorroHomeFragment
import cl.rentabex.mobile.droid.ui.creditos.simulador.CreditoSimulador
import cl.rentabex.mobile.droid.ui.creditos.view.CreditoFragment
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoExitosoFragment
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.creditos.view.fragment.HomeCreditoSaludFragment
import cl.rentabex.mobile.droid.ui.home.view.HomeFragment
import cl.rentabex.mobile.droid.ui.home.view.HomeFragmentOld
import cl.rentabex.mobile.droid.ui.inbox.InboxDetalle
import cl.rentabex.mobile.droid.ui.inbox.InboxFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.DocumentosLicenciaMedicaFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.HomeLicenciaMedicaFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMDocsPendientesFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPNParTuiPaso3bFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPNParentalPaso3aFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPNTuicionPaso3aFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPaso2Fragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPaso3aFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPaso3bFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPostNatalPaso2Fragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPostNatalPaso3Fragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPreNatalPaso2aFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPreNatalPaso2bFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPrnPaso3aFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.IngresoLMPrnPaso3bFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.LicenciaFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.LicenciaFragmentSupport
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.ListaSolicitudesFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.MedicalLicencesUploadDocumentFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.SolicitudPagoFragment
import cl.rentabex.mobile.droid.ui.login.view.LoginActivity
import cl.rentabex.mobile.droid.ui.login.view.SesionInterrumpidaActivity
import cl.rentabex.mobile.droid.ui.misdatos.view.HomeMisDatosFragment
import cl.rentabex.mobile.droid.ui.sucursal.SucursalFragment
import cl.rentabex.mobile.droid.ui.turismo.view.fragment.HomeTurismoFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoHomeFragment
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.binding.NavigationDrawerBinding
import app.binding.UpsDialogBinding
import app.session.SessionLockViewModel
import navigation.NavigationState
import params.ParamsStore
import cl.rentabex.mobile.droid.ui.evaluanos.view.fragment.EvaluanosEntryPointFragment
import prefs.savePreference
import app.session2.SessionState
import app.sidebar.SidebarViewModel
import app.state.PageState
import app.util.AppConfig
import app.util.AppUtils
import app.util.ErrorDialog
import app.util.Navigator
import app.util.Result2
import app.util.checkInternetConnection
import app.util.isNetworkAvailable
import app.util.openEncryptedPrefs
import app.util.sendAnalyticsEvent
import app.util.setBottomNavCheckable

/**
 * The drawer's item listener returns false, so drawer selection is not handled through
 * NavigationView. The drawer's own list is drawerList, filled by SidebarMenuAdapter, and
 * SolicitudPagoFragment talks back to this activity through its FragmentInteractionListener.
 */
class SidebarActivity : NavigationHost(), NavigationView.OnNavigationItemSelectedListener, SolicitudPagoFragment.FragmentInteractionListener {

    private lateinit var binding: NavigationDrawerBinding
    /**
     * The view model holds the launch bundle and the menu items, and it returns the LiveData for
     * home data, session status and logout that this activity observes.
     */
    private val viewModel: SidebarViewModel by viewModels { ViewModelFactoryProvider.factory }

    /**
     * Only cancelNotification reads this value, and 0 means there is no notification to cancel.
     */
    private var notificationId: Int = 0
    /**
     * Serves as the fragment tag for HomeFragment and as the AppConfig.selectedOption value that
     * means "home". onBottomNavItemSelected compares against it to avoid rebuilding home when home
     * is already showing.
     */
    private val masCajaTitle = "Más Caja"
    private val teAyudamosTitle = "Te ayudamos"
    /**
     * Set through setCurrentFragment or setResultFragment. onActivityResult forwards activity
     * results to this fragment.
     */
    private var currentFragment: Fragment? = null
    /**
     * Runs the repeating session check on the main thread. onPause removes every message queued on
     * it, including anything other screens posted through getMainHandler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var navParams: Map<String, Any?>? = null
    private var errorDialog: Dialog? = null
    /**
     * A new Handler is created on each onPause and holds the pending pauseTask until onResume
     * removes it.
     */
    private var pauseHandler: Handler? = null
    /**
     * periodicCheckRunning is true while the check chain is scheduled. onPause copies it into
     * periodicCheckStopped, so onResume restarts the check only if it was running before the
     * pause.
     */
    private var periodicCheckRunning = false
    private var periodicCheckStopped = false
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    private val pauseDelay: Long = 10 * 60 * 1000L
    /**
     * Runs only if the activity is still paused ten minutes after onPause. It drops the saved menu
     * and closes the activity, so the next launch has to load the menu again.
     */
    private val pauseTask = Runnable {
        if (!isFinishing) {
            getSharedPreferences("Menu", Context.MODE_PRIVATE).edit().clear().apply()
            finish()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.elevation = 0f
        binding = NavigationDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Bottom-bar taps reach onBottomNavItemSelected through navListener.
        binding.appBarMain.contentMain.navigation.setOnNavigationItemSelectedListener(navListener)

        // These helper setters fill lateinit fields in the companion, and they must run before any
        // helper call that reads them. For example, setToolbarExpanded below reads cToolbar and
        // toolbarHeight, so setCollapsingToolbar and applyToolbarHeight come first.
        helper.setAppContext(applicationContext)
        helper.setLoadingDialog(ErrorDialog().createLoadingDialog(this))
        val toolbar = binding.appBarMain.toolbarTop
        val toolbarTitle = binding.appBarMain.toolbarTitle
        val toolbarImage = binding.appBarMain.imageToolbar
        val collapsingToolbar = binding.appBarMain.toolbarCollapse
        val floatingButton = binding.appBarMain.toolbarIcon
        toolbar.menu.removeItem(R.menu.navigation)
        helper.setToolbarImage(toolbarImage)
        helper.setTitleView(toolbarTitle)
        helper.setCollapsingToolbar(collapsingToolbar)
        helper.setFloatingButton(floatingButton)
        // The toolbar's layout height at this point becomes the collapsed height that
        // setToolbarExpanded(false) restores.
        helper.applyToolbarHeight(toolbar.layoutParams.height)
        helper.setToolbarExpanded(false)
        helper.setTitleText(applicationContext!!.getString(R.string.mas_caja))
        // updateTitleFromFragments and updateNavigationState read their fragment list through this
        // manager.
        helper.setFragmentManager(supportFragmentManager)
        invalidateOptionsMenu()
        setSupportActionBar(toolbar)

        // The toggle links the drawer to the toolbar's navigation icon. It is also stored in
        // helper so that disableSidebar can hide that icon later.
        val drawerToggle: ActionBarDrawerToggle =
            ActionBarDrawerToggle(
                this,
                binding.drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
            )
        helper.setDrawerToggle(drawerToggle)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // syncState makes the indicator match the drawer's current open or closed state.
        drawerToggle.syncState()

        // A tap on the drawer header only closes the drawer.
        binding.navHeader.headerView.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START, true)
        }
        binding.navView.setNavigationItemSelectedListener(this)
        binding.drawerList.layoutManager = LinearLayoutManager(this)

        // The launch extras stay in the view model. setupHomeFragment and showInboxDetail check
        // them for a "title" key, which marks a notification to open.
        viewModel.savedBundle = intent.extras

        // The final `true` makes the callbacks recursive, so attaching or detaching child
        // fragments also updates the toolbar. On attach the new fragment sets the toolbar; on
        // detach stepBackFragments picks the top remaining fragment in the manager that reported
        // it.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(
                    fm: FragmentManager,
                    f: Fragment,
                    context: Context
                ) {
                    super.onFragmentAttached(fm, f, context)
                    updateToolbarForFragment(f)
                }

                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDetached(fm, f)
                    stepBackFragments(fm, 1)
                }
            },
            true
        )

        // When stringFlag is "FALSO" (the value clearSession sets) or "Carga Familiar", home data
        // is not requested and the login screen opens straight away.
        if (SessionState.stringFlag != "FALSO" && SessionState.stringFlag != "Carga Familiar") {
            // The observer is tied to this activity's lifecycle. A Loading result shows the
            // loading dialog, and a Failure goes to handleLoginError with its exception.
            viewModel.getHomeData().observe(this) { result ->
                when (result) {
                    is Result2.Failure -> handleLoginError(result.exception)
                    is Result2.Loading -> helper.setLoadingVisible(true)
                    is Result2.Success -> {
                        // A message from initHomeData (blocked user, menu error) is handled as
                        // handleLoginError handles the same text; "" means the menu loaded.
                        if (result.value.isNotEmpty()) handleLoginError(Exception(result.value)) else onMenuLoaded()
                    }
                }
            }
        } else {
            openLogin()
        }
    }

    /**
     * Hides the loading dialog, then acts on the exception message text. "Error menu" only shows
     * an error dialog and keeps the session. "Usuario bloqueado" and "Token invalido" log the
     * event and log out. Any other message, including a null one, logs out with the disconnect
     * text.
     */
    fun handleLoginError(error: Exception) {
        helper.setLoadingVisible(false)
        when (error.message) {
            "Error menu" -> {
                showErrorMessage(getString(R.string.error_generico))
            }

            "Usuario bloqueado" -> {
                // The log line reads SessionState.appCode, so it has to come before
                // logoutWithMessage, whose clearSession sets appCode to "".
                GenericPlatform.logError(
                    this, "Oauth Services", "Usuario bloqueado",
                    "Sesion Cerrada: ${SessionState.appCode}"
                )
                logoutWithMessage(getString(R.string.error_usuario_bloqueado))
            }

            "Token invalido" -> {
                GenericPlatform.logError(
                    this, "Oauth Services", "Token invalido",
                    "Sesion Cerrada: ${SessionState.appCode}"
                )
                logoutWithMessage(
                    getString(R.string.error_desconectar)
                )
            }

            else -> {
                logoutWithMessage(
                    getString(R.string.error_desconectar)
                )
            }
        }
    }

    /**
     * Fills the drawer, hides the loading dialog and writes the version label. It then puts
     * HomeFragment in the container, unless the launch bundle carries a notification "title", in
     * which case showInboxDetail (called right after in onMenuLoaded) opens the detail instead and
     * no home fragment is placed here.
     */
    private fun setupHomeFragment() {
        loadHomeAdapter()
        helper.setLoadingVisible(false)
        binding.navBottom.versionText.text = getVersionTitle()

        val title = viewModel.savedBundle?.getString("title")
        if (title != null) {
            return
        }

        try {
            supportFragmentManager.beginTransaction()
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE queues removal of every back
            // stack entry, so home becomes the only screen.
            supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            // busy is true while HomeFragment is the shown screen. updateBackState and the home
            // paths set it the same way.
            helper.setBusy(true)
            // commitNow runs the replace at once. It may not be combined with addToBackStack, and
            // none is used here. If the state is already saved, commitNow throws
            // IllegalStateException; the catch drops it and home is not placed.
            supportFragmentManager.beginTransaction().replace(
                R.id.mainfragment,
                HomeFragment(),
                masCajaTitle
            ).commitNow()
        } catch (ex: IllegalStateException) {
        }
    }

    /**
     * Opens the notification detail when the saved bundle has a "title". The other fields come
     * from the "message", "date", "action", "action_value" and "id" keys, and a missing message
     * becomes "". The detail is added over the current screen under the back stack name
     * "toAllNotifications".
     */
    fun showInboxDetail() {
        val title = viewModel.savedBundle?.getString("title")
        if (title != null) {
            val ft = supportFragmentManager.beginTransaction()
            val message = viewModel.savedBundle?.getString("message") ?: ""
            val date = viewModel.savedBundle?.getString("date")
            val urlLink = viewModel.savedBundle?.getString("action")
            val gotoItemUrl = viewModel.savedBundle?.getString("action_value")
            val id = viewModel.savedBundle?.getString("id")

            ft.add(
                R.id.mainfragment,
                InboxDetalle(
                    supportFragmentManager,
                    title,
                    message,
                    null,
                    date,
                    urlLink,
                    gotoItemUrl,
                    id,
                    true
                )
            )
                .addToBackStack("toAllNotifications")
            ft.commit()
            // Clearing the bundle makes each notification open once. onNewIntent stores a new
            // bundle and calls this method again.
            viewModel.savedBundle = null
        }
    }

    /**
     * Looks at fm.fragments from the end. index 1 is the last fragment, and each skip moves one
     * place earlier. LicenciaFragmentSupport, HomeFragmentOld, CreditoSimulador and fragments
     * tagged "SupportLifecycleFragmentImpl" are skipped, and the first other fragment sets the
     * toolbar. Because size > index is required, position 0 is not examined. For example, with
     * three fragments whose last two are skipped, index reaches 3, the check fails and the toolbar
     * is left as it was.
     */
    fun stepBackFragments(fm: FragmentManager, index: Int) {
        if (fm.fragments.size > index) {
            if (fm.fragments[fm.fragments.size - index] is LicenciaFragmentSupport
                || fm.fragments[fm.fragments.size - index] is HomeFragmentOld
                || fm.fragments[fm.fragments.size - index] is CreditoSimulador
            ) {
                stepBackFragments(fm, index + 1)
            } else if (fm.fragments[fm.fragments.size - index].tag == "SupportLifecycleFragmentImpl") {
                stepBackFragments(fm, index + 1)
            } else {
                updateToolbarForFragment(fm.fragments[fm.fragments.size - index])
            }
        }
    }

    /**
     * Saves the menu buttons as JSON under "listaBotones" in the "Menu" preferences, together with
     * the static message and image parameter values. restoreMenuButtons reads the JSON back.
     * Nothing is written when the menu is empty.
     */
    private fun saveMenuPreferences() {
        if (viewModel.hasMenuItems()) {
            val json = Gson().toJson(viewModel.menuItems)
            val prefs = getSharedPreferences("Menu", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("listaBotones", json)
            editor.putString("mensajeStatico", ParamsStore.staticMessage?.value)
            editor.putString("messageImage", ParamsStore.messageImage?.value)
            editor.apply()
        }
    }

    /**
     * Rebuilds the drawer list from the filtered menu items, with "nav_home" as the adapter's
     * third argument. With no items the previous adapter is left in place.
     */
    fun loadHomeAdapter() {
        if (viewModel.hasMenuItems()) {
            binding.drawerList.adapter = SidebarMenuAdapter(
                viewModel.getFilteredMenuItems(),
                this,
                "nav_home"
            )
            // Nested scrolling is turned off so the list scrolls together with the drawer around
            // it and not on its own.
            binding.drawerList.isNestedScrollingEnabled = false
        }
    }

    /**
     * Shows the selector bar under whichever of the three bottom items is checked. Home is tested
     * first, then Sucursales, then Te ayudamos. If none of the three is checked, all selectors
     * stay hidden.
     */
    private fun updateBottomBarSelection() {
        val bottomNavigationView = binding.appBarMain.contentMain.navigation
        val selectorInicio = binding.appBarMain.contentMain.bottombarSelectorInicio
        val selectorAyuda = binding.appBarMain.contentMain.bottombarSelectorAyuda
        val selectorSucursales = binding.appBarMain.contentMain.bottombarSelectorSucursales

        // Hide all selectors first
        selectorInicio.visibility = View.INVISIBLE
        selectorAyuda.visibility = View.INVISIBLE
        selectorSucursales.visibility = View.INVISIBLE

        // Show the selector that corresponds to the currently selected item
        when {
            bottomNavigationView.menu.findItem(R.id.navigation_home).isChecked -> {
                bottomNavigationView.menu.findItem(R.id.navigation_home).isChecked =
                    true // Ensure the item is checked
                selectorInicio.visibility = View.VISIBLE
                selectorAyuda.visibility = View.INVISIBLE
                selectorSucursales.visibility = View.INVISIBLE
            }

            bottomNavigationView.menu.findItem(R.id.navigation_sucursales).isChecked -> {
                bottomNavigationView.menu.findItem(R.id.navigation_sucursales).isChecked =
                    true // Ensure the item is checked
                selectorInicio.visibility = View.INVISIBLE
                selectorAyuda.visibility = View.INVISIBLE
                selectorSucursales.visibility = View.VISIBLE
            }

            bottomNavigationView.menu.findItem(R.id.navigation_te_ayudamos).isChecked -> {
                bottomNavigationView.menu.findItem(R.id.navigation_te_ayudamos).isChecked =
                    true // Ensure the item is checked
                selectorInicio.visibility = View.INVISIBLE
                selectorAyuda.visibility = View.VISIBLE
                selectorSucursales.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returning false leaves the tapped NavigationView item unselected and does nothing else.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return false
    }

    /**
     * The top fragment is the last one in the manager's list. After a successful or failed
     * submission, or after a system error screen, Navigator.goHome runs first. The super call
     * still pops afterwards, and then the title, bottom-bar state, busy flag and selector are
     * refreshed for whatever is now shown.
     */
    override fun onBackPressed() {
        val fragmentManager: FragmentManager = this.supportFragmentManager
        val currentFragment = fragmentManager.fragments.lastOrNull()
        if (currentFragment is IngresoExitosoFragment ||
            currentFragment is IngresoFallidoFragment ||
            currentFragment is ErrorSistemaFragment
        ) {
            Navigator.goHome(this)
        } else if (currentFragment is GiroAhorroExitosoFragment) {
            Navigator.goHome(this)
        }
        super.onBackPressed()
        helper.updateTitleFromFragments()   // Asi se muestra el titulo en el navegador
        helper.updateNavigationState(this)
        updateBackState()
        updateBottomBarSelection()
    }

    /**
     * Clears busy, then sets it again only when HomeFragment is in the container. Section home
     * screens close the drawer. IngresoExitosoFragment and IngresoFallidoFragment send the user
     * home again.
     */
    private fun updateBackState() {
        helper.setBusy(false)
        val fragment = supportFragmentManager.findFragmentById(R.id.mainfragment)
        when (fragment) {
            is HomeFragment -> {
                closeDrawer()
                helper.setBusy(true)
            }

            is HomeMisDatosFragment -> {
                closeDrawer()
            }

            is CreditoFragment -> {
                closeDrawer()
            }

            is LicenciaFragment -> {
                closeDrawer()
            }

            is SucursalFragment -> {
                closeDrawer()
            }

            is HomeConveniosFragment -> {
                closeDrawer()
            }

            is InboxFragment -> {
                closeDrawer()
            }

            is AgendamientoHomeFragment -> {
                closeDrawer()
            }

            is HomeAsignacionFamiliarFragment -> {
                closeDrawer()
            }
            is IngresoExitosoFragment -> {
                Navigator.goHome(this)
            }
            is IngresoFallidoFragment -> {
                Navigator.goHome(this)
            }
        }
    }

    /**
     * Any dialog already showing is dismissed first, so at most one is on screen. The button and
     * the back key only dismiss the dialog, and the key listener returns true, so every key is
     * consumed while it shows. setCancelable(false) stops a tap outside from closing it.
     */
    private fun showErrorDialog(err: String) {
        if (errorDialog?.isShowing == true) errorDialog?.dismiss()
        errorDialog = Dialog(this, R.style.wideDialog)
        val errorDialogBinding = UpsDialogBinding.inflate(LayoutInflater.from(context))
        errorDialogBinding.messageText.setText(err, TextView.BufferType.NORMAL)
        errorDialogBinding.okButton.setText("Reintentar", TextView.BufferType.NORMAL)
        errorDialogBinding.okButton.setOnClickListener {
            errorDialog?.dismiss()
        }
        errorDialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) errorDialog?.dismiss()
            true
        }
        errorDialog?.setContentView(errorDialogBinding.root)
        errorDialog?.setCancelable(false)
        errorDialog?.show()
    }

    /**
     * The dialog is posted to the UI thread, while clearSession and openLogin run at once on the
     * caller's thread. The login activity then opens with the dialog behind or beside it,
     * depending on timing.
     */
    fun logoutWithMessage(message: String) {
        runOnUiThread {
            ErrorDialog().createUpsDialog(this, message).show()
        }
        clearSession()
        openLogin()
    }

    private val navListener: BottomNavigationView.OnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            onBottomNavItemSelected(item)
        }

    /**
     * The start goes through helper's context, which is the application context set in onCreate.
     * Starting from it requires FLAG_ACTIVITY_NEW_TASK, and FLAG_ACTIVITY_CLEAR_TASK removes this
     * task's activities, this one included. "nav" carries NavigationState.navInbox.
     */
    private fun openLogin() {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("nav", NavigationState.navInbox)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * updateType 0 comes from the forced path, after which onMenuLoaded finishes this activity. 1
     * comes from the optional path, which keeps home open behind the update screen.
     */
    private fun openUpdate(updateType: Int) {
        val intent = Intent(applicationContext, UpdateActivity::class.java)
        intent.putExtra("updateType", updateType)
        startActivity(intent)
    }

    /**
     * Results for the listed medical-leave and family-allowance step screens go only to
     * currentFragment, and nothing else happens. For other screens, request code 2 is dropped
     * after the icon tint reset. Otherwise the home screen is rebuilt and resultCode is read as a
     * NavigationState section code that names the screen to open next.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (currentFragment is IngresoLMPaso2Fragment ||
            currentFragment is IngresoLMPostNatalPaso2Fragment ||
            currentFragment is IngresoLMPaso3aFragment ||
            currentFragment is IngresoLMPaso3bFragment ||
            currentFragment is IngresoLMPNParentalPaso3aFragment ||
            currentFragment is IngresoLMPNParTuiPaso3bFragment ||
            currentFragment is IngresoLMPostNatalPaso3Fragment ||
            currentFragment is IngresoLMPrnPaso3aFragment ||
            currentFragment is IngresoLMPrnPaso3bFragment ||
            currentFragment is IngresoLMDocsPendientesFragment ||
            currentFragment is MedicalLicencesUploadDocumentFragment ||
            currentFragment is DocumentosLicenciaMedicaFragment ||
            currentFragment is ListaSolicitudesFragment ||
            currentFragment is IngresoLMPreNatalPaso2aFragment ||
            currentFragment is IngresoLMPreNatalPaso2bFragment ||
            currentFragment is IngresoLMPNTuicionPaso3aFragment ||
            currentFragment is AnadirTramoFragment ||
            currentFragment is EditarTramoFragment
        ) {
            currentFragment!!.onActivityResult(requestCode, resultCode, data)
        } else {
            // A null tint list shows the bottom-bar icons in their drawable colours.
            binding.appBarMain.contentMain.navigation.itemIconTintList = null
            if (requestCode != 2) {
                // Convenios and Sucursal screens get no forwarded result and trigger no section
                // change.
                if (currentFragment is ConveniosFragment || currentFragment is SucursalFragment) {
                    return
                }
                if (currentFragment != null && data != null) {
                    (currentFragment as Fragment?)!!.onActivityResult(
                        requestCode,
                        resultCode,
                        data
                    )
                }
                // restoreMenuButtons queues a back stack pop and a home replace. The section
                // transactions below are committed after them, so they run later in the same queue
                // and the section opens on top of home.
                restoreMenuButtons()
                helper.setBusy(false)
                binding.drawerLayout.closeDrawer(GravityCompat.START, true)
                // Each branch first removes any fragment with the given tag, then adds a new one
                // with a back stack entry, and records the section in AppConfig.selectedOption.
                // For example, navSucursales removes the old "Sucursales" fragment and adds a new
                // SucursalFragment tagged "Sucursales".
                if (resultCode == NavigationState.navCreditos) {
                    val ft = supportFragmentManager.beginTransaction()
                    AppConfig.selectedOption = "Créditos"
                    // removeFragmentByTag commits its own transaction before ft is committed, so
                    // the removal runs before the add.
                    removeFragmentByTag(AppConfig.selectedOption)
                    ft.add(R.id.mainfragment, HomeCreditoSaludFragment(), AppConfig.selectedOption)
                        .addToBackStack("HomeCreditoSaludFragment")
                    ft.commit()
                } else if (resultCode == NavigationState.navAgendamiento) {
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag("Agendamiento")
                    ft.add(R.id.mainfragment, AgendamientoHomeFragment.newInstance(), "Agendamiento")
                        .addToBackStack(null)
                    ft.commit()
                    AppConfig.selectedOption = "Agendamiento"
                } else if (resultCode == NavigationState.navLicencias) {
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag("Licencias Médicas")
                    ft.add(
                        R.id.mainfragment,
                        HomeLicenciaMedicaFragment(),
                        context.getString(R.string.mis_licencias_medicas)
                    )
                        .addToBackStack("HomeLicenciaMedicaFragment")
                    ft.commit()
                    AppConfig.selectedOption = "Licencias Médicas"
                } else if (resultCode == NavigationState.navAsignacionFamiliar) {
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag("EliminarCargasFragment")
                    ft.add(
                        R.id.mainfragment,
                        HomeAsignacionFamiliarFragment(),
                        context.getString(R.string.family_certificate)
                    )
                        .addToBackStack("HomeAsignacionFamiliarFragment")
                    ft.commit()
                    AppConfig.selectedOption = "EliminarCargasFragment"
                } else if (resultCode == NavigationState.navSucursales) {
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag("Sucursales")
                    ft.add(R.id.mainfragment, SucursalFragment(), "Sucursales")
                        .addToBackStack(null)
                    ft.commit()
                    AppConfig.selectedOption = "Sucursales"
                } else if (resultCode == NavigationState.navMiCuenta) {
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag(context.getString(R.string.mi_cuenta))
                    ft.add(
                        R.id.mainfragment,
                        HomeMisDatosFragment(),
                        context.getString(R.string.mi_cuenta)
                    )
                        .addToBackStack(null)
                    ft.commit()
                    AppConfig.selectedOption = context.getString(R.string.mi_cuenta)
                } else if (resultCode == NavigationState.navConvenios) {
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag(getString(R.string.titulo_convenios))
                    ft.add(
                        R.id.mainfragment,
                        HomeConveniosFragment(0),
                        getString(R.string.titulo_convenios)
                    )
                        .addToBackStack(null)
                    ft.commit()
                    AppConfig.selectedOption = getString(R.string.titulo_convenios)
                } else if (resultCode == NavigationState.navAyuda) {
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag(teAyudamosTitle)
                    ft.add(R.id.mainfragment, TeAyudamosFragment(), teAyudamosTitle)
                        .addToBackStack(null)
                    ft.commit()
                    AppConfig.selectedOption = "nav_ayuda"
                } else if (resultCode == NavigationState.navBeneficios) {
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag("Beneficios")
                    ft.add(R.id.mainfragment, BeneficiosDestacadosFragment(), "Beneficios")
                        .addToBackStack(null)
                    ft.commit()
                    AppConfig.selectedOption = "Beneficios"
                } else if (resultCode == NavigationState.navInbox) {
                    // The inbox opens only with a network. Without one the internet error dialog
                    // shows and the screen stays as restoreMenuButtons left it.
                    if (!isNetworkAvailable(this)) {
                        val upsDialog = ErrorDialog().createUpsDialog(
                            this,
                            getString(R.string.error_internet)
                        )
                        upsDialog.show()
                    } else {
                        helper.setToolbarExpanded(false)
                        val ft = supportFragmentManager.beginTransaction()
                        removeFragmentByTag("Mensajes")
                        ft.add(R.id.mainfragment, InboxFragment()).addToBackStack("IngresoHome")
                        ft.commit()
                        AppConfig.selectedOption = "inbox"
                    }
                } else if (resultCode == NavigationState.navCertificados) {
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag(getString(R.string.certificados))
                    ft.add(
                        R.id.mainfragment,
                        MisCertificadosFragment(),
                        getString(R.string.certificados)
                    )
                        .addToBackStack(null)
                    ft.commit()
                    AppConfig.selectedOption = getString(R.string.certificados)
                } else if (resultCode == NavigationState.navAhorro) {
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag(getString(R.string.ahorro))
                    ft.add(
                        R.id.mainfragment,
                        GiroAhorroHomeFragment(),
                        getString(R.string.mis_ahorros)
                    )
                        .addToBackStack(null)
                    ft.commit()
                    AppConfig.selectedOption = getString(R.string.ahorro)
                } else if (resultCode == NavigationState.navTurismo) {
                    closeDrawer()
                    val ft = supportFragmentManager.beginTransaction()
                    removeFragmentByTag(getString(R.string.turismo))
                    ft.add(
                        R.id.mainfragment,
                        HomeTurismoFragment.newInstance(),
                        getString(R.string.turismo)
                    )
                        .addToBackStack(null)
                    ft.commit()
                    AppConfig.selectedOption = getString(R.string.turismo)
                } else if (resultCode == NavigationState.navOnBoarding) {
                    println("Ir a On Boarding")
                } else if (resultCode == NavigationState.navHome) {
                    helper.setBusy(true)
                    helper.showToolbarImage()
                    AppConfig.selectedOption = masCajaTitle
                } else {
                    println("Boton no manejado")
                }
            }
        }
    }

    /**
     * Collapses the toolbar, then rebuilds the menu from the "listaBotones" JSON. If that value is
     * missing or empty, nothing else happens. Otherwise the back stack is cleared, HomeFragment
     * replaces the container content and the drawer list is rebuilt.
     */
    fun restoreMenuButtons() {
        helper.setToolbarExpanded(false)
        val prefs = this.getSharedPreferences("Menu", Context.MODE_PRIVATE)
        val gson = Gson()
        val json = prefs.getString("listaBotones", null)
        if (json != null && !json.isEmpty()) {
            // The TypeToken keeps the List<BotonesResponse> element type, so Gson builds
            // BotonesResponse objects and not plain maps.
            val type = object : TypeToken<List<BotonesResponse>>() {}.type
            viewModel.menuItems = gson.fromJson<List<BotonesResponse>>(json, type)
            supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            helper.setBusy(true)
            supportFragmentManager.beginTransaction().replace(
                R.id.mainfragment,
                HomeFragment(),
                masCajaTitle
            ).commit()
            loadHomeAdapter()
        }
    }

    /**
     * Removes the fragment with this tag in its own transaction, and does nothing when no fragment
     * has the tag.
     */
    private fun removeFragmentByTag(tag: String) {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START, true)
    }

    /**
     * Unchecks every bottom item and hides the toolbar image, then sets the state for the fragment
     * type. Home screens, including Glide's SupportRequestManagerFragment, show the image,
     * collapse the toolbar, check Inicio and hide the floating button. Section home screens set
     * the button's icon and colour and expand the toolbar. The map and Sucursal screens check
     * Sucursales. Branches that leave the button alone keep whatever visibility it had.
     */
    fun updateToolbarForFragment(fragment: Fragment) {
        val bnv = binding.appBarMain.contentMain.navigation
        setBottomNavUnchecked(bnv)
        helper.hideToolbarImage()
        when (fragment) {
            is SupportRequestManagerFragment, is HomeFragment, is HomeFragmentOld -> {
                helper.showToolbarImage()
                helper.setToolbarExpanded(false)
                bnv.menu.findItem(R.id.navigation_home).isChecked = true
                // floatingActionButton is the companion's field, which this class can reach by its
                // bare name.
                floatingActionButton.visibility = View.GONE
            }

            is HomeCreditoSaludFragment -> {
                helper.setupFloatingButton(
                    R.drawable.ic_credits_only_logo,
                    R.color.color_icon_mis_credito
                )
                helper.setToolbarExpanded(true)
            }

            is GiroAhorroHomeFragment -> {
                helper.setupFloatingButton(
                    R.drawable.ic_savings_only_logo,
                    R.color.color_icon_cuenta_ahorro
                )
                helper.setToolbarExpanded(true)
            }

            is HomeLicenciaMedicaFragment -> {
                helper.setupFloatingButton(
                    R.drawable.ic_lm_only_logo,
                    R.color.color_icon_licencias_medicas
                )
                helper.setToolbarExpanded(true)
            }

            is MisCertificadosFragment -> {
                helper.setupFloatingButton(
                    R.drawable.ic_certificates_only_logo,
                    R.color.color_icon_certificados
                )
                helper.setToolbarExpanded(true)
            }

            is HomeConveniosFragment -> {
                helper.setupFloatingButton(
                    R.drawable.ic_convenios_only_logo,
                    R.color.color_icon_convenios
                )
                helper.setToolbarExpanded(true)
            }

            is BeneficiosDestacadosFragment -> {
                helper.setupFloatingButton(
                    R.drawable.ic_beneficios_only_logo,
                    R.color.color_icon_mis_beneficios
                )
                helper.setToolbarExpanded(true)
            }

            is BeneficiosDestacadosFragment -> {
                helper.setupFloatingButton(R.drawable.ic_destacados_logo, R.color.purple_menu)
                helper.setToolbarExpanded(true)
            }

            is HomeAsignacionFamiliarFragment -> {
                helper.setupFloatingButton(R.drawable.ic_asign_fam_logo, R.color.light_blue)
                helper.setToolbarExpanded(true)
            }

            is HomeTurismoFragment -> {
                helper.setToolbarExpanded(false)
            }

            is GenericPlatform.SupportMapFragment, is SucursalFragment -> {
                bnv.menu.findItem(R.id.navigation_sucursales).isChecked = true
            }

            is TeAyudamosFragment -> {
                bnv.menu.findItem(R.id.navigation_te_ayudamos).isChecked = true
            }

            is InboxFragment -> {
                helper.setToolbarExpanded(false)
                floatingActionButton.visibility = View.GONE
            }

            else -> {
                helper.setToolbarExpanded(false)
                floatingActionButton.visibility = View.GONE
            }
        }
        updateBottomBarSelection()
    }

    /**
     * Without a network an error dialog shows and false is returned, so the tapped item is not
     * selected. Otherwise the toolbar is collapsed, the group is made exclusive again, Inicio's
     * icon and title are reset and the drawer is closed before the item is handled. Returning true
     * marks the item selected.
     */
    @SuppressLint("RestrictedApi", "NonConstantResourceId")
    private fun onBottomNavItemSelected(item: MenuItem): Boolean {
        if (!isNetworkAvailable(this)) {
            ErrorDialog().createUpsDialog(this, getString(R.string.error_internet)).show()
            return false
        } else {
            helper.setToolbarExpanded(false)
            binding.appBarMain.contentMain.navigation.menu.setGroupCheckable(Menu.NONE, true, true)
            // setIcon and setTitle on BottomNavigationItemView are restricted support APIs, which
            // is what the RestrictedApi suppression covers.
            val activeItem = findViewById<BottomNavigationItemView>(R.id.navigation_home)
            activeItem.setIcon(resources.getDrawable(R.drawable.bottombar_icon_inicio))
            activeItem.setTitle(context.getString(R.string.Inicio))
            // Only the analytics user label depends on this: "Afiliado" for a session, "FALSO"
            // otherwise.
            val username = if (SessionState.stringFlag != "FALSO") {
                "Afiliado"
            } else {
                "FALSO"
            }

            binding.drawerLayout.closeDrawer(GravityCompat.START, true)
            when (item.itemId) {

                R.id.navigation_home -> {
                    binding.appBarMain.contentMain.navigation.menu.findItem(R.id.navigation_home).isChecked = true
                    updateBottomBarSelection()
                    // Home is rebuilt only when another section is recorded as current; a second
                    // tap on Inicio while home is shown changes nothing.
                    if (AppConfig.selectedOption != masCajaTitle) {
                        println("Cargando nuevo home")
                        AppConfig.selectedOption = masCajaTitle
                        sendAnalyticsEvent(this, username, "BottomBar", "Home", "")
                        // ft is created first but committed last. The removal commit and the back
                        // stack pop are queued before it, so the replace runs on an
                        // already-emptied stack.
                        val ft = supportFragmentManager.beginTransaction()
                        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(
                            masCajaTitle
                        )
                        if (fragment != null) {
                            supportFragmentManager.beginTransaction().remove(fragment).commit()
                        }
                        supportFragmentManager.popBackStack(
                            null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                        helper.setBusy(true)
                        ft.replace(R.id.mainfragment, HomeFragment(), masCajaTitle)
                        ft.commit()
                    } else {
                        println("Ya estas en home")
                    }
                    binding.appBarMain.contentMain.navigation.menu.findItem(R.id.navigation_home).isChecked = true
                    updateBottomBarSelection()
                    return true
                }

                R.id.navigation_sucursales -> {
                    binding.appBarMain.contentMain.navigation.menu.findItem(R.id.navigation_sucursales).isChecked = true
                    updateBottomBarSelection()

                    sendAnalyticsEvent(
                        this@SidebarActivity,
                        username,
                        "BottomBar",
                        "Sucursales",
                        ""
                    )

                    val ft = supportFragmentManager.beginTransaction()
                    val fragment = supportFragmentManager.findFragmentByTag("Sucursales")
                    // With a "Sucursales" fragment present, only that fragment is removed and the
                    // back stack is kept. Otherwise the stack is popped back to its first entry,
                    // inclusive. getBackStackEntryAt(0) throws on an empty back stack, and the
                    // catch then pops with id 0 instead.
                    if (fragment != null) {
                        supportFragmentManager.beginTransaction().remove(fragment).commit()
                    } else {
                        try {
                            supportFragmentManager.popBackStack(
                                supportFragmentManager.getBackStackEntryAt(0).id,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        } catch (e: Exception) {
                            supportFragmentManager.popBackStack(
                                0,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        }
                    }
                    val args = Bundle()
                    // "from_bottom_bar" tells SucursalFragment which entry path opened it.
                    args.putBoolean("from_bottom_bar", true)
                    val sucursalFragment = SucursalFragment()
                    sucursalFragment.arguments = args

                    ft.add(R.id.mainfragment, sucursalFragment, "Sucursales")
                        .addToBackStack(null)
                    ft.commit()
                    binding.appBarMain.contentMain.navigation.menu.findItem(R.id.navigation_sucursales).isChecked = true
                    updateBottomBarSelection()
                    return true
                }

                // Agrega un caso para la vista TeAyudamosFragment
                R.id.navigation_te_ayudamos -> {
                    binding.appBarMain.contentMain.navigation.menu.findItem(R.id.navigation_te_ayudamos).isChecked = true
                    updateBottomBarSelection()
                    sendAnalyticsEvent(
                        this@SidebarActivity,
                        username,
                        "BottomBar",
                        "¿TeAyudamos?",
                        ""
                    )


                    val ft = supportFragmentManager.beginTransaction()
                    // The fragment is looked up and added under getString(R.string.te_ayudamos),
                    // and the back stack handling is the same as for Sucursales.
                    val fragment = supportFragmentManager.findFragmentByTag(
                        getString(R.string.te_ayudamos)
                    )
                    if (fragment != null) {
                        supportFragmentManager.beginTransaction().remove(fragment).commit()
                    } else {
                        try {
                            supportFragmentManager.popBackStack(
                                supportFragmentManager.getBackStackEntryAt(0).id,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        } catch (e: Exception) {
                            supportFragmentManager.popBackStack(
                                0,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        }
                    }

                    ft.add(
                        R.id.mainfragment,
                        TeAyudamosFragment(),
                        getString(R.string.te_ayudamos)
                    ).addToBackStack(null)
                    ft.commit()
                    binding.appBarMain.contentMain.navigation.menu.findItem(R.id.navigation_te_ayudamos).isChecked = true
                    updateBottomBarSelection()
                    return true
                }

                else -> {
                    return false
                }
            }
        }
    }

    /**
     * A Menu group set to exclusive keeps one item checked, so the group is made non-exclusive to
     * clear every item and then made exclusive again. Menu.NONE is the id of the default group
     * that holds items with no group.
     */
    fun setBottomNavUnchecked(navigationView: BottomNavigationView) {
        navigationView.menu.setGroupCheckable(Menu.NONE, true, false)

        for (i in 0 until navigationView.menu.size()) {
            val item = navigationView.menu.getItem(i)
            item.isChecked = false
        }
        navigationView.menu.setGroupCheckable(Menu.NONE, true, true)
    }

    /**
     * Closes the drawer and sends the "id" value from the "LoginData" preferences to the logout
     * call. On Failure the session is cleared locally and the user stays on this screen. On
     * Success the session is cleared, the interrupted-session screen or the login screen opens in
     * a new cleared task, and this activity finishes.
     */
    fun logout(sessionInterrumpida: Boolean) {
        binding.drawerLayout.closeDrawer(GravityCompat.START, true)
        val preferences = context.getSharedPreferences("LoginData", Context.MODE_PRIVATE)
        val authToken = (preferences?.getString("id", "") ?: null).toString()

        viewModel.logout(authToken).observe(this) { result ->
            when (result) {
                is Result2.Failure -> {
                    helper.setLoadingVisible(false)
                    clearSession()
                }

                is Result2.Loading -> {
                    helper.setLoadingVisible(true)
                }

                is Result2.Success -> {
                    helper.setLoadingVisible(false)
                    clearSession()
                    val intent: Intent =
                        if (sessionInterrumpida) Intent(context, SesionInterrumpidaActivity::class.java) else Intent(
                            context,
                            LoginActivity::class.java
                        )
                    intent.putExtra("nav", NavigationState.navInbox)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivityForResult(intent, NavigationState.navInbox)
                    finish()
                }
            }
        }

        // These SessionLockViewModel calls run immediately after the observer is registered; they
        // do not wait for the logout result.
        val sessionLockViewModel = SessionLockViewModel()
        sessionLockViewModel.cancelSessionLock(applicationContext)
        sessionLockViewModel.saveBiometricCredentials(applicationContext)
        sessionLockViewModel.saveSessionData(applicationContext)
    }

    /**
     * Runs after home data loads with no error text. It resets GenericPlatform data, logs the
     * version and saves the menu, then takes one of three paths. An empty menu shows an error. An
     * old version with forceUpdate other than "no", a missing value included, opens the forced
     * update and finishes. Otherwise home opens with optional extras.
     */
    fun onMenuLoaded() {
        GenericPlatform.clearData()
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        GenericPlatform.logEvent("getMenuParams", version)
        saveMenuPreferences()
        // Versions are compared number by number between the dots. For example "1.2.3" against a
        // minimum of "1.3.0" compares 2 with 3, so an update is offered.
        val minVersion = ParamsStore.minimumVersion?.value ?: ""
        val forceUpdate = ParamsStore.forceUpdate?.value
        if (!viewModel.hasMenuItems()) {
            showErrorMessage(getString(R.string.error_generico))
        } else if (isOlderVersion(version, minVersion) && forceUpdate != "no") {
            openUpdate(0)
            finish()
        } else if (!isFinishing && !isDestroyed) {
            setupHomeFragment()
            showInboxDetail()
            // With forceUpdate exactly "no", an old version gets the optional update screen over
            // home.
            if (isOlderVersion(version, minVersion) && forceUpdate == "no") {
                openUpdate(1)
            }
            startPeriodicCheck()
            askForEvaluation()
        }
    }

    /**
     * Each dot-separated part keeps only its leading digits, and a part with none counts as 0. The
     * shorter list is padded with zeros. The first differing number decides the result, and equal
     * lists give false. For example "1.10.0-beta" against "1.9" gives [1,10,0] and [1,9]: at the
     * second place 10 > 9, so the result is false. "1.2" against "1.2.0" is equal, so also false.
     */
    private fun isOlderVersion(version: String, minimum: String): Boolean {
        val a = version.split(".").map { it.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        val b = minimum.split(".").map { it.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x < y
        }
        return false
    }

    /**
     * Evalúanos, while the seeEvaluanos parameter is on: the first home only sets when to ask
     * (the first wait); once that time ("fecha_ahora_no", moved on by "later" and by each rating)
     * has passed, the home opens the rating's entry point.
     */
    private fun askForEvaluation() {
        if (ParamsStore.seeEvaluanos?.value != "si") return
        // 0L is the default when no ask time has been stored yet, which is the first-home case.
        val nextAskTime = getSharedPreferences("Evaluanos", Context.MODE_PRIVATE).getLong("fecha_ahora_no", 0L)
        if (nextAskTime == 0L) {
            AppUtils.instance.saveNextAskTime(this)
        } else if (System.currentTimeMillis() >= nextAskTime) {
            // replace with addToBackStack swaps HomeFragment out, and the back key reverses the
            // transaction and brings home back.
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainfragment, EvaluanosEntryPointFragment(), "Evalúanos")
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Posts a runnable that runs now and then schedules itself again. The chain stops when the
     * activity is destroyed, because that run returns before rescheduling, or when onPause clears
     * mainHandler. Each run asks the server for session status only while online and while
     * stringFlag is not "FALSO".
     */
    fun startPeriodicCheck() {
        periodicCheckRunning = true
        periodicCheckStopped = false
        mainHandler.post(object : Runnable {
            override fun run() {
                if (isDestroyed) return
                if (checkInternetConnection(context) && SessionState.stringFlag != "FALSO") {
                    val preferences = getSharedPreferences("LoginData", Context.MODE_PRIVATE)!!
                    val authToken = preferences.getString("id", "").toString()
                    viewModel.getSessionStatus(authToken).observe(this@SidebarActivity) { result ->
                        when (result) {
                            is Result2.Failure -> {
                                // Only "Token invalido" logs and logs out. Every Failure, whatever
                                // its message, then clears the session. That sets stringFlag to
                                // "FALSO", so later runs skip the server call but keep
                                // rescheduling.
                                when (result.exception.message) {
                                    "Token invalido" -> {
                                        GenericPlatform.logError(
                                            this@SidebarActivity, "Oauth Services", "Token invalido",
                                            "Sesion Cerrada: ${SessionState.appCode}"
                                        )
                                        logoutWithMessage(
                                            getString(R.string.error_desconectar)
                                        )
                                    }
                                }
                                clearSession()
                            }
                            is Result2.Loading -> {

                            }
                            is Result2.Success -> {
                                // The session is no longer this phone's (closed or taken elsewhere):
                                // logged out to the interrupted-session screen.
                                if (result.data.result?.data?.active_login == false) logout(true)
                            }
                        }
                    }
                }

                val paramsData = ParamsStore.sessionCheckMinutes
                val minutes = paramsData?.value ?: "3"
                // The parameter is read in minutes and defaults to "3". For example "5" gives 5 *
                // 60 * 1000 = 300000 ms, and "3" gives 180000 ms.
                val delay: Long = (minutes.toLong() * 60 * 1000)
                mainHandler.postDelayed(this, delay)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The "isVisible" flag in "ApplicationParams" records whether this activity is in the
        // foreground.
        savePreference(this, "ApplicationParams", "isVisible", false)
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // for lifecycle callbacks.
        pauseHandler = Handler()
        pauseHandler?.postDelayed(pauseTask, pauseDelay)
        // This removes every pending message on mainHandler, which stops the periodic session
        // check until onResume starts it again.
        mainHandler.removeCallbacksAndMessages(null)
        // Example: if the check was running, stopped becomes true and running becomes false, so
        // onResume restarts it. If the menu never loaded and the check never started, stopped
        // stays false and onResume does not start it early.
        periodicCheckStopped = periodicCheckRunning
        periodicCheckRunning = false
    }

    override fun onResume() {
        super.onResume()
        savePreference(this, "ApplicationParams", "isVisible", true)
        // Removing pauseTask means a return within ten minutes keeps the activity and its saved
        // menu.
        pauseHandler?.removeCallbacks(pauseTask)
        cancelNotification()
        if (periodicCheckStopped) {
            startPeriodicCheck()
        }
    }

    override fun onStart() {
        super.onStart()
        // The stored version is compared with the installed one on every start, including returns
        // from the background.
        checkAppVersion()
    }

    /**
     * Logs the user out locally. It resets SessionState, empties the encrypted "DatosUsuario"
     * preferences, deletes inbox rows under the key SessionState.extra + SessionState.appVersion
     * (neither is reset here), clears the "Menu" and "WelcomeMessage" preferences and resets the
     * page counter.
     */
    fun clearSession() {
        SessionState.stringFlag = "FALSO"
        SessionState.platform = "1"
        SessionState.appCode = ""
        // Cleaning SharedPrefs
        openEncryptedPrefs(context, "DatosUsuario").edit().clear().apply()

        // Cleaning Inbox
        val inbox =
            AppDatabase.getInstance(this)!!.inboxDao
        inbox?.deleteInbox(SessionState.extra + SessionState.appVersion)

        // Cleaning SesionData
        val preferences2 = this.getSharedPreferences("Menu", Context.MODE_PRIVATE)
        preferences2.edit().clear().apply()

        this.getSharedPreferences("WelcomeMessage", Context.MODE_PRIVATE).edit().clear().apply()

        // currentPage is the count that onCreateOptionsMenu passes to updateNotificationBadge, so
        // 0 hides the badge the next time the menu is built.
        PageState.currentPage = 0

        GenericPlatform.clearData()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request code 225, the phone call starts only when the first requested permission was
        // granted. An empty result, which is what a cancelled request returns, does nothing.
        if (requestCode == 225) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Navigator.callPhone(this, this)
            }
        }
    }

    private fun showErrorMessage(err: String) {
        //si no hay conexión se muestra un mensaje
        if (!isNetworkAvailable(applicationContext)) {
            ErrorDialog().createUpsDialog(this, getString(R.string.error_internet)).show()
        } else {
            showErrorDialog(err)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The search item is consumed here and starts no action.
            R.id.search_button -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The notifications item uses an action view, so its clicks go to the FrameLayout listener
        // below and not to onOptionsItemSelected. Inicio's icon and title are also reset each time
        // the menu is built.
        menuInflater.inflate(R.menu.navigation, menu)
        // Get the notifications MenuItem and its ActionView
        val itemMessages = menu.findItem(R.id.icono_notificaciones)
        val activeItem = findViewById<BottomNavigationItemView>(R.id.navigation_home)
        activeItem.setIcon(resources.getDrawable(R.drawable.bottombar_icon_inicio))
        activeItem.setTitle(context.getString(R.string.Inicio))
        val notifCount =
            itemMessages.actionView as FrameLayout

        // Update the notification badge
        helper.updateNotificationBadge(this, PageState.currentPage)

        // Inicializar el icono de mensajes
        notifCount.setOnClickListener {
            onInboxButtonClick()
        }
        return true
    }

    private fun onInboxButtonClick() {
        // No second inbox is stacked while "inbox" or "Mensajes" is the current section. The
        // fragment is added without a tag and with an unnamed back stack entry, and every bottom
        // item is unchecked.
        if (AppConfig.selectedOption != "inbox" && AppConfig.selectedOption != "Mensajes") {
            helper.setToolbarExpanded(false)
            val ft = supportFragmentManager.beginTransaction()
            AppConfig.selectedOption = "inbox"
            val navigationView = binding.appBarMain.contentMain.navigation
            setBottomNavUnchecked(navigationView)
            ft.add(R.id.mainfragment, InboxFragment()).addToBackStack(null)
            binding.drawerLayout.closeDrawer(GravityCompat.START, true)
            ft.commit()
        }
    }

    private fun cancelNotification() {
        if (notificationId != 0) {
            val nMgr: NotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nMgr.cancel(notificationId)
        }
    }

    /**
     * The saved menu is dropped, so a new instance has to load it again.
     */
    override fun onDestroy() {
        super.onDestroy()
        val prefs = this.getSharedPreferences("Menu", Context.MODE_PRIVATE)
        prefs.edit().clear().apply()
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A new intent's extras replace the stored bundle, so a notification tapped while this
        // activity is open shows its detail at once.
        viewModel.savedBundle = intent!!.extras
        showInboxDetail()
    }

    /**
     * Static holder for the views and state of the SidebarActivity that most recently ran
     * onCreate. Any screen can reach it through SidebarActivity.helper or its alias names. Its
     * lateinit fields must be set in onCreate before the methods that read them run, and a newer
     * instance overwrites them.
     */
    companion object helper {
        private lateinit var dialog: Dialog
        private lateinit var t_tittle: TextView
        private lateinit var cToolbar: CollapsingToolbarLayout
        private lateinit var toolbarImg: ImageView
        private lateinit var floatingActionButton: FloatingActionButton
        private lateinit var fManager: FragmentManager
        /**
         * Application context from onCreate. Inside the activity, an unqualified `context` refers
         * to this field.
         */
        private lateinit var context: Context
        private var drawerToggle: ActionBarDrawerToggle? = null
        /**
         * The collapsed toolbar height, set once from the toolbar's layout params in onCreate.
         */
        private var toolbarHeight: Int = 0
        private var busy: Boolean = false
        private var expanded: Boolean = false
        private val loadingHandler = Handler(Looper.getMainLooper())
        /**
         * Dismissing first and then showing again brings the loading dialog up fresh. An exception
         * from show is caught and dropped.
         */
        private val dialogTask = Runnable {
            if (dialog.isShowing) dialog.dismiss()
            try { dialog.show() } catch (ex: Exception) { }
        }

        /**
         * true posts the show to the main looper, so it runs on the main thread whatever thread
         * calls. false removes a show that has not run yet, so a quick true then false leaves
         * nothing on screen, and dismisses a showing dialog. The isInitialized check lets false be
         * called before setLoadingDialog.
         */
        fun setLoadingVisible(loading: Boolean) {
            if (loading) {
                loadingHandler.post(getDialogTask())
            } else {
                loadingHandler.removeCallbacks(getDialogTask())
                if (::dialog.isInitialized && dialog.isShowing) {
                    try { dialog.dismiss() } catch (ex: Exception) {}
                }
            }
        }

        fun setLoadingDialog(dialog: Dialog) {
            this.dialog = dialog
        }

        fun setTitleView(t_tittle: TextView) {
            this.t_tittle = t_tittle
        }

        fun setCollapsingToolbar(toolbar: CollapsingToolbarLayout) {
            cToolbar = toolbar
        }

        fun getDialogTask(): Runnable {
            return dialogTask
        }

        fun setAppContext(context: Context) {
            this.context = context
        }

        fun setDrawerToggle(toggle: ActionBarDrawerToggle) {
            drawerToggle = toggle
        }

        private fun applyToolbarHeight(a: Int) {
            toolbarHeight = a
        }

        /**
         * 320 is a layout height in pixels and marks the expanded state. expanded records whether
         * the height was already 320 before this call. For example, expanding from the collapsed
         * state leaves expanded false while the height becomes 320. Collapsing restores
         * toolbarHeight.
         */
        fun setToolbarExpanded(a: Boolean) {
            val lp = cToolbar.layoutParams
            expanded = lp.height == 320
            if (a) {
                lp.height = 320
                cToolbar.layoutParams = lp
            } else {
                lp.height = toolbarHeight
                cToolbar.layoutParams = lp
            }
        }

        fun setToolbarImage(img: ImageView) {
            toolbarImg = img
        }

        fun setTitleVisible(a: Boolean) {
            t_tittle.visibility = if (a) View.VISIBLE else View.INVISIBLE
        }

        fun setCollapsingToolbarVisible(a: Boolean) {
            cToolbar.visibility = if (a) View.VISIBLE else View.GONE
        }

        fun setFloatingButton(fab: FloatingActionButton) {
            floatingActionButton = fab
        }

        fun setupFloatingButton(image: Int, color: Int) {
            floatingActionButton.setBackgroundColor(ContextCompat.getColor(context, color))
            floatingActionButton.backgroundTintList =
                AppCompatResources.getColorStateList(context, color)
            floatingActionButton.setImageResource(image)
            floatingActionButton.visibility = View.VISIBLE
        }

        fun showToolbarImage() {
            toolbarImg.visibility = View.VISIBLE
        }

        fun hideToolbarImage() {
            toolbarImg.visibility = View.GONE
        }

        fun isBusy(): Boolean {
            return busy
        }

        /**
         * busy is true while home is the shown screen. setHomeVisible, setHomeFlag and setActive
         * below all write this same flag.
         */
        fun setBusy(a: Boolean) {
            busy = a
        }

        fun setExpanded(a: Boolean) {
            expanded = a
        }

        fun setFragmentManager(fragmentManager: FragmentManager) {
            fManager = fragmentManager
        }

        /**
         * Goes through the fragments in list order, and each visible fragment with a tag sets the
         * title and AppConfig.selectedOption, so the last such fragment wins. For example, if home
         * ("Más Caja") and an added "Sucursales" are both visible, the title ends up "Sucursales".
         */
        fun updateTitleFromFragments() {
            val fragments = fManager.fragments
            for (fragment in fragments) {
                if (fragment != null && fragment.isVisible) {
                    if (fragment.tag != null) {
                        val currentFragmentManagerName = fragment.tag!!
                        setTitleText(currentFragmentManagerName)
                        AppConfig.selectedOption = fragment.tag.toString()
                    }
                }
            }
        }

        /**
         * Does nothing until setTitleView has run. The title shows on one line, with an ellipsis
         * at the end when it is too long.
         */
        fun setTitleText(tittle: String) {
            if (::t_tittle.isInitialized) {
                setTitleVisible(true)
                t_tittle.setText(tittle)
                t_tittle.ellipsize = TextUtils.TruncateAt.END
                t_tittle.isSingleLine = true
            }
        }

        /**
         * Returns false until setAppContext has run. A network that is still connecting counts as
         * available.
         */
        fun hasActiveNetwork(): Boolean {
            if (!::context.isInitialized) {
                return false
            }
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }

        /**
         * Resets Inicio's icon and title, then starts at the last fragment. Each tagged fragment
         * sets AppConfig.selectedOption, and its tag decides whether the bottom bar is checkable
         * and which item is checked. The walk moves to an earlier fragment only past one tagged
         * "SupportLifecycleFragmentImpl" or "com.bumptech.glide.manager". For example, with [home,
         * glide-tagged], the glide entry first makes the bar uncheckable, and then home makes it
         * checkable and checks Inicio.
         */
        fun updateNavigationState(activity: SidebarActivity) {
            val fragments = fManager.fragments
            val bnv = activity.findViewById<BottomNavigationView>(R.id.navigation)
            val activeItem = bnv.menu.findItem(R.id.navigation_home)
            activeItem.setIcon(activity.resources.getDrawable(R.drawable.bottombar_icon_inicio))
            activeItem.setTitle(activity.getString(R.string.Inicio))
            var j = fragments.size - 1
            while (j >= 0) {
                if (fragments[j] != null && fragments[j].tag != null) {
                    AppConfig.selectedOption = fragments[j].tag.toString()
                    when (fragments[j].tag) {
                        "calificanos" -> setBottomNavCheckable(activity, false)
                        activity.masCajaTitle -> {
                            setBottomNavCheckable(activity, true)
                            bnv.menu.findItem(R.id.navigation_home).isChecked = true
                        }

                        "Convenios" -> setBottomNavCheckable(activity, false)
                        "Sucursales" -> {
                            setBottomNavCheckable(activity, true)
                            bnv.menu.findItem(R.id.navigation_sucursales).isChecked = true
                        }

                        activity.teAyudamosTitle -> {
                            setBottomNavCheckable(activity, true)
                            bnv.menu.findItem(R.id.navigation_te_ayudamos).isChecked = true
                        }
                        else -> setBottomNavCheckable(activity, false)
                    }
                }
                // A fragment without a tag ends the walk here, because its tag matches neither
                // name.
                if ((fragments[j].tag == "SupportLifecycleFragmentImpl"
                            || fragments[j].tag == "com.bumptech.glide.manager") && j - 1 >= 0) {
                    j -= 1
                } else {
                    break
                }
            }
        }

        // The helper under the other names the screens call it by.
        val toolbarHelper: helper
            get() = this
        /**
         * toolbarHelper and loadingState both return this same object.
         */
        val loadingState: helper
            get() = this
        /**
         * Starts true and changes only through setConnected. It is not linked to hasActiveNetwork.
         */
        private var connected = true
        val isConnected: Boolean
            get() = connected

        fun setConnected(value: Boolean) {
            connected = value
        }

        fun setLoading(loading: Boolean) = setLoadingVisible(loading)
        fun showLoading(loading: Boolean) = setLoadingVisible(loading)
        /**
         * The JvmName annotations give Java callers distinct accessor names. The getter is true
         * only when a loading dialog is set and showing.
         */
        var loadingVisible: Boolean
            @JvmName("isLoadingShown") get() = ::dialog.isInitialized && dialog.isShowing
            @JvmName("showLoadingDialog") set(value) = setLoadingVisible(value)

        fun setToolbarTitle(title: String) = setTitleText(title)
        fun updateTitle(title: String) = setTitleText(title)
        fun setTitleTextFrommotive(title: String) = setTitleText(title)
        var titleText: String
            /**
             * Reads "" before setTitleView has run.
             */
            @JvmName("currentTitleText") get() = if (::t_tittle.isInitialized) t_tittle.text.toString() else ""
            @JvmName("changeTitleText") set(value) = setTitleText(value)
        var title: String
            @JvmName("currentTitle") get() = titleText
            @JvmName("changeTitle") set(value) = setTitleText(value)

        fun setTitle(title: String) = setTitleText(title)
        fun resetToolbarTitle() = updateTitleFromFragments()
        /**
         * Within this file, calls that pass one argument still go to the imported top-level
         * isNetworkAvailable(context). This no-argument form is the helper's own.
         */
        fun isNetworkAvailable() = hasActiveNetwork()
        fun isOnline() = hasActiveNetwork()
        fun canRedirect() = hasActiveNetwork()
        fun updateToolbar(activity: SidebarActivity) = updateNavigationState(activity)
        fun setHomeVisible(visible: Boolean) = setBusy(visible)
        fun setHomeFlag(home: Boolean) = setBusy(home)
        fun setActive(active: Boolean) = setBusy(active)
        /**
         * Records the current section directly, as the navigation paths do after opening a screen.
         */
        fun setCurrentSection(section: String) {
            AppConfig.selectedOption = section
        }

        // A locked sidebar hides the drawer indicator, so the menu cannot be opened from the toolbar.
        fun disableSidebar(disabled: Boolean) {
            // Before onCreate stores the toggle, the ?. call leaves this without effect.
            drawerToggle?.isDrawerIndicatorEnabled = !disabled
        }

        fun setSidebarEnabled(enabled: Boolean) = disableSidebar(!enabled)

        /**
         * The context must be a SidebarActivity, and the cast throws otherwise. If the toolbar
         * menu has no notifications item yet, nothing changes. The count text is always hidden; a
         * positive count only switches to the "on" icon and shows the red badge, while zero or
         * less shows the plain icon and hides the badge.
         */
        fun updateNotificationBadge(context: Context, inboxCount: Int) {
            val activity = context as SidebarActivity
            val toolBar = activity.findViewById<Toolbar>(R.id.toolbar_top)
            val menu = toolBar.menu
            if (menu.findItem(R.id.icono_notificaciones) != null) {
                val notif = menu.findItem(R.id.icono_notificaciones).actionView as FrameLayout
                val badge = notif.findViewById<View>(R.id.view_alert_red_circle) as FrameLayout
                val count = notif.findViewById<View>(R.id.view_alert_count_textview) as TextView
                val icoImageView = notif.findViewById<View>(R.id.icononotificacion) as ImageView
                count.visibility = View.INVISIBLE
                if (inboxCount > 0) {
                    icoImageView.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_notificationson))
                    badge.visibility = View.VISIBLE
                } else {
                    icoImageView.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_notifications))
                    count.text = "0"
                    badge.visibility = View.GONE
                }
            }
        }
    }

    /**
     * This activity only stores the map and hands it back through getNavParams.
     */
    fun setNavParams(map: Map<String, Any?>?) {
        this.navParams = map
    }

    /**
     * The fragment stored here receives the results that onActivityResult forwards.
     */
    fun setCurrentFragment(fragment: Fragment?) {
        this.currentFragment = fragment
    }

    /** The screen that receives the next picked file's result: the current fragment. */
    fun setResultFragment(fragment: Fragment?) = setCurrentFragment(fragment)

    /**
     * Adds an environment suffix to the version name: "q" for "uat", "p" for "prd" and nothing
     * otherwise. For example, version "3.4.1" on "uat" gives "Versión 3.4.1q".
     */
    fun getVersionTitle(): String {
        val versionTitle: String
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val appVersion = packageInfo.versionName
        val env: String = when (ApiClient().environment) {
            "uat" -> {
                "q"
            }
            "prd" -> {
                "p"
            }
            else -> {
                ""
            }
        }
        versionTitle = "Versión $appVersion$env"
        return versionTitle
    }

    /**
     * Anything posted through this handler is removed too when onPause clears it.
     */
    fun getMainHandler(): Handler {
        return mainHandler
    }

    fun getNavParams(): Map<String, Any?>? {
        return this.navParams
    }

    /**
     * The version is stored with its dots and compared number by number (isOlderVersion). With no
     * stored value the first-run path is taken. A higher installed version, for example "1.10.0"
     * against "1.9.0", takes the upgrade path. A value stored by an earlier install has its dots
     * removed and can't be split into its numbers, so any other installed version takes the
     * upgrade path from it (an update only moves forward). The current version is always stored
     * afterwards.
     */
    private fun checkAppVersion() {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val appVersion = packageInfo.versionName
        // The dots are removed so this value can be matched against a stored value that has none;
        // for example, "1.10.0" becomes "1100".
        val dbVersion = appVersion.replace(".", "")
        val prefs = context.getSharedPreferences("UpdateSessions", Context.MODE_PRIVATE)
        val version = prefs.getString("version", "") ?: ""
        if (version == "") {
            GenericPlatform.onAppVersionChanged(true, this, viewModel)
        } else if (if ("." in version) isOlderVersion(version, appVersion) else dbVersion != version) {
            GenericPlatform.onAppVersionChanged(false, this, viewModel)
        }
        // The ?. calls skip the write if edit() gives null.
        prefs.edit()
            ?.putString("version", appVersion)
            ?.apply()
    }
}

// The drawer's views under the names this screen reads them.
private val NavigationDrawerBinding.navView get() = navView1
private val NavigationDrawerBinding.navHeader get() = navHeaderMain
private val NavigationDrawerBinding.navBottom get() = navBottomMain
/**
 * drawerList is the RecyclerView that onCreate gives a LinearLayoutManager and loadHomeAdapter
 * fills with SidebarMenuAdapter.
 */
private val NavigationDrawerBinding.drawerList get() = listViewInsideNav1
