/*
 * Runs the last confirmation step of a savings withdrawal. It fills a summary of amount, bank,
 * account type, account number and email from the fragment arguments, and keeps the submit button
 * off until both declaration boxes are ticked and a password is typed. Submitting starts a chain
 * of background tasks: the password is checked first, then the withdrawal request is sent, and on
 * success a confirmation mail goes out and the success screen opens; otherwise an error screen
 * opens. All steps share the host SidebarActivity's loading indicator and fragment manager, and
 * forward navigation adds a fragment over the main container with a back-stack entry.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import apigee.api.ApiResponse
import app.licencias.OpenListener
import app.savings2.MailRequests
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.passwordValidateWithToken as validatePasswordWithToken
import timber.log.Timber
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.view.ErrorSistemaFragment
import cl.rentabex.mobile.droid.ui.creditos.view.StepTwoSavingProductsFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import java.text.NumberFormat

/**
 * Implements OpenListener so that it can pass itself to the close-process dialog; confirming exit
 * in that dialog calls onOpen.
 */
class ConfirmaGiroAhorroFragment : Fragment(), OpenListener {

    private lateinit var btSolicitaPago: Button
    private var account: String? = null
    /**
     * Defaults to 0 and is only passed back to StepTwoSavingProductsFragment when the user edits
     * the data; newInstance stores it under the key "0".
     */
    private var bankId: Int = 0
    private var canal: String? = null
    private var bankCode: String? = null
    private var bankName: String? = null
    private var accountType: String? = null
    private var regionCode: String? = null
    private var branchCode: String? = null
    private var folioCode: String? = null
    private var folioDigit: String? = null
    private var rut: String? = null
    private var dv: String? = null
    /**
     * Read with getLong, so it is 0 rather than null when the argument bundle lacks the key; it is
     * shown formatted and sent in both mail requests.
     */
    private var monto: Long? = null
    private var requestDate: String? = null
    private var accountNumber: String? = null
    private var email: String? = null

    lateinit var cbDeclaraSerTitular: CheckBox
    lateinit var cbDeclaraConocer: CheckBox
    lateinit var etPassCuentaBancaria: EditText
    lateinit var imgPasswordError: ImageView
    lateinit var textPasswordStatus: TextView
    lateinit var layoutEditarMonto: LinearLayout
    lateinit var layoutEditarDatos: LinearLayout
    private lateinit var btnCostosAsociados: Button
    private lateinit var tvMonto: TextView
    private lateinit var tvBanco: TextView
    private lateinit var tvTipoCuenta: TextView
    private lateinit var tvNumeroCuenta: TextView
    private lateinit var tvEmail: TextView

    private var emailResponse: ApiResponse? = null
    private var tieneTapp: Boolean = false

    //Errores
    private lateinit var imgExclamacion: ImageView
    private lateinit var tvErrorClave: TextView
    private lateinit var tvDeclaraTitular: TextView
    private lateinit var tvDeclaraConocer: TextView

    // Cerrar fragment
    private lateinit var icCerrar: ImageView
    /**
     * Used as the transaction tag for the success screen and the associated-costs screen.
     */
    private val backTag = "Mis Cuentas de ahorro"

