/*
 * Shows the logged user's savings accounts in a swipeable pager and sends the user to withdrawal,
 * statement or daily-movement screens for the account in view. The fragment is the view for
 * SavingAccountPresenter: the presenter is attached in onCreate and given the fragment in
 * onCreateView, and the overrides here (showAccounts, setUserInfo, showNoAhorro and the rest) are
 * the callbacks it can drive. The pager is looked up in onViewCreated and must exist before
 * showAccounts runs. Each page change rebuilds the action button from the selected account's
 * balance, its status code and a remote parameter, and re-tints the arrows. A separate validation
 * request through AccountViewModel sets the toolbar's state.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStore
import androidx.viewpager2.widget.ViewPager2
import app.binding.ProductosAhorroBinding
import app.contract.CreditosService
import savingscontract.AccountListener as JsonMapper
import app.credit.viewmodel.AccountViewModel
import app.credit.viewmodel.AccountViewModelFactory
import params.ParamsStore
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.savings3.SavingAccountPresenter
import app.savingsaccounts.SavingsAccountAdapter
import app.ui.credits.SpacingItemDecoration
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.Result2
import app.util.checkInternetConnection
import app.util.currentDate
import app.util.currentDateString
import app.util.formatDate
import app.util.isNetworkAvailable
import app.util.sendAnalyticsEvent
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.creditos.MovimientosCuentaRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValidarCartolaRequest
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.model.AccountDetail
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import java.text.SimpleDateFormat
import java.util.Calendar
import unnamed.PagerHeightAdjuster

/**
 * This fragment shows all of the Saving's Accounts information
 * for the logged user.
 *
 */
class ProductosAhorroFragment : Fragment(), CreditosService, JsonMapper {

    /**
     * Backing field for binding, assigned in onCreateView.
     */
    private var _binding: ProductosAhorroBinding? = null
    /**
     * Holds the account list; every index lookup below goes through getAccounts() and assumes it
     * lines up with the pager's pages.
     */
    private val presenter = SavingAccountPresenter()
    /**
     * Assigned in onViewCreated; the click listeners read currentItem from it, so they rely on
     * that having run.
     */
    lateinit var viewPager2 : ViewPager2
    lateinit var constraintLayoutInformative : ConstraintLayout
    private val title: String = "Mis Cuentas de ahorro"
    private var fileProviderAuthority : String = "cla.rentabex.fileprovider"
    /**
     * After setPager in onViewCreated, this wraps the same ViewPager2 as viewPager2; showAccounts
     * reaches the pager only through it and dereferences it with !!.
     */
    private var pagerHelper = PagerHeightAdjuster()
    private val initialPage = 1

    /**
     * Compared by exact string against an account's estadoCuenta, so leading zeros matter; a match
     * swaps the withdrawal action for the blocked-account alert.
     */
    private var blockedStatusCodes = arrayOf(
        "050", "051", "052", "053", "054",
        "055", "056", "057", "058", "059",
        "060", "061", "063", "077", "080"
    )

