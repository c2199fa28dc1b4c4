/*
 * Mediates between a SavingAccountView and two activity-scoped view models: it loads the user's
 * savings accounts and pending request statuses, then renders the account list, an empty state and
 * the user header. The expected order is attachView, initViewModels, setOnClickListener and then
 * loadData. The view models report back through onAccountsLoaded, and bindAccounts needs the
 * listener that setOnClickListener stores. Navigation methods push fragments into
 * R.id.mainfragment and add them to the back stack. setupToolbar stores the step-two flag, which
 * openSavingAccount later reads to choose the next screen.
 */
package app.savings3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.savings.SavingAccountsViewModel
import app.savings.SavingProductStatusViewModel
import app.savingsaccounts.SavingsAccountAdapter
import app.session2.SessionState
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.Navigator
import app.util.currentDate
import app.util.formatRut
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.creditos.MovimientosCuentaRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValidarCartolaRequest
import cl.rentabex.mobile.droid.data.mfp.login.PersonaApiGee
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.model.AccountDetail
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.view.ErrorSistemaFragment
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.AlertaBloqueoAhorro
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.DailyMovementsFragment
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.InfoTappFragment
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.MySavingProductExistRequestFragment
import cl.rentabex.mobile.droid.ui.creditos.view.StepTwoSavingProductsFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import savingscontract.AccountListener
import savingscontract.SavingAccountCallbacks
import savingscontract.SavingAccountView

class SavingAccountPresenter : SavingAccountCallbacks {

    /**
     * Nullable so that detachView can drop the reference. Every view call uses a safe call, so
     * callbacks that arrive after detaching change nothing on screen.
     */
    private var view: SavingAccountView? = null
    /**
     * Replaced only when onAccountsLoaded gets a non-empty list whose first account is not
     * zero-balance. getAccounts returns whatever is stored here.
     */
    private var accountList: List<AccountDetail> = emptyList()
    private lateinit var viewModel: SavingAccountsViewModel
    private lateinit var viewModelStatusRequest: SavingProductStatusViewModel
    /**
     * Written by setupToolbar and read by openSavingAccount when choosing between the step-two and
     * info screens.
     */
    private var stepTwoEnabled = false
    lateinit var adapter: SavingsAccountAdapter
    /**
     * Must be set through setOnClickListener before bindAccounts runs, because reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: AccountListener
    fun getAccounts(): List<AccountDetail> =
        accountList

    private val analyticsPath = "Ahorro/Miscuentas"
    private val fragmentTag = "Mis Cuentas de ahorro"

    override fun attachView(view: SavingAccountView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun clearViewModelStore(viewModelStore: ViewModelStore) {
        viewModelStore.clear()
    }

    /**
     * Both view models are scoped to the activity, so every fragment of the same SidebarActivity
     * shares these instances. This must run before loadData, getRequestDate, onAccountsLoaded or
     * isInfoTappEnabled, since each of them reads these lateinit properties.
     */
    override fun initViewModels(context: Context?, activity: SidebarActivity) {

        viewModel = ViewModelProvider(activity)[SavingAccountsViewModel::class.java]
        viewModelStatusRequest =
            ViewModelProvider(activity)[SavingProductStatusViewModel::class.java]
    }

    override fun loadData(fragment: Fragment, context: Context?) {


        view?.showLoading()

        // Both loads take this presenter as their callback target. Context must be non-null here,
        // because the !! operator throws on null.
        viewModel.loadSavingAccounts(this, context!!)

        viewModelStatusRequest.loadStatusRequest(this, context!!)

    }

