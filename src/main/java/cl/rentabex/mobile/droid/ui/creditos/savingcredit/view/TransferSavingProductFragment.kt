/*
 * Shows the amount-entry step of a savings-account transfer: it reads the account and bank details
 * passed as arguments, fills the screen and hands formatting, limits, validation and the next step
 * to the presenter. The factory puts the values into a Bundle, onCreate reads them back and parses
 * the account JSON into AccountDetail, and onCreateView inflates the layout and runs the setup
 * methods, which all need that layout. Argument values live in fields that every setup step
 * shares. The presenter is attached in onCreate and detached in onDestroy, and this fragment is
 * the view it is given.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import rentabex.cla.R

import cl.rentabex.mobile.droid.ui.creditos.emergencycred.model.AccountDetail
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

import com.appdynamics.eumagent.runtime.c_2

import com.google.gson.Gson

import app.licencias.OpenListener
import app.savings3.SavingAmountField as SavingTransferPresenter

import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.isNetworkAvailable

import l3.SavingAmountMvpView as KeyboardHider

class TransferSavingProductFragment : Fragment(), OpenListener, KeyboardHider {

  /**
   * Assigned in onCreateView; every setup method looks up views through it, so none may run before
   * inflation.
   */
  private lateinit var viewLayout: View
  /**
   * Parsed once in onCreate from the accountKey JSON; it supplies the balance, region, branch and
   * folio values used later.
   */
  private lateinit var account : AccountDetail
  private var accountKey : String? = null
  private var accountIndex : Int = 0
  private var channel : String? = null
  private var bankCode : String? = null
  private var bankName : String? = null
  private var accountTypeName : String? = null
  private var requestDate : String? = null
  private var accountNumber : String? = null
  private var email : String? = null
  private var  hasTapp : Boolean = false
  private val presenter = SavingTransferPresenter()
  private val title = "Mis Cuentas de ahorro"

  companion object Factory {
      /**
       * Every key written here must match the one read in onCreate; null strings are stored as
       * null and read back as null.
       */
      fun newInstance(accountKey : String?, accountIndex : Int, channel : String?, bankCode : String?, bankName : String?, accountTypeName : String?, requestDate : String?, accountNumber : String?, email : String?, hasTapp : Boolean): TransferSavingProductFragment {
          val fragment = TransferSavingProductFragment()

          val bundle = Bundle()
          bundle.putString("Account", accountKey)
          // The index is stored under the key "0", and getInt("0") in onCreate returns 0 when the
          // key is missing.
          bundle.putInt("0", accountIndex)
          bundle.putString("canal", channel)
          bundle.putString("codBanco", bankCode)
          bundle.putString("nomBanco", bankName)
          bundle.putString("tipoCuenta", accountTypeName)
          bundle.putString("fecSolicitud", requestDate)
          bundle.putString("numCuenta", accountNumber)
          bundle.putString("email", email)
          bundle.putBoolean("TieneTapp",hasTapp)
          fragment.arguments = bundle
          return fragment
      }
  }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, every field keeps its default.
        arguments?.let {
            accountKey = it.getString("Account")
            accountIndex  = it.getInt("0")
            channel = it.getString("canal")
            bankCode  = it.getString("codBanco")
            bankName = it.getString("nomBanco")
            accountTypeName  = it.getString("tipoCuenta")
            requestDate = it.getString("fecSolicitud")
            accountNumber = it.getString("numCuenta")
            email = it.getString("email")
            hasTapp  = it.getBoolean("TieneTapp")
        }
        // The raw JSON string is kept in accountKey as well, because setupNextButton passes it on
        // unchanged.
        account = Gson().fromJson(accountKey, AccountDetail::class.java)
        // The callback is enabled from the start and tied to this fragment's lifecycle, so while
        // the fragment lives, back presses run navigateBack instead of the default handling.
        val onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this,onBackCallback)
        // Passing this lets the presenter call hideKeyboard.
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title is set only when the fragment has a context.
        getContext()?.let { contexto ->
            val title = requireContext().getString(R.string.giro_productos_ahorro)
            presenter.updateTitle( contexto, title)
        }
        viewLayout = inflater.inflate(R.layout.fragment_monto_transferir, container, false)

        // The host must be SidebarActivity, or this cast throws ClassCastException; the same holds
        // for every other cast of the context below.
        GenericPlatform.trackScreen(
            getContext() as SidebarActivity,
            requireContext().getString(R.string.IngresoDeMonto)
        )

        // Each network-checked step shows its own dialog and returns early, so offline the fields
        // stay unbound and more than one dialog may appear.
        bindAccountInfo()
        setupNextButton()
        populateFields()
        return viewLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
    
    /**
     * The title is set again on resume, for example when this screen shows again after a fragment
     * above it is popped.
     */
    override fun onResume() {
        super.onResume()
        getContext()?.let { contexto ->
            val title = requireContext().getString(R.string.giro_productos_ahorro)
            presenter.updateTitle( contexto, title)
        }
    }

    private fun setupCloseIcon() {
        val closeIcon = viewLayout.findViewById<ImageView>(R.id.icCerrar)

        c_2.E(closeIcon) { view: View ->
            onCloseClicked(view)
        }
    }

    private fun onCloseClicked(view: View) {
        // When checkInternetConnection returns false, the click does nothing; this fragment is
        // passed as the OpenListener whose onOpen handles the exit.
        if (checkInternetConnection(requireContext())) {
            ErrorDialog().createCloseProcessDialog(
                requireContext(),
                getString(R.string.estas_por_cerrar_giro_ahorro),
                getString(R.string.al_salir_giro_ahorro),
                getString(R.string.continuar_giro),
                getString(R.string.salir_proceso),
                this
            ).show()
        }
    }

    // Leaving the process returns to the savings home screen
    override fun onOpen(dialog: ErrorDialog) {
        val activity = getContext() as SidebarActivity
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()

        // The home fragment is added over the current one instead of replacing it, and the back
        // stack entry means back returns to this screen.
        transaction.add(
            R.id.mainfragment,
            GiroAhorroHomeFragment(),
            requireContext().getString(R.string.mis_ahorros)
        )
            .addToBackStack(null)

        (getContext() as SidebarActivity).closeDrawer()
        transaction.commit()
    }

    private fun navigateBack() {
        // The pop happens only after the connection check passes, so offline a back press is
        // consumed and nothing happens.
        if (checkInternetConnection(requireContext())) {
            val activity = getContext() as SidebarActivity
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.popBackStack()
        }
    }

    /**
     * Besides filling the bank, account type and account number texts, this wires the back button,
     * the close icon and the amount input; a null argument leaves its text empty.
     */
    private fun populateFields() {
        val layoutBackBtn = viewLayout.findViewById<LinearLayout>(R.id.transfer_back_btn)
        c_2.E(layoutBackBtn) { view: View ->
            onBackClicked(view)
        }

        val transferBankTxt = viewLayout.findViewById<TextView>(R.id.transfer_bank_txt)
        val transferAccountTypeTxt = viewLayout.findViewById<TextView>(R.id.transfer_account_type_txt)
        val transferAccountNumberTxt = viewLayout.findViewById<TextView>(R.id.transfer_account_number_txt)

        transferBankTxt.text = bankName
        transferAccountTypeTxt.text = accountTypeName
        transferAccountNumberTxt.text = accountNumber

        setupCloseIcon()
        setupAmountInput()
    }

    private fun onBackClicked(view: View) {
        navigateBack()
    }

    fun setupAmountInput() {
        if (!isNetworkAvailable(requireContext())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            return
        }

        val textMonto = viewLayout.findViewById<View>(R.id.enterAmmountToTranfer) as EditText
        val btnNextStep = viewLayout.findViewById<Button>(R.id.btnNextStep)
        val errorImg = viewLayout.findViewById<ImageView>(R.id.transfer_wrong_icon)
        val errorTxt = viewLayout.findViewById<TextView>(R.id.transfer_hint_value)

        // Formatting, the limit and validation are set up before the watcher is added, and all
        // three use the provisional balance from the parsed account.
        presenter.formatAmountInput(textMonto)
        presenter.setAmountLimit(textMonto, account.saldoProvisorio)
        presenter.validateAmount(textMonto, account.saldoProvisorio, btnNextStep, errorImg, errorTxt)

        textMonto.addTextChangedListener(AmountTextWatcher(btnNextStep, textMonto))
    }

    /**
     * Not an inner class, so it keeps references only to the two views and none to the fragment.
     */
    private class AmountTextWatcher(
        private val btnNextStep: Button,
        private val textMonto: EditText
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // Only emptiness is checked here: "" disables the button and "1" enables it, whatever
            // the amount.
            btnNextStep.isEnabled = textMonto.text.isNotEmpty()
        }
    }

    fun bindAccountInfo() {
        if (!isNetworkAvailable(requireContext())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            return
        }

        val accountCode = viewLayout.findViewById<TextView>(R.id.accountNumber)
        val availableAmmount = viewLayout.findViewById<TextView>(R.id.availableAmount)

        presenter.showAccountInfo(accountCode, availableAmmount, account)
    }

    fun setupNextButton() {
        if (!isNetworkAvailable(requireContext())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            return
        }

        // The button, input and error views here are the same views that setupAmountInput looks
        // up.
        val btnNextStep = viewLayout.findViewById<Button>(R.id.btnNextStep)
        val textMonto = viewLayout.findViewById<EditText>(R.id.enterAmmountToTranfer)
        val errorImg = viewLayout.findViewById<ImageView>(R.id.transfer_wrong_icon)
        val errorTxt = viewLayout.findViewById<TextView>(R.id.transfer_hint_value)

        val sidebarActivity = getContext() as SidebarActivity

        // The account's region, branch, folio number (as a String) and check digit go together
        // with every argument, so the next step gets the full transfer context.
        presenter.setupNextStep(sidebarActivity,btnNextStep, textMonto, errorImg, errorTxt, accountKey, accountIndex, account.region, account.codigoSucursal, account.numeroDeFolio.toString(), account.digitoFolio,  account.saldoProvisorio, channel, bankCode, bankName, accountTypeName, requestDate, accountNumber, email,  hasTapp)
    }

    override fun hideKeyboard(view: View) {
        // The window token comes from the given view, so that view must be attached to a window;
        // flag 0 asks for no special hide behaviour.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