    /**
     * Built lazily on first access, which is in onResume or loadTappValidation; requireContext
     * throws if the fragment is not attached at that moment.
     */
    private val viewModel by viewModels<AccountViewModel> {
        val apiService = ApiClient.apigeeApi
        val dataSource = DataSource(apiService, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        AccountViewModelFactory(repository)
    }
    /**
     * Non-null view of _binding; reading it before onCreateView assigns the field throws.
     */
    private val binding get() = this._binding!!

    override fun onAccountsUnavailable() {
    }

    /**
     * Order matters: the adapter and pager look are set first, then listeners, then the page
     * callback, and finally the first account's state is applied directly.
     */
    override fun showAccounts(adapter: SavingsAccountAdapter) {
        val viewPager = pagerHelper.getPager()!!
        viewPager.adapter = adapter
        SessionState.extra

        // ---- Pager setup ----
        pagerHelper.getPager()!!.offscreenPageLimit = 1

        // The page transformer combines this margin with the visible width of the next item.
        val pageMarginPx = resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        // For example, a 16px margin plus a 24px visible slice gives an offset of 40px.
        val offsetPx = resources.getDimension(R.dimen.viewpager_next_item_visible) + pageMarginPx

        // Each page is shifted against its position: the selected page at 0 stays put, the page at
        // 1 moves 40px left and the page at -1 moves 40px right in the example above, so
        // neighbouring edges show.
        pagerHelper.getPager()!!.setPageTransformer { page, position ->
            page.translationX = -offsetPx * position
        }

        // Adds the same margin dimension as spacing between items, so the transformer's offset and
        // the gaps stay consistent.
        val spacingItemDecoration = SpacingItemDecoration(
            requireContext(),
            R.dimen.viewpager_current_item_horizontal_margin,
        )
        pagerHelper.getPager()!!.addItemDecoration(spacingItemDecoration)

        // ---- Button click listeners ----
        bindClickListeners(adapter)

        // ---- Page change callback ----
        pagerHelper.getPager()!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs on every selection; with a single account, position 0 is both first and last,
            // so both arrows get the disabled tint.
            override fun onPageSelected(position: Int) {
                val isFirstItem = position == 0
                val isLastItem = position == presenter.getAccounts().lastIndex

                // updateBalanceVisibility sets the button's visibility first; updateActionButton
                // then may override it (showing it for blocked accounts, hiding it when the
                // parameter is "no") and replaces its click listener.
                updateBalanceVisibility(position)
                updateActionButton(position)

                // Flechas
                binding.leftArrow.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isFirstItem) R.color.border_disabled else R.color.C1
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                binding.rightArrow.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isLastItem) R.color.border_disabled else R.color.C1
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
        })

        // ---- Initialize UI ----
        updateBalanceVisibility(0)
        // Applies the first account's state without waiting for a page event; this indexing
        // requires at least one account.
        updateActionButton(0)
    }

    private fun bindClickListeners(adapter: SavingsAccountAdapter) {
        // This listener lasts only until updateActionButton installs its own, which happens on the
        // initial call in showAccounts.
        binding.giroButton.setOnClickListener {
            val selectedAccount = adapter.selectedAccount
            // Nothing happens when the adapter has no selected account.
            selectedAccount?.let { openAccountDetail(it) }
        }
        // The statement and daily-movement actions pass the same account data and request bodies,
        // differing only in the mode string.
        binding.cartolaLayout.setOnClickListener {
            val selectedAccount = presenter.getAccounts()[viewPager2.currentItem]
            val validateBody = buildStatementValidationRequest(selectedAccount)
            val standardBody = buildAccountMovementsRequest(selectedAccount)
            // "mov_cuatrimestral" selects the statement flow in the presenter.
            presenter.showDailyMovements(
                selectedAccount.codigoCuenta,
                selectedAccount.montoDisponible.toString(),
                selectedAccount.numeroDeFolio,
                selectedAccount.codigoSucursal,
                selectedAccount.region,
                "mov_cuatrimestral",
                validateBody,
                standardBody,
                selectedAccount.codigoCuenta,
                context as SidebarActivity
            )
        }
        binding.dailyMovementsLayout.setOnClickListener {
            val selectedAccount = presenter.getAccounts()[viewPager2.currentItem]
            val validateBody = buildStatementValidationRequest(selectedAccount)
            val standardBody = buildAccountMovementsRequest(selectedAccount)
            // "movDiarios" selects the daily-movement flow; the host must be a SidebarActivity or
            // the cast throws.
            presenter.showDailyMovements(
                selectedAccount.codigoCuenta,
                selectedAccount.montoDisponible.toString(),
                selectedAccount.numeroDeFolio,
                selectedAccount.codigoSucursal,
                selectedAccount.region,
                "movDiarios",
                validateBody,
                standardBody,
                selectedAccount.codigoCuenta,
                context as SidebarActivity
            )
        }
        // Stops at the first page instead of asking for index -1.
        binding.leftArrow.setOnClickListener {
            if (viewPager2.currentItem != 0)
                viewPager2.setCurrentItem(viewPager2.currentItem-1, true)
        }
        binding.rightArrow.setOnClickListener {
            // Compares against the presenter's last index, the same bound used for the arrow tint.
            if (viewPager2.currentItem != presenter.getAccounts().lastIndex) {
                viewPager2.setCurrentItem(viewPager2.currentItem + 1, true)
            }
        }
    }

    /**
     * The button may be missing from the current view, so setup runs only when it is found.
     */
    override fun showInformativeLayout() {
        constraintLayoutInformative.visibility = View.VISIBLE
        val serviceImageView = view?.findViewById<Button>(R.id.buttonWebView)

        if (serviceImageView != null) {
            presenter.setupInfoButton(serviceImageView,requireContext())
        }
    }

    // ------------------------------------
    // USER INFO UPDATE METHOD
    // ------------------------------------

    override fun setUserInfo(name: String, rut: String) {
        // Null-aware calls skip the update when the fragment has no view.
        val nameTextView = view?.findViewById<TextView>(R.id.textViewNameUser)
        val rutTextView = view?.findViewById<TextView>(R.id.textViewRut)
        nameTextView?.text = name
        rutTextView?.text = rut
    }
    override fun setUserVisible(show: Boolean) {
        // Hidden with GONE, so the user block takes no layout space.
        val containerUser = view?.findViewById<ConstraintLayout>(R.id.constraintUser)
        containerUser?.visibility = if (show) View.VISIBLE else View.GONE
    }
    override fun showProgress() {
        // Skips the busy flag when the fragment is detached.
        if (activity != null) {
            SidebarActivity.setBusy(true)
        }
    }

    override fun hideProgress() {
        if (activity != null) {
            SidebarActivity.setBusy(false)
        }
    }

    /**
     * Without a connection no request is made and no observer is added; observing with
     * viewLifecycleOwner stops updates once the view is destroyed.
     */
    private fun loadTappValidation(context: Context, now: String) {
        if (checkInternetConnection(requireContext())) {
            val result = viewModel.getTappValidation(now)
            result.observe(viewLifecycleOwner) {
                when (it) {
                    is Result2.Failure -> this.onLoadError(it.exception.localizedMessage)
                    is Result2.Loading -> this.onLoadStarted()
                    is Result2.Success -> {
                        SidebarActivity.setBusy(false)
                        // On success the toolbar is rebuilt with the view model's valid flag.
                        presenter.setupToolbar(context, title, viewModel.valid)
                    }
                }
            }
        }
    }

    private fun onLoadError(localizedMessage: String?) {
        // Clears the busy flag before the presenter shows its error screen.
        SidebarActivity.setBusy(false)
        presenter.showErrorScreen("")
    }

    private fun onLoadStarted() {
        SidebarActivity.setBusy(true)
    }

    /**
     * Formats the device's local time as yyyy-MM-dd'T'HH:mm:ss with no zone offset, using the
     * default locale.
     */
    override fun loadCurrentData() {
        val c = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val dateCorrected: String = dateFormat.format(c.time)
        loadTappValidation(requireContext(), dateCorrected)
    }

    private fun updateActionButton(index: Int) {
        // If an account's status is "050", for example, the button shows "Más información" and
        // opens the blocked alert, even when updateBalanceVisibility had hidden it.
        if (blockedStatusCodes.contains(presenter.getAccounts()[index].estadoCuenta)) {
            binding.giroButton.visibility = View.VISIBLE
            binding.giroButton.text = "Más información"
            binding.giroButton.setOnClickListener {
                openBlockedAlert()
            }
        } else {
            // Only the value "no" hides the button; any other value or a null parameter leaves the
            // visibility set by updateBalanceVisibility.
            if (ParamsStore.data?.value == "no") {
                binding.giroButton.visibility = View.GONE
            }
            binding.giroButton.text = "Realizar giro"
            binding.giroButton.setOnClickListener {
                // The index is captured, so the listener opens the account that was selected when
                // the button was configured.
                openAccountDetail(presenter.getAccounts()[index])
            }
        }
    }

    /**
     * The range runs from January 1 of the current year to today; the year comes from formatting
     * the current date with "yyyy", and fechaInicioAnterior is sent empty.
     */
    private fun buildStatementValidationRequest(selectedAccount: AccountDetail): ValidarCartolaRequest {
        val currentDate = currentDateString()
        val initialDate = currentDate().formatDate("yyyy")
        return ValidarCartolaRequest(
            codigoSucursal = selectedAccount.codigoSucursal,
            fechaFinCartola = currentDate,
            fechaInicioCartola = "01/01/$initialDate",
            fechaInicioAnterior = "",
            region = selectedAccount.region,
            folioCuenta = selectedAccount.numeroDeFolio,
            tipoFondo = selectedAccount.tipoCuenta,
        )
    }

    /**
     * Carries the same account identifiers as the statement request, without any date range.
     */
    private fun buildAccountMovementsRequest(selectedAccount: AccountDetail): MovimientosCuentaRequest {
        return MovimientosCuentaRequest(
            codigoSucursal = selectedAccount.codigoSucursal,
            folioCuenta = selectedAccount.numeroDeFolio,
            region = selectedAccount.region,
            tipoFondo = selectedAccount.tipoCuenta,
        )
    }
    /**
     * The withdrawal button shows only for a provisional balance above zero; zero or a negative
     * balance hides it.
     */
    private fun updateBalanceVisibility(index: Int) {
        // Saldo provisorio Boton de giro
        binding.giroButton.visibility =
            if (presenter.getAccounts()[index].saldoProvisorio > 0) {
                // hacer visible el boton de pedir el giro
                View.VISIBLE
            } else {
                // hacer invisible el boton de pedir el giro
                View.GONE
            }
    }

    /**
     * Offline, only the error dialog is shown; no analytics event is sent and no screen opens.
     */
    private fun openBlockedAlert() {
        if (!isNetworkAvailable(requireContext())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        } else {
            // A stringFlag of "FALSO" forces the label; otherwise platform "1" maps to "Afiliado",
            // "2" to "Carga" and anything else to "FALSO".
            val typePlatform = if (SessionState.stringFlag == "FALSO") {
                "FALSO"
            } else {
                when (SessionState.platform) {
                    "1" -> "Afiliado"
                    "2" -> "Carga"
                    else -> "FALSO"
                }
            }
            sendAnalyticsEvent(
                requireActivity(),
                typePlatform,
                "Alerta de Bloqueo Ahorro",
                "ProductosAhorro",
                "OK",
            )
            presenter.showBlockedSavingScreen(context as SidebarActivity)
        }
    }

    /**
     * Same connectivity check and platform label as the blocked alert, but the event is "Ahorro"
     * and the account screen opens.
     */
    private fun openAccountDetail(account: AccountDetail) {
        if (!isNetworkAvailable(requireContext())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        } else {
            val typePlatform = if (SessionState.stringFlag == "FALSO") {
                "FALSO"
            } else{
                when (SessionState.platform) {
                    "1" -> "Afiliado"
                    "2" -> "Carga"
                    else -> "FALSO"
                }
            }
            sendAnalyticsEvent(
                context as SidebarActivity,
                typePlatform,
                "Ahorro",
                "ProductosAhorro",
                "OK",
            )
            // The position argument is the total number of accounts, not the selected index.
            presenter.openSavingAccount(
                activity = context as SidebarActivity,
                account = account,
                position = presenter.getAccounts().size,
            )
        }
    }

    // ------------------------------------
    // FRAGMENT LIFECYCLE METHODS
    // ------------------------------------
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu creation is used as a hook to close the side drawer.
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container, as onCreateView expects when returning the
        // root.
        this._binding = ProductosAhorroBinding.inflate(inflater, container, false)
        // The context passed here may be null if the fragment is not attached.
        this.presenter.loadData(this, context)
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.AhorroVivienda),
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager and informative layout are assigned only when attached; later uses of these
        // lateinit fields assume this ran.
        if (context != null) {
            viewPager2 = view.findViewById(R.id.viewPager)
            constraintLayoutInformative = view.findViewById(R.id.ConstraintLayoutInformativo)
            pagerHelper.setPager(viewPager2)
        }
        // Enables the menu so onCreateOptionsMenu runs and closes the drawer.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches the view before the presenter's view models are set up; the host activity must
        // be a SidebarActivity for the cast.
        presenter.attachView(this)
        presenter.initViewModels(
            context = this.context,
            activity = activity as SidebarActivity,
        )
        // The callback is enabled from the start, so while the fragment is active it intercepts
        // every back press.
        val callback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            }
        // Tied to this fragment's lifecycle, so the dispatcher removes it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        presenter.setOnClickListener(this)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    private fun goBack() {
        // With no connection the back press is consumed and the user stays on this screen.
        if (checkInternetConnection(requireContext())) {
            val manager = (context as SidebarActivity).supportFragmentManager
            manager.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Records the current navigation option before the toolbar is rebuilt.
        AppConfig.selectedOption = "Afiliado/Creditos/Ahorro"
        this.context?.let {
            // Reading viewModel.valid here may be the first access that builds the view model.
            presenter.setupToolbar(
                context = it,
                title = title,
                enabledStepTwo = viewModel.valid
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view before the presenter's view model store is cleared.
        presenter.detachView()
        presenter.clearViewModelStore(ViewModelStore())
    }

    override fun getAppContext(): Context {
        // Throws instead of returning null when the fragment is not attached.
        return context as Context
    }

    override fun hideArrows() {
        // Hides the arrow row with GONE, so it takes no space.
        binding.arrows.visibility = View.GONE
    }

    override fun showNoAhorro(show: Boolean) {
        // The no-accounts container and the buttons layout are always shown in opposite states.
        val containerNoTitles = view?.findViewById<ConstraintLayout>(R.id.constraintLayoutNoAhorro)
        containerNoTitles?.visibility = if (show) View.VISIBLE else View.GONE

        binding.buttonsLayout.apply {
            visibility = if (show) View.GONE else View.VISIBLE
        }
    }

}
