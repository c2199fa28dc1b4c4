/*
 * Wires the withdrawal-amount screen's widgets: the amount field gets focus, text and
 * editor-action listeners, and the confirm button validates the typed amount before opening the
 * confirmation fragment. Errors from the confirm button mark the field red and narrow it, and the
 * field's text watcher undoes that styling on the next edit. Reformatting the amount on focus loss
 * also fires that watcher. The second group of public methods near the end only forwards to the
 * first group under the names the screen uses. The view reference from attachView is read only by
 * the focus listener.
 */
package app.savings3

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.model.AccountDetail
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.ConfirmaGiroAhorroFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import l3.SavingAmountMvpView
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import app.session2.SessionState

class SavingAmountField {
    /**
     * Set by attachView and cleared by detachView; while null, focus loss still reformats the
     * amount but sends no callback.
     */
    private var mvpView: SavingAmountMvpView? = null
    private val screenName: String = "Afiliado/Creditos/Pasos Ahorro"

    fun setupEditText(editText: EditText, accti: Int, button: Button, errorIcon: ImageView, errorTxt: TextView) {

        // On losing focus the view is notified first and then the text is reformatted; the setText
        // inside formatAmount fires the watcher below, which re-enables the button and clears any
        // red error styling.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if(!hasFocus){
                mvpView?.onFocusLost(v)
                formatAmount(v as EditText)
            }
        }

        editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            // Runs before every change is applied, so any edit re-enables the confirm button.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                button.isEnabled = true
            }

            // Undoes what the confirm button's error branches set: full width again, blue box,
            // hidden icon, and the message back to the neutral digits-only hint in grey.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val layoutParams = editText.getLayoutParams()
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                editText.setLayoutParams(layoutParams)
                editText.setBackgroundResource(R.drawable.blue_stroke_box)
                errorIcon.setVisibility(View.GONE)
                errorTxt.setTextColor(Color.parseColor("#3E4545"))
                errorTxt.setText("Ingresa solamente números")
            }

        })


    }
    fun setupEditorAction(editText: EditText, accti: Int){

        // Returns true only for the send action, which consumes it; every other action returns
        // false and gets the keyboard's default handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_SEND
        }

    }
    fun setupEditorActionAlt(editText: EditText){

        editText.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_SEND
        }

    }
    fun attachView(view: SavingAmountMvpView) {
        this.mvpView = view
    }

    fun setupConfirmButton(
        activity: SidebarActivity, imageButton: Button, textMonto: EditText,
        errorIcon: ImageView, errorTxt: TextView, option: String?, saldo: Int,
        nombreCajaEscogida: String?, idCajaEscogida: String?, idProducto: String?, nombreProducto: String?,
        tipoProducto: Int, glosaAbonoProd: String?, codigoMandante: String?, idCtaBancaria: String?,
        nombreBenefAbono: String?, rutBenefAbono: String?, nombreBancoAbono: String?, tipoDestinoGiro: String?,
        isFirstTx: Boolean
    ) {
        // Checks run in order: network, then parsing, then amount above zero, then amount within
        // the limit; only when all pass is the confirmation fragment opened.
        imageButton.setOnClickListener {
            if (!activity.isNetworkAvailable()) {
                ErrorDialog().createUpsDialog(
                    context = activity,
                    string = activity.resources.getString(R.string.error_internet)
                ).show()
                return@setOnClickListener
            }
            // Starts at zero so that empty text, letters or a number too large for Long leave
            // amount at 0 and end in the greater-than-zero error rather than a crash.
            var amount = 0L
            try {
                // Dots are removed first because the field shows thousands separators, so
                // "1.234.567" parses as 1234567.
                amount = textMonto.text.toString().replace(".", "").toLong()
            } catch (e: Exception) {
            }
            if (amount > 0L) {
                // The limit is tipoProducto; setupNextStep passes its available argument in this
                // position, so typing 50000 with 40000 available shows the over-balance error.
                if (amount <= tipoProducto) {
                    val manager = activity.supportFragmentManager
                    val transaction = manager.beginTransaction()
                    // Adds on top of the current fragment instead of replacing it, and the
                    // back-stack entry lets Back remove the confirmation and return to this
                    // screen.
                    transaction.add(
                        R.id.mainfragment,
                        ConfirmaGiroAhorroFragment.newInstance(
                            option, saldo, glosaAbonoProd, codigoMandante, idCtaBancaria, nombreBenefAbono,
                            nombreCajaEscogida, idCajaEscogida, idProducto, nombreProducto,
                            SessionState.instance.userId, SessionState.instance.userName, amount,
                            rutBenefAbono, nombreBancoAbono, tipoDestinoGiro, isFirstTx
                        ),
                        activity.resources.getString(R.string.giro_productos_ahorro)
                    )
                    transaction.addToBackStack(null)
                    transaction.commit()
                } else {
                    // 320 dp is converted with the system display metrics and narrows the field
                    // from the MATCH_PARENT width the text watcher sets, which leaves room for the
                    // error icon; the next edit restores the full width.
                    val applyDimension = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics
                    )
                    val layoutParams = textMonto.layoutParams
                    layoutParams.width = applyDimension.toInt()
                    textMonto.layoutParams = layoutParams
                    textMonto.setBackgroundResource(R.drawable.red_stroke_box)
                    errorIcon.visibility = View.VISIBLE
                    errorTxt.setTextColor(Color.parseColor("#DB1C10"))
                    errorTxt.text = "El monto supera lo disponible en tu cuenta"
                }
            } else {
                val applyDimension = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics
                )
                val layoutParams = textMonto.layoutParams
                layoutParams.width = applyDimension.toInt()
                textMonto.layoutParams = layoutParams
                textMonto.setBackgroundResource(R.drawable.red_stroke_box)
                errorIcon.visibility = View.VISIBLE
                errorTxt.setTextColor(Color.parseColor("#DB1C10"))
                errorTxt.text = "Debe ingresar un valor superior a cero"
            }
        }
    }

    fun detachView() {
        mvpView = null
    }

    // Formatea el monto con puntos como separador de miles
    private fun formatAmount(txtMonto: EditText) {
        // Strips dots, parses the rest as a Long and regroups it, so the text is the same whether
        // or not the user typed separators.
        val rawAmount = txtMonto.text.toString()
        var strAmount: String
        try{
            strAmount = rawAmount.replace(".","")
        } catch (e: Exception) {
            println(errorMessage)
            strAmount = "0"
        }
        try {
            val df = DecimalFormat("###,###,###")
            // Example: "1.234567" becomes "1234567", then "1,234,567", then "1.234.567" where the
            // default locale groups with commas; empty or non-numeric text makes toLong throw,
            // which is caught and leaves the text as it was.
            var formatAmount = df.format(strAmount.toLong())
            formatAmount = formatAmount.replace(",",".")
            txtMonto.setText(formatAmount)
        } catch (e: Exception) {
            println("Exception $e")
        }
    }
    /**
     * Read only by the first catch in formatAmount; property initializers run when the object is
     * built, so it is set before any call.
     */
    private var errorMessage = "Transformación fallida"

    /**
     * The context must be a SidebarActivity or the cast throws; making menu group 0 uncheckable
     * leaves no bottom-navigation item shown as selected, and selectedOption records this screen's
     * name.
     */
    fun setupScreen(context: Context, title: String) {
        SidebarActivity.helper.updateTitle(title)
        val bottomNav = (context as SidebarActivity).findViewById<BottomNavigationView>(R.id.navigation)
        bottomNav.menu.setGroupCheckable(0, false, true)
        AppConfig.instance.selectedOption = screenName
    }
    fun bindAccount(
        accountCode: TextView,
        availableAmmount: TextView,
        account: AccountDetail
    ) {
        // German integer formatting groups with dots, so a balance of 1500000 is shown as
        // "$1.500.000".
        val numberFormat = NumberFormat.getIntegerInstance(Locale.GERMANY)
        accountCode.text = account.codigoCuenta
        availableAmmount.text = "$" + numberFormat.format(account.saldoProvisorio)
    }

    // The names the withdrawal amount screen calls these by.
    fun updateTitle(context: Context, title: String) = setupScreen(context, title)

    /**
     * Forwards to setupEditorActionAlt, so it installs only the send-action listener; the dot
     * formatting comes from the focus listener that validateAmount installs.
     */
    fun formatAmountInput(editText: EditText) = setupEditorActionAlt(editText)

    fun setAmountLimit(editText: EditText, limit: Int) = setupEditorAction(editText, limit)

    fun validateAmount(editText: EditText, limit: Int, button: Button, errorIcon: ImageView, errorTxt: TextView) =
        setupEditText(editText, limit, button, errorIcon, errorTxt)

    fun showAccountInfo(accountCode: TextView, availableAmount: TextView, account: AccountDetail) =
        bindAccount(accountCode, availableAmount, account)

    /**
     * Arguments are forwarded by position: account becomes option, accountIndex becomes saldo,
     * available becomes the tipoProducto limit and hasTapp becomes isFirstTx, so reordering either
     * list changes what is checked and what the confirmation fragment receives.
     */
    fun setupNextStep(
        activity: SidebarActivity, button: Button, textMonto: EditText, errorIcon: ImageView, errorTxt: TextView,
        account: String?, accountIndex: Int, region: String?, branchCode: String?, folio: String?, folioDigit: String?,
        available: Int, channel: String?, bankCode: String?, bankName: String?, accountType: String?,
        requestDate: String?, accountNumber: String?, email: String?, hasTapp: Boolean
    ) = setupConfirmButton(
        activity, button, textMonto, errorIcon, errorTxt, account, accountIndex, region, branchCode, folio,
        folioDigit, available, channel, bankCode, bankName, accountType, requestDate, accountNumber, email, hasTapp
    )
}