    fun showBlockedSavingScreen(activity: SidebarActivity) {

        // The alert is added on top of the current screen rather than replacing it, so pressing
        // back returns to the account list.
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            AlertaBloqueoAhorro(),
            fragmentTag,
        ).addToBackStack(null)
        transaction.commit()
    }

    override fun openSavingAccount(activity: SidebarActivity,account: AccountDetail, position: Int) {

        // A non-empty date means a recent pending request exists for this account. In that case
        // the request-status screen is shown instead of starting a new flow.
        val fechaSolicitud = getRequestDate(account)

        if (fechaSolicitud != "") {
            println("existe abro mysaving")

            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.mainfragment,
                MySavingProductExistRequestFragment.newInstance(fechaSolicitud),
                fragmentTag,
            ).addToBackStack(null)
            transaction.commit()

        } else {

            // Connectivity is checked only on the new-request path. The existing-request screen
            // above opens even while offline.
            if (!isNetworkAvailable(activity)) {
                val resources = activity.resources
                val textMsg = resources.getString(R.string.error_internet)
                val dialog = ErrorDialog().createUpsDialog(activity, textMsg)
                dialog.show()
                return
            }
            // StepTwoSavingProductsFragment opens when the step-two flag is set or the INFO_TAPP
            // count is 1; otherwise InfoTappFragment opens. In both cases the account travels to
            // the fragment as a Gson JSON string.
            if (stepTwoEnabled) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(
                    R.id.mainfragment, StepTwoSavingProductsFragment.newInstance(
                        Gson().toJson(account),
                        position,
                        false, stepTwoEnabled
                    ),
                    activity.resources.getString(R.string.giro_productos_ahorro),
                ).addToBackStack(null)
                transaction.commit()

            } else {

                if (isInfoTappEnabled(activity)) {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.add(
                        R.id.mainfragment, StepTwoSavingProductsFragment.newInstance(
                            Gson().toJson(account),
                            position,
                            false, stepTwoEnabled
                        ),
                        activity.resources.getString(R.string.giro_productos_ahorro),
                    ).addToBackStack(null)
                    transaction.commit()

                } else {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.add(
                        R.id.mainfragment, InfoTappFragment.newInstance(
                            Gson().toJson(account),
                            position,
                            false, stepTwoEnabled
                        ),
                        activity.resources.getString(R.string.giro_productos_ahorro),
                    ).addToBackStack(null)
                    transaction.commit()
                }
            }


        }

    }

    /**
     * The two request objects are turned into JSON strings because
     * DailyMovementsFragment.newInstance takes only strings and primitives.
     */
    fun showDailyMovements(
        numeroCuenta: String,
        montoDisponible: String,
        position: Int,
        codigoSucursal: String,
        codigoRegion: String,
        origen: String,
        validateMovements: ValidarCartolaRequest,
        accountMovements: MovimientosCuentaRequest,
        codigoCuenta: String,
        activity: SidebarActivity
    ) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        val gson = Gson()
        val validarCartolaRequestToStrJson = gson.toJson(validateMovements)
        val movimientosCuentaRequestToStrJson = gson.toJson(accountMovements)
        transaction.add(
            R.id.mainfragment,
            DailyMovementsFragment.newInstance(
                numeroCuenta,
                montoDisponible,
                position,
                codigoSucursal,
                codigoRegion,
                origen,
                validarCartolaRequestToStrJson,
                movimientosCuentaRequestToStrJson,
                codigoCuenta
            ),
            fragmentTag,
        ).addToBackStack(null)
        transaction.commit()
    }

    override fun setOnClickListener(onClickListener: AccountListener) {
        this.listener = onClickListener
    }

    /**
     * A fresh adapter is built on each load, with this presenter and the stored listener, so that
     * rows can call back into getRequestDate and the click handler.
     */
    private fun bindAccounts(accounts: List<AccountDetail>) {
        adapter = SavingsAccountAdapter(accounts, this, listener)
        adapter.notifyDataSetChanged()
        view?.setAccountsAdapter(adapter)
    }

    /**
     * Returns the request date of the first pending order for this account whose date is at most
     * 2 days before today's, or an empty string when there is none. Example: today is the 15th
     * and the request is on the 13th of the same month → 2 days, so the date is returned.
     */
    override fun getRequestDate(account: AccountDetail): String {
        var valor: String = ""
        try {

            // Orders are scanned in list order and the first matching order within range wins. A
            // null LiveData value leaves the result as the empty string.
            viewModelStatusRequest.getOrderDetails().value?.let { listOrderDetails ->
                listOrderDetails.forEachIndexed { i, orderDetails ->

                    if (orderDetails.codigoCuenta == account.codigoCuenta) {


                        // Formatting today and parsing it again strips the time of day, so both
                        // dates sit at midnight. substring(0, 10) keeps the yyyy-MM-dd prefix, so
                        // fechaSolicitud needs at least 10 characters.
                        val fecha: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                        val diaActual = fecha.parse(fecha.format(currentDate()))
                        val fechaconvertida =
                            fecha.parse(orderDetails.fechaSolicitud.substring(0, 10))
                        // Dividing milliseconds by 86400000.0 and rounding absorbs hour offsets.
                        // For example, a request 3 days back gives 259200000 / 86400000 = 3, so it
                        // is skipped and the scan continues.
                        val diasDiferecia =
                            Math.round((diaActual.time - fechaconvertida.time) / 86400000.0)


                        // A date after today gives a negative difference, which also passes this
                        // check.
                        if (diasDiferecia <= 2) {
                            return orderDetails.fechaSolicitud
                        }


                    }


                }
            }


        } catch (e: ParseException) {
            // A malformed date stops the whole scan, and the method falls through to return the
            // empty string.
            e.printStackTrace()
        }

        return valor
    }

    private fun onInfoButtonClick(context: Context, view: View) {
        if (!isNetworkAvailable(context)) {
            val textMsg = context.resources.getString(R.string.error_internet)
            val dialog = ErrorDialog().createUpsDialog(context, textMsg)
            dialog.show()
            return
        }
        // The cast requires the context to be a SidebarActivity. The browser intent below is
        // started from the attached view's context, so nothing opens when the view is detached.
        val act = context as SidebarActivity
        GenericPlatform.trackScreen(act, context.getString(R.string.AhorroViviendaMasInfo))

        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.savings-fund.example/personas/productos/ahorro/vivienda-digital"),
        )
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        this.view?.context?.startActivity(intent)
    }

    override fun setupInfoButton(button: Button, context: Context) {
        button.setOnClickListener { view -> onInfoButtonClick(context, view) }
    }

    private fun isZeroBalanceAccount(estadoCuenta: String, montoDisponible: Long): Boolean {
        // True for either of the two status codes, but only when the available amount is exactly
        // zero.
        return (estadoCuenta == "090" && montoDisponible == 0L) ||
            (estadoCuenta == "091" && montoDisponible == 0L)
    }

    override fun showErrorScreen(screenTag: String) {
        // Without an attached view there is no context to navigate with, so the error screen is
        // not shown.
        val ctx = view?.context ?: return
        Navigator
            .replaceFragment(
                ctx,
                ErrorSistemaFragment(),
                screenTag,
                "",
                false,
                true,
            )
        println("Entro a hide loading")
    }

    override fun onAccountsLoaded() {
        // A null value, an empty list or a zero-balance first account all lead to the same empty
        // state. Only the first account's status and balance are checked, even when the list holds
        // several accounts.
        viewModel.getAccounts().value?.let { accounts ->
            if (accounts.isNotEmpty()) {
                // Verificar si es una cuenta de saldo 0
                val isZeroBalance = isZeroBalanceAccount(
                    accounts[0].estadoCuenta,
                    accounts[0].montoDisponible,
                )

                view?.hideAccountsLoading()

                if (isZeroBalance) {
                    println("No tiene cuentas de ahorro - 090, 091 sin saldo")
                    setUserName()
                    view?.setAccountsVisible(true)
                    view?.hideNewAccountOption()
                    view?.hideStepTwoButton()
                    view?.setInfoVisible(true)
                    view?.showEmptyAccountsState()
                } else {
                    println("Tiene " + accounts.size + " Cuentas")
                    println("Cuentas actuales " + accounts)
                    setUserName()
                    view?.setAccountsVisible(true)
                    // With one account, the new-account option and the step-two button stay
                    // hidden. They remain visible only with two or more accounts.
                    if (accounts.size <= 1) {
                        view?.hideNewAccountOption()
                        view?.hideStepTwoButton()
                    }
                    accountList = accounts
                    bindAccounts(accounts)
                }
            } else {
                setUserName()
                view?.setAccountsVisible(true)
                view?.hideNewAccountOption()
                view?.hideStepTwoButton()
                view?.setInfoVisible(true)
                view?.showEmptyAccountsState()
            }
        } ?: run {
            println("No tiene cuentas de ahorro")
            setUserName()
            view?.setAccountsVisible(true)
            view?.hideNewAccountOption()
            view?.hideStepTwoButton()
            view?.setInfoVisible(true)
            view?.showEmptyAccountsState()
        }

        // Runs after every branch, so the progress indicator is hidden whatever was loaded.
        view?.hideProgress()
    }

    override fun hideProgress() {
        view?.hideProgress()
    }

    fun isInfoTappEnabled(context: Context): Boolean {
        // The feature counts as on only when the query returns exactly 1. Both null and any other
        // count mean false.
        val response = viewModel.queryAccountCount(
            SessionState.getExtra(),
            "INFO_TAPP",
            context,
        )
        if (response != null) {
            return response == 1
        }
        return false
    }

    fun setupToolbar(context: Context, title: String, enabledStepTwo: Boolean) {

        SidebarActivity.setToolbarTitle(title)
        stepTwoEnabled = enabledStepTwo

        val navigation = (context as SidebarActivity)
            .findViewById<BottomNavigationView>(R.id.navigation)

        val menu = navigation.menu

        // Makes menu group 0 non-checkable, so no bottom-navigation tab is shown as selected while
        // this screen is open.
        menu.setGroupCheckable(0, false, true)
        // Reports the screen as "/Afiliado/Ahorro/Miscuentas", and the same path is stored as the
        // selected option below.
        GenericPlatform.trackScreen(context as Activity, "/Afiliado/$analyticsPath")

        AppConfig.setSelectedOption(analyticsPath)

    }

    fun setUserName() {
        val session: SessionState = SessionState
        val persona: PersonaApiGee? = session.getPersona()
        val nombreDatos = persona?.nombre
        val tempNames: String? = nombreDatos?.nombres
        // Splits on single whitespace characters and keeps the first token, lowercased and then
        // capitalized. For example, "ANA LUISA" becomes "Ana".
        val tempList: List<String>? = tempNames?.split(Regex("\\s"))

        val nombres = if (tempList != null) {
            tempList[0].lowercase().capitalize()
        } else {
            session.getPersona()?.nombre?.nombres
        }
        val apellidospaterno: String? =
            session.getPersona()?.nombre?.apellidoPaterno?.lowercase()?.capitalize()
        val nombreCompleto: String = "$nombres $apellidospaterno"
        // The identifier shown under the name comes from session.appCode, formatted by formatRut.
        val rut = formatRut(session.appCode)
        view?.showUserInfo(nombreCompleto, rut)
    }
}