    companion object {
        /**
         * Packs every value into the argument bundle under fixed keys that onCreate reads back;
         * the keys must match on both sides, or the field silently keeps its default.
         */
        fun newInstance(
            account: String?,
            bankId: Int,
            canal: String?,
            bankCode: String?,
            bankName: String?,
            accountType: String?,
            regionCode: String?,
            branchCode: String?,
            folioCode: String?,
            folioDigit: String?,
            numRut: String?,
            dvRut: String?,
            amount: Long,
            requestDate: String?,
            accountNumber: String?,
            email: String?,
            tieneTapp: Boolean
        ): ConfirmaGiroAhorroFragment {
            val fragment = ConfirmaGiroAhorroFragment()
            val args = Bundle().apply {
                putString("Account", account)
                putInt("0", bankId)
                putString("canal", canal)
                putString("codBanco", bankCode)
                putString("nomBanco", bankName)
                putString("tipoCuenta", accountType)
                putString("codRegion", regionCode)
                putString("codSucursal", branchCode)
                putString("codFolio", folioCode)
                putString("digFolio", folioDigit)
                putString("numRut", numRut)
                putString("dvRut", dvRut)
                putLong("monto", amount)
                putString("fecSolicitud", requestDate)
                putString("numCuenta", accountNumber)
                putString("email", email)
                putBoolean("TieneTapp", tieneTapp)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Pops only when the connectivity check passes. The enabled back callback consumes the system
     * back event, so without a connection a back press does nothing.
     */
    private fun popBackStack() {
        if (checkInternetConnection(requireContext())) {
            val fragmentManager: FragmentManager =
                (context as SidebarActivity).supportFragmentManager
            fragmentManager.popBackStack()
        }
    }

    /**
     * Passing true paints the password box red, shows the error icon and the wrong-password text;
     * false restores the blue box and the prompt. Each keystroke calls it with false, so the error
     * clears as soon as the user edits the password.
     */
    private fun showPasswordError(showError: Boolean) {
        if (showError) {
            etPassCuentaBancaria.setBackgroundResource(R.drawable.red_stroke_box)
            imgPasswordError.visibility = View.VISIBLE
            textPasswordStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.rojo_error))
            textPasswordStatus.text = requireContext().getString(R.string.clave_incorrecta)
        } else {
            etPassCuentaBancaria.setBackgroundResource(R.drawable.blue_stroke_box)
            imgPasswordError.visibility = View.GONE
            textPasswordStatus.setTextColor(Color.parseColor("#3E4545"))
            textPasswordStatus.text =
                requireContext().getString(R.string.ingresa_clave_mi_sucursal)
        }
    }

    /**
     * Turns the loader on and sends the withdrawal request on a background thread; onPostExecute
     * then runs on the main thread and chooses between the success and error screens. bankCode and
     * folioCode must be numeric strings, or toInt throws inside the task. The amount is narrowed
     * from Long with toInt, so amounts above 2,147,483,647 do not keep their value.
     */
    private fun confirmSavingWithdraw() {
        SidebarActivity.helper.setLoadingVisible(true)

        class ConfirmSavingWithdrawTask : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg p0: Void?): ApiResponse {
                // The rut and verifier digit sent here come from SessionState, not from the rut
                // and dv arguments held by this fragment.
                return MailRequests.sendWithdrawalMail(
                    canal = canal.toString(),
                    iCodBanco = bankCode!!.toInt(),
                    codigoDeRegion = regionCode.toString(),
                    codigoDeSucursal = branchCode.toString(),
                    iFolio = folioCode!!.toInt(),
                    digitoDeFolio = folioDigit.toString(),
                    iRut = SessionState.extra.toInt(),
                    digitoVerificador = SessionState.appVersion,
                    iMonto = monto!!.toInt(),
                    fechaSolicitud = requestDate.toString(),
                    numeroDeCuenta = accountNumber.toString(),
                    email = email.toString(),
                    context = context!!
                )
            }

            override fun onPostExecute(result: ApiResponse?) {
                super.onPostExecute(result)
                // A 200 response whose body is "false" counts as a failure
                if (result!!.code() == 200 &&
                    !result.body().equals("false")){
                    // The mail runs as its own task, and the navigation below does not wait for
                    // its outcome.
                    sendConfirmationEmail()
                    GenericPlatform.trackEvent((context as SidebarActivity),
                        requireContext().getString(R.string.ConfirmacionDatos),
                        requireContext().getString(R.string.ConfirmarDatos),
                        requireContext().getString(R.string.OK))
                    GenericPlatform.trackScreen((context as SidebarActivity), requireContext().getString(R.string.GiroExito))
                    val fragmentManager =
                        (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    // Uses add rather than replace, so this confirmation fragment stays beneath
                    // the success screen on the back stack.
                    fragmentManager.add(R.id.mainfragment, GiroAhorroExitosoFragment(),
                        backTag)
                        .addToBackStack(null)
                    fragmentManager.commit()
                }
                else{
                    GenericPlatform.trackEvent((context as SidebarActivity),
                        requireContext().getString(R.string.ConfirmacionDatos),
                        requireContext().getString(R.string.ConfirmarDatos),
                        requireContext().getString(R.string.NoOK))
                    GenericPlatform.trackScreen((context as SidebarActivity), requireContext().getString(R.string.GiroError))
                    val fragmentManager =
                        (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    // The error screen is tagged with a string resource instead of backTag.
                    fragmentManager.add(R.id.mainfragment, ErrorSistemaFragment(),
                        requireContext().getString(R.string.realizar_giro_ahorros))
                        .addToBackStack(null)
                    fragmentManager.commit()
                }
                // Reached on both branches, so the loader from confirmSavingWithdraw is always
                // switched off here.
                SidebarActivity.helper.setLoadingVisible(false)
            }
        }
        ConfirmSavingWithdrawTask().execute()
    }

    /**
     * Checks the typed password through validatePasswordWithToken off the main thread. True moves
     * on to confirmSavingWithdraw; false disables the button and shows the password error. The
     * button stays off until the text changes again, because onTextChanged re-runs
     * updateSubmitEnabled.
     */
    private fun validateAccount(context: Context, cuenta: String) {
        SidebarActivity.helper.setLoadingVisible(true)

        class ValidateAccountTask : AsyncTask<Void, Void, Boolean>() {
            override fun doInBackground(vararg p0: Void?): Boolean {
                return validatePasswordWithToken(context, cuenta)
            }

            override fun onPostExecute(result: Boolean?) {
                super.onPostExecute(result)
                SidebarActivity.helper.setLoadingVisible(false)

                // The loader is already hidden at this point; confirmSavingWithdraw turns it back
                // on for the next request.
                if (result!!) {
                    confirmSavingWithdraw()
                } else {
                    btSolicitaPago.isEnabled = false
                    showPasswordError(true)
                }
            }
        }
        ValidateAccountTask().execute()
    }

    /**
     * Sends the amount mail with bank name, account number, account type and the raw amount digits
     * (not the formatted text shown on screen). The result is stored and logged only, so a failed
     * mail does not change the screen the user sees.
     */
    private fun sendConfirmationEmail() {
        SidebarActivity.helper.setLoadingVisible(true)

        class SendEmailConfirmationTask : AsyncTask<Void, Void, ApiResponse>() {
            override fun doInBackground(vararg p0: Void?): ApiResponse {
                return MailRequests.sendAmountMail(
                    nomBanco = bankName.toString(),
                    numCuenta = accountNumber.toString(),
                    tipoCuenta = accountType.toString(),
                    monto = monto.toString(),
                    to = email.toString(),
                    context = context!!
                )
            }

            override fun onPostExecute(result: ApiResponse?) {
                super.onPostExecute(result)
                emailResponse = result
                // Any code other than 200 is logged as an error under its own tag, and 200 is
                // logged as info; both include the response body.
                if (result!!.code() != 200) {
                    Timber.tag("E-WithdrawSavings-Email")
                        .e("Error: " + result.body())
                } else {
                    Timber.tag("S-WithdrawSavings-Email")
                        .i("Exito: " + result.body())
                }
                SidebarActivity.helper.setLoadingVisible(false)
            }
        }
        SendEmailConfirmationTask().execute()
    }

    /**
     * Needs all three conditions. Example: both boxes ticked with an empty password gives false;
     * typing one character makes it true; unticking either box turns it false again.
     */
    private fun updateSubmitEnabled() {
        val ok = cbDeclaraSerTitular.isChecked &&
                cbDeclaraConocer.isChecked &&
                etPassCuentaBancaria.text.isNotEmpty()
        btSolicitaPago.isEnabled = ok
    }

    /**
     * The dialog appears only when connected. Passing this as the listener routes the exit choice
     * to onOpen.
     */
    private fun setupCloseButton() {
        icCerrar.setOnClickListener {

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
    }

    /**
     * Copies the arguments back into fields; if no bundle was set, every field keeps its default.
     * The back callback is registered with this fragment as lifecycle owner, so it is removed when
     * the fragment is destroyed. While it exists it sends system back through popBackStack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            account = it.getString("Account")
            bankId = it.getInt("0")
            canal = it.getString("canal")
            bankCode = it.getString("codBanco")
            bankName = it.getString("nomBanco")
            accountType = it.getString("tipoCuenta")
            regionCode = it.getString("codRegion")
            branchCode = it.getString("codSucursal")
            folioCode = it.getString("codFolio")
            folioDigit = it.getString("digFolio")
            rut = it.getString("numRut")
            dv = it.getString("dvRut")
            monto = it.getLong("monto")
            requestDate = it.getString("fecSolicitud")
            accountNumber = it.getString("numCuenta")
            email = it.getString("email")
            tieneTapp = it.getBoolean("TieneTapp")
        }

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.giro_productos_ahorro))
    }

    /**
     * Binds the views, wires the listeners that gate and trigger submission, and fills the summary
     * from the fields loaded in onCreate.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_confirma_giro_ahorro, container, false)

        cbDeclaraSerTitular = view.findViewById(R.id.declaraSerTitular)
        cbDeclaraConocer = view.findViewById(R.id.declaraConocer)
        etPassCuentaBancaria = view.findViewById(R.id.etPassCuentaBancaria)
        imgPasswordError = view.findViewById(R.id.imgPasswordError)
        textPasswordStatus = view.findViewById(R.id.textPasswordStatus)
        layoutEditarMonto = view.findViewById(R.id.layoutEditarMonto)
        layoutEditarDatos = view.findViewById(R.id.layoutEditarDatos)
        btnCostosAsociados = view.findViewById(R.id.btnCostosAsociados)
        btSolicitaPago = view.findViewById(R.id.buttonSolicitaPago)
        tvMonto = view.findViewById(R.id.textViewMonto)
        tvBanco = view.findViewById(R.id.textViewBanco)
        tvTipoCuenta = view.findViewById(R.id.textViewTipoCuenta)
        tvNumeroCuenta = view.findViewById(R.id.textViewNumeroCuenta)
        tvEmail = view.findViewById(R.id.textViewEmail)

        imgExclamacion = view.findViewById(R.id.imageExclamacion)
        tvErrorClave = view.findViewById(R.id.textoErrorClave)
        tvDeclaraTitular = view.findViewById(R.id.textDeclaraTitular)
        tvDeclaraConocer = view.findViewById(R.id.textDeclaraConocer)
        icCerrar = view.findViewById(R.id.icCerrar)

        setupCloseButton()

        // Opens the associated-costs screen on top of this one when connected.
        btnCostosAsociados.setOnClickListener {
            if (checkInternetConnection(requireContext())) {
                val fragmentManager: FragmentManager =
                    (context as SidebarActivity).supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.mainfragment, CostosAsociadosGiroFragment(), backTag)
                    .addToBackStack(null)
                fragmentTransaction.commit()
            }
        }

        // Editing the amount simply returns to the previous screen.
        layoutEditarMonto.setOnClickListener {
            if (checkInternetConnection(requireContext()))
                popBackStack()
        }

        // Reopens the data step with the stored account, bankId and tieneTapp, added on top of
        // this fragment rather than popping back to it.
        layoutEditarDatos.setOnClickListener {
            if (checkInternetConnection(requireContext())) {
                val fragmentManager: FragmentManager =
                    (context as SidebarActivity).supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(
                    R.id.mainfragment,
                    StepTwoSavingProductsFragment.newInstance(account, bankId, false, tieneTapp),
                    requireContext().getString(R.string.giro_productos_ahorro)
                )
                    .addToBackStack(null)
                fragmentTransaction.commit()
            }
        }

        // Starts disabled; only updateSubmitEnabled or a failed password check change it
        // afterwards.
        btSolicitaPago.isEnabled = false
        btSolicitaPago.setOnClickListener {
            if (checkInternetConnection(requireContext())) {
                // The raw password text goes to validateAccount; nothing is sent unless the
                // connectivity check passes.
                validateAccount(requireContext(), etPassCuentaBancaria.text.toString())
            }
        }

        cbDeclaraSerTitular.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSubmitEnabled()
        }

        cbDeclaraConocer.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSubmitEnabled()
        }

        // Only onTextChanged acts: it clears any earlier password error and re-evaluates the
        // button.
        etPassCuentaBancaria.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showPasswordError(false)
                updateSubmitEnabled()
            }
        })

        // The separator comes from the device locale; commas are then turned into dots. Example:
        // 1500000 formatted as "1,500,000" becomes "1.500.000".
        val formattedAmount = NumberFormat.getInstance().format(monto)
        val prettyFormattedAmount = formattedAmount.replace(",", ".")
        // The first $ is a literal character and the second starts the template, giving e.g.
        // "$1.500.000".
        tvMonto.text = "$$prettyFormattedAmount"
        tvBanco.text = bankName
        tvTipoCuenta.text = accountType
        tvNumeroCuenta.text = accountNumber
        tvEmail.text = email
        return view
    }

    /**
     * Called by the close dialog when the user chooses to leave. It adds the savings home screen
     * on top with the mis_ahorros tag, closes the drawer and commits; the confirmation fragment is
     * not popped and stays underneath.
     */
    override fun onOpen(dialog: ErrorDialog) {
        val fragmentManager = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        fragmentManager.add(
            R.id.mainfragment,
            GiroAhorroHomeFragment(),
            requireContext().getString(R.string.mis_ahorros)
        )
            .addToBackStack(null)
        (context as SidebarActivity).closeDrawer()
        fragmentManager.commit()
    }
}
