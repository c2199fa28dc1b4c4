/*
 * Collects a destination bank, account type, account number and email for moving savings, then
 * opens a transfer screen with those values. On creation it reads its arguments and starts a
 * background bank load; a successful bank load chains into an account-type load, and each fills a
 * spinner whose first entry is a placeholder. Spinner selections and text edits clear error
 * styling and recompute whether the next-step button is enabled through isFormFilled. The button
 * runs validateForm, and when that passes, submitTransfer adds TransferSavingProductFragment and
 * dismisses the sheet. The loading indicator on SidebarActivity is shared state: it is switched on
 * before the bank request and switched off in several branches of the two tasks. The host context
 * is cast to SidebarActivity in several places, so the sheet expects to be shown from that
 * activity.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.dialogs

import app.savingsaccounts.SpinnerAdapter
import android.content.res.Resources
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.api.BancosApi
import app.api.CuentasBancariasApi
import model.Banco as Bank
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.micuenta.service.TipoDeCuentaBancaria
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.TransferSavingProductFragment
import cl.rentabex.mobile.droid.ui.creditos.view.IngresoFallidoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import apigee.api.ApiResponse
import org.json.JSONArray
import org.json.JSONObject
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.isValidEmail
import app.util.sendAnalyticsScreen
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class SavingsBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var layoutGoBack: LinearLayout
    private lateinit var spinnerBanco: Spinner
    private lateinit var spinnerTipoCuenta: Spinner
    private lateinit var editTextCuenta: EditText
    private lateinit var editTextEmail: EditText
    private lateinit var layoutSiguientePaso: LinearLayout
    private lateinit var errorBanco: TextView
    private lateinit var errorTipoCuenta: TextView
    private lateinit var errorNumeroCuenta: TextView
    private lateinit var errorEmail: TextView
    private lateinit var errorBancoIc: ImageView
    private lateinit var errorTipoCuentaIc: ImageView
    private lateinit var errorNumeroCuentaIc: ImageView
    private lateinit var errorEmailIc: ImageView
    private lateinit var btnNextStep : Button
    /**
     * Code of the bank chosen in spinnerBanco, set by the bank listener and sent to the transfer
     * screen as a string.
     */
    private var bancoId = 0
    /**
     * Assigned only inside the bank listener when a description matches; submitTransfer reads it
     * after validateForm has required a bank entry with a nonzero code.
     */
    private lateinit var nombreBanco : String
    /**
     * Holds the description text of the chosen account type, not its codigo, and that text is what
     * the transfer screen receives.
     */
    private lateinit var tipoCuenta : String
    private lateinit var adapterBanco: SpinnerAdapter
    private lateinit var adapterTipoCuenta: SpinnerAdapter
    /**
     * Kept in the same order as the bank spinner's entries, so a spinner position indexes straight
     * into this list. It starts empty until the bank load succeeds.
     */
    private var bancos: List<Bank> = emptyList()
    /**
     * Kept in the same order as the account-type spinner's entries, for the same position lookup
     * used by isFormFilled and validateForm.
     */
    private var tiposCuenta: List<TipoDeCuentaBancaria> = emptyList()
    private val errorColor = "#DB1C10"
    private val title = "Mis Cuentas de ahorro"
    /**
     * The next three fields come from the fragment arguments and are passed unchanged to
     * TransferSavingProductFragment.
     */
    private var accountNumber:String = ""
    private var cuentaIndex:Int = 0
    private var editData:Boolean = false
    private var tieneTapp = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The caller must put an "Account" string into the arguments. If that key is missing,
            // getString returns null and the !! throws during creation.
            accountNumber = it.getString( "Account")!!
            cuentaIndex = it.getInt("0")
            editData = it.getBoolean("EditData")
            tieneTapp = it.getBoolean("TieneTapp")
        }

        // Builds the analytics label from the session. If the flag is not "FALSO", platform "1"
        // gives "Afiliado" and "2" gives "Carga"; every other case gives "FALSO". For example,
        // flag "X" with platform "2" gives "Carga".
        val state1: SessionState = SessionState
        val between: String
        if (!state1.getStringFlag().equals("FALSO")) {
            if (state1.getPlatform().compareTo("1") == 0) {
                between = "Afiliado"
            } else if (state1.getPlatform().compareTo("2") == 0) {
                between = "Carga"
            } else {
                between = "FALSO"
            }
        } else {
            between = "FALSO"
        }
        // The bank request starts only when a connection is present; otherwise no adapters are
        // ever set on the spinners.
        if (checkInternetConnection(requireContext())) {
            loadBancos()
        }
        sendAnalyticsScreen(context as SidebarActivity,"Pex/Saldo", between)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Inflates the sheet and stores each view in its lateinit field before the setup calls
        // below, because those methods and their listeners read the fields.
        val view = inflater.inflate(R.layout.bottom_sheet_dialog_ahorro, container, false)
        val go_back_dialog: LinearLayout = view.findViewById(R.id.go_back_dialog)
        this.layoutGoBack = go_back_dialog

        val spinnerBanco: Spinner = view.findViewById(R.id.spinnerBanco)
        this.spinnerBanco = spinnerBanco

        val spinnerTipoCuenta: Spinner = view.findViewById(R.id.spinnerTipoCuenta)
        this.spinnerTipoCuenta = spinnerTipoCuenta

        val editTextCuenta: EditText = view.findViewById(R.id.editTextCuenta)
        this.editTextCuenta = editTextCuenta

        val editTextEmail: EditText = view.findViewById(R.id.editTextEmail)
        this.editTextEmail = editTextEmail

        val layoutSiguientePaso: LinearLayout = view.findViewById(R.id.layoutSiguientePasoTres)
        this.layoutSiguientePaso = layoutSiguientePaso

        val errorBanco: TextView = view.findViewById(R.id.errorBanco)
        this.errorBanco = errorBanco

        val errorTipoCuenta: TextView = view.findViewById(R.id.errorTipoCuenta)
        this.errorTipoCuenta = errorTipoCuenta

        val errorNumeroCuenta: TextView = view.findViewById(R.id.errorNumeroCuenta)
        this.errorNumeroCuenta = errorNumeroCuenta

        val errorEmail: TextView = view.findViewById(R.id.errorEmail)
        this.errorEmail = errorEmail

        val errorBancoIc: ImageView = view.findViewById(R.id.transfer_wrong_icon_account_bank)
        this.errorBancoIc = errorBancoIc

        val errorTipoCuentaIc: ImageView= view.findViewById(R.id.transfer_wrong_icon_account_type)
        this.errorTipoCuentaIc = errorTipoCuentaIc

        val errorNumeroCuentaIc: ImageView = view.findViewById(R.id.transfer_wrong_icon_account)
        this.errorNumeroCuentaIc = errorNumeroCuentaIc

        val errorEmailIc: ImageView = view.findViewById(R.id.transfer_wrong_icon)
        this.errorEmailIc = errorEmailIc

        val btnNextStep: Button= view.findViewById(R.id.add_bank_saving_Bottom_sheet_dialog)
        this.btnNextStep = btnNextStep

        // This order matters: the views must already be assigned before the spinner listeners and
        // the button and text listeners are attached.
        setupBancoSpinner()
        setupTipoCuentaSpinner()
        setupListeners()
        return view
    }

    /**
     * Wires the back area to dismiss the sheet, the button to validation and submit, and both text
     * fields to clear their error state on each edit.
     */
    fun setupListeners() {
        layoutGoBack.setOnClickListener(::onGoBackClick)

        btnNextStep.setOnClickListener(::onNextStepClick)

        // Establecer un TextWatcher en editTextEmail
        editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Este método se llama antes de que se realice cualquier cambio en el texto
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Este método se llama cuando el usuario realiza cambios en el texto
            }

            // Any edit undoes the error look that validateForm applied: the width returns to
            // MATCH_PARENT from 320dp, the border returns to blue, and the icon and message are
            // cleared. The button is then re-enabled only if every field is filled.
            override fun afterTextChanged(s: Editable?) {
                // Este método se llama después de que se hayan realizado cambios en el texto
                val layoutParams = editTextEmail.layoutParams
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                editTextEmail.layoutParams = layoutParams
                editTextEmail.setBackgroundResource(R.drawable.blue_stroke_box)
                errorEmailIc.visibility = View.GONE
                errorEmail.text = ""

                val isFormFilled = isFormFilled()

                // Habilitar el botón solo si el formulario está completo
                btnNextStep.isEnabled = isFormFilled
            }
        })

        // Establecer un TextWatcher en editTextCuenta
        editTextCuenta.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Este método se llama antes de que se realice cualquier cambio en el texto
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Este método se llama cuando el usuario realiza cambios en el texto
            }

            // Same reset as for the email field, applied to the account number field, its icon and
            // its message.
            override fun afterTextChanged(s: Editable?) {
                // Este método se llama después de que se hayan realizado cambios en el texto
                val layoutParams = editTextCuenta.layoutParams
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                editTextCuenta.layoutParams = layoutParams
                editTextCuenta.setBackgroundResource(R.drawable.blue_stroke_box)
                errorNumeroCuentaIc.visibility = View.GONE
                errorNumeroCuenta.text = ""

                // Verificar si el formulario está completo
                val isFormFilled = isFormFilled()

                // Habilitar el botón solo si el formulario está completo
                btnNextStep.isEnabled = isFormFilled
            }
        })
    }

    private fun onGoBackClick(view: View) {
        dismiss()
    }

    /**
     * An enabled button only means every field is filled. validateForm also checks that the
     * account number is numeric and that the email has a valid format and length, so a tap can
     * still fail and show messages.
     */
    private fun onNextStepClick(view: View) {
        if (validateForm()) {
            submitTransfer()
        }
    }

    /**
     * Expects a JSON body with a "bancos" array and converts each element with Gson. Entries with
     * code 732, code 0, or description "Doc.Fecha" or "Efectivo" are dropped, and a placeholder is
     * put at index 0. Example: four server banks, one of them "Efectivo", give a list of four: the
     * placeholder plus three banks.
     */
    private fun parseBancos(response: ApiResponse): ArrayList<Bank> {
        val jsonObj = JSONObject(response.body)
        val jArray = JSONArray(jsonObj.get("bancos").toString())
        val bancos = ArrayList<Bank>()

        for (i in 0 until jArray.length()) {
            val jsonR : Gson = Gson()
            val item = jsonR.fromJson(jArray[i].toString(), Bank::class.java)
            if( (item.code != 732)
                && (item.description != "Doc.Fecha") && (item.description != "Efectivo") && (item.code != 0)) {
                bancos.add(item);
            }
        }
        // Inserted at position 0 after the filtering, so it becomes the spinner's first and
        // initially selected entry. Because code 0 entries were removed above, the form checks
        // only see code 0 on the placeholder.
        var item : Bank = Bank("Elegir banco", 0, "Elegir banco")
        bancos.add(0, item)

        return bancos;
    }

    /**
     * Expects a "tiposDeCuentasBancarias" array and drops only entries whose codigo is "N". A
     * server entry with codigo "0" would stay in the list, and the form checks would treat it as
     * no selection, just like the placeholder.
     */
    private fun parseTiposCuenta(response: ApiResponse): ArrayList<TipoDeCuentaBancaria> {
        val jsonObj = JSONObject(response.body)
        val jArray = JSONArray(jsonObj.get("tiposDeCuentasBancarias").toString())
        val bancos = ArrayList<TipoDeCuentaBancaria>()

        for (i in 0 until jArray.length()) {
            val jsonR : Gson = Gson()
            val item = jsonR.fromJson(jArray[i].toString(), TipoDeCuentaBancaria::class.java)
            if( !item.codigo.equals("N")) {
                bancos.add(item);
            }
        }
        // Added at index 0 as the initial selection, with the "0" that isFormFilled and
        // validateForm compare codigo against.
        var item : TipoDeCuentaBancaria = TipoDeCuentaBancaria("0", "Elegir tipo de cuenta")
        bancos.add(0, item)
        return bancos;
    }

    /**
     * Turns on the shared loading indicator, then fetches banks on a background task. On success
     * it fills spinnerBanco and starts the account-type load; on an error code it shows the
     * failure screen.
     */
    private fun loadBancos(){
        SidebarActivity.loadingState.setLoading(true)
        class GetBankData : AsyncTask<Void?, Void?, ApiResponse?>() {
            override fun doInBackground(vararg params: Void?): ApiResponse? {
                return try {
                    // If context is null, context!! throws a NullPointerException. The catch turns
                    // that into an ApiResponse with code 400, so onPostExecute takes the error
                    // branch instead of crashing.
                    BancosApi.fetchBancos(context!!, true);
                } catch (NPE: NullPointerException) {
                    SidebarActivity.loadingState.setLoading(false)
                    ApiResponse(false, 400, "", false);
                }
            }

            override fun onPostExecute(result: ApiResponse?) {
                super.onPostExecute(result)
                // If the fragment is no longer attached, the task stops here, because the views
                // and requireContext below would not be usable.
                if (!isAdded) {
                    SidebarActivity.loadingState.setLoading(false)
                    return
                }

                if (result!!.code == 200) {
                    try {
                        val bankArray: ArrayList<Bank> = parseBancos(result);
                        // Stored before the descriptions are built, so that the list and the
                        // spinner share indices for the later position lookups.
                        bancos = bankArray

                        // Crear una lista de descripciones para el adaptador
                        val bankDescriptions = ArrayList<String>()
                        for (bank in bankArray) {
                            // Descriptions are added in list order to keep spinner position i
                            // matched with bancos[i].
                            bankDescriptions.add(bank.description)
                        }
                        // Configurar el adaptador del spinnerBanco
                        adapterBanco = SpinnerAdapter(requireContext(), R.layout.spinnetext, bankDescriptions)
                        adapterBanco.setDropDownViewResource(R.layout.simple_spinner_item_custom) // Este layout será el menú desplegable
                        spinnerBanco.adapter = adapterBanco  // Asigna el adaptador al spinner principal
                        spinnerBanco.setPopupBackgroundDrawable(resources.getDrawable(R.drawable.blue_stroke_box)) // Asigna el drawable personalizado al fondo del menú desplegable

                        // The account-type load is chained here, so the indicator switched on in
                        // loadBancos stays on across both requests and is switched off when the
                        // types arrive.
                        if (checkInternetConnection(requireContext())) {
                            loadTiposCuenta()
                        }
                    } catch (NPE: NullPointerException) {
                        SidebarActivity.loadingState.setLoading(false)
                    }
                } else {
                    // On a non-200 code, adds IngresoFallidoFragment into the main container with
                    // a back-stack entry, so back returns to the earlier screen. The sheet itself
                    // is not dismissed here.
                    SidebarActivity.loadingState.setLoading(false)
                    val mainActivity: SidebarActivity= context as SidebarActivity
                    val fragmentManager: FragmentManager = mainActivity.getSupportFragmentManager()
                    val addF: FragmentTransaction = fragmentManager.beginTransaction()

                    addF.add(
                        R.id.mainfragment,
                        IngresoFallidoFragment(
                            getString(R.string.inconvenientes),
                            title,
                            "Giro de productos de ahorro",
                            requireContext().getString(R.string.volver_home),
                            "home"
                        ),
                        "Productos de Ahorro"
                    )
                        .addToBackStack(null)

                    addF.commit()
                }
            }
        }

        // Instancia la clase y ejecuta la tarea
        var getBankData = GetBankData()
        getBankData.execute()
    }

    private fun setupBancoSpinner() {

        // Finds the bank by comparing the selected text with each description rather than by
        // position. If two banks share a description, the last match wins. Choosing the
        // placeholder also matches, which sets bancoId to its code and clears the error look.
        spinnerBanco.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                adapterBanco.setSelectedPosition(position)

                for (bank in bancos) {
                    if(bank.description == spinnerBanco.selectedItem.toString()){
                        bancoId = bank.code
                        nombreBanco = bank.description
                        val layoutParams = spinnerBanco.layoutParams
                        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                        spinnerBanco.layoutParams = layoutParams
                        spinnerBanco.setBackgroundResource(R.drawable.spinner_box_material)
                        errorBancoIc.visibility = View.GONE
                        errorBanco.text = ""
                    }
                }
                // Recomputed on every selection, so picking the placeholder again disables the
                // button.
                btnNextStep.isEnabled = isFormFilled()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }
    }

    /**
     * Same pattern as loadBancos for account types. It does not switch the indicator on again,
     * since it runs only from the bank task's success path, and it switches the indicator off once
     * the spinner is filled.
     */
    private fun loadTiposCuenta(){
        class GetAccountData : AsyncTask<Void?, Void?, ApiResponse?>() {
            override fun doInBackground(vararg params: Void?): ApiResponse? {
                return try {
                    CuentasBancariasApi.fetchCuentasBancarias(context!!, true);
                } catch (NPE: NullPointerException) {
                    SidebarActivity.loadingState.setLoading(false)
                    ApiResponse(false, 400, "", false);
                }
            }

            override fun onPostExecute(result: ApiResponse?) {
                super.onPostExecute(result)
                if (!isAdded) {
                    SidebarActivity.loadingState.setLoading(false)
                    return
                }

                if (result!!.code == 200) {
                    try {
                        val bankArray: ArrayList<TipoDeCuentaBancaria> = parseTiposCuenta(result);
                        tiposCuenta = bankArray

                        // Crear una lista de descripciones para el adaptador
                        val descripciones = ArrayList<String>()

                        for (bank in bankArray) {
                            descripciones.add(bank.descripcion)
                        }

                        if (tiposCuenta.isEmpty() && tiposCuenta.size <= 0) {
                            val dialog = ErrorDialog().createUpsDialog(context!!, context!!.getString(R.string.error_servicios))
                            dialog.show()
                            fragmentManager!!.popBackStack()
                            return
                        }

                        // Configurar el adaptador del spinnerTipoCuenta
                        adapterTipoCuenta = SpinnerAdapter(requireContext(), R.layout.spinnetext, descripciones)
                        adapterTipoCuenta.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) // Este layout será el menú desplegable
                        spinnerTipoCuenta.adapter = adapterTipoCuenta  // Asigna el adaptador al spinner principal
                        spinnerTipoCuenta.setPopupBackgroundDrawable(resources.getDrawable(R.drawable.blue_stroke_box)) // Asigna el drawable personalizado al fondo del menú desplegable
                        // This is the normal end of the loading chain that began in loadBancos.
                        SidebarActivity.loadingState.setLoading(false)

                    } catch (NPE: NullPointerException) {
                        SidebarActivity.loadingState.setLoading(false)
                    }
                } else {
                    // Error branch that adds the same failure screen as the bank load, with its
                    // own back-stack entry.
                    SidebarActivity.loadingState.setLoading(false)
                    val mainActivity: SidebarActivity= context as SidebarActivity
                    val fragmentManager: FragmentManager = mainActivity.getSupportFragmentManager()
                    val addF: FragmentTransaction = fragmentManager.beginTransaction()

                    addF.add(
                        R.id.mainfragment,
                        IngresoFallidoFragment(
                            getString(R.string.inconvenientes),
                            title,
                            "Giro de productos de ahorro",
                            requireContext().getString(R.string.volver_home),
                            "home"
                        ),
                        "Productos de Ahorro"
                    )
                        .addToBackStack(null)

                    addF.commit()
                }
            }
        }

        // Instancia la clase y ejecuta la tarea
        var getAccountData = GetAccountData()
        getAccountData.execute()
    }

    private fun setupTipoCuentaSpinner() {

        // Unlike the bank listener, this stores the selected text directly and does no list
        // lookup. The codigo is read from tiposCuenta by position only in the form checks.
        spinnerTipoCuenta.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                adapterTipoCuenta.setSelectedPosition(position)
                tipoCuenta = spinnerTipoCuenta.selectedItem.toString()
                val layoutParams = spinnerTipoCuenta.layoutParams
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                spinnerTipoCuenta.layoutParams = layoutParams
                spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material)
                errorTipoCuentaIc.visibility = View.GONE
                errorTipoCuenta.text = ""
                btnNextStep.isEnabled = isFormFilled()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }
    }

    /**
     * Reads the entries at the current spinner positions. Before the lists load, getOrNull returns
     * null and the defaults 0 and "0" make the result false. Example: bank at position 2 with a
     * nonzero code, type still at position 0 with codigo "0", so the result is false. The text
     * fields are only checked for being non-empty.
     */
    private fun isFormFilled(): Boolean {
        // Verificar si ambos spinners tienen selección y los EditText están llenos
        return (bancos.getOrNull(spinnerBanco.selectedItemPosition)?.code ?: 0) != 0
                && (tiposCuenta.getOrNull(spinnerTipoCuenta.selectedItemPosition)?.codigo ?: "0") != "0"
                && !editTextEmail.text.toString().isEmpty()
                && !editTextCuenta.text.toString().isEmpty()
    }

    /**
     * Every check runs without returning early, so all failing fields are marked at once. Each
     * failing field is resized to 320dp converted with the system display metrics; for example, at
     * density 2.0 that is 640 px. The text watchers and spinner listeners later restore
     * MATCH_PARENT.
     */
    private fun validateForm(): Boolean
    {
        var isValid = true

        if ((bancos.getOrNull(spinnerBanco.selectedItemPosition)?.code ?: 0) == 0) {
            val widthInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics
            )
            val layoutParams = spinnerBanco.layoutParams
            layoutParams.width = widthInPixels.toInt()
            spinnerBanco.layoutParams = layoutParams
            spinnerBanco.setBackgroundResource(R.drawable.spinner_box_material_error)
            errorBancoIc.visibility = View.VISIBLE
            errorBanco.setTextColor(Color.parseColor(errorColor))
            errorBanco.text = requireContext().getString(R.string.datoObligatorio)
            isValid = false
        }
        if ((tiposCuenta.getOrNull(spinnerTipoCuenta.selectedItemPosition)?.codigo ?: "0") == "0") {
            val widthInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics
            )
            val layoutParams = spinnerTipoCuenta.layoutParams
            layoutParams.width = widthInPixels.toInt()
            spinnerTipoCuenta.layoutParams = layoutParams
            spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material_error)
            errorTipoCuentaIc.visibility = View.VISIBLE
            errorTipoCuenta.setTextColor(Color.parseColor(errorColor))
            errorTipoCuenta.text = requireContext().getString(R.string.datoObligatorio)
            isValid = false
        }
        // An empty account number also fails isNotNumeric below, because "".toLong() throws. Its
        // required-field text is then overwritten by the only_numbers message.
        if (editTextCuenta.text.toString().isEmpty()) {
            val widthInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics
            )
            val layoutParams2 = editTextCuenta.layoutParams
            layoutParams2.width = widthInPixels.toInt()
            editTextCuenta.layoutParams = layoutParams2
            editTextCuenta.setBackgroundResource(R.drawable.red_stroke_box)
            errorNumeroCuentaIc.visibility = View.VISIBLE
            errorNumeroCuenta.setTextColor(Color.parseColor(errorColor))
            errorNumeroCuenta.text = requireContext().getString(R.string.datoObligatorio)
            isValid = false
        }
        // This also catches input that does not parse as a Long: letters, spaces, or more digits
        // than Long can hold.
        if (isNotNumeric()) {
            val widthInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics
            )
            val layoutParams2 = editTextCuenta.layoutParams
            layoutParams2.width = widthInPixels.toInt()
            editTextCuenta.layoutParams = layoutParams2
            editTextCuenta.setBackgroundResource(R.drawable.red_stroke_box)
            errorNumeroCuentaIc.visibility = View.VISIBLE
            errorNumeroCuenta.setTextColor(Color.parseColor(errorColor))
            errorNumeroCuenta.text = requireContext().getString(R.string.only_numbers)
            isValid = false
        }

        // The email checks form one else-if chain, so at most one email message is shown. The
        // order is empty, then longer than 55 characters, then invalid format; for example, a
        // 56-character address gets the length message even if its format is also invalid.
        if (editTextEmail.text.toString().isEmpty()) {
            val widthInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics
            )
            val layoutParams = editTextEmail.layoutParams
            layoutParams.width = widthInPixels.toInt()
            editTextEmail.layoutParams = layoutParams
            editTextEmail.setBackgroundResource(R.drawable.red_stroke_box)
            errorEmailIc.visibility = View.VISIBLE
            errorEmail.setTextColor(Color.parseColor(errorColor))
            errorEmail.text = requireContext().getString(R.string.validacion_casilla_correo)
            isValid = false
        } else if (editTextEmail.text.length > 55)
        {
            val widthInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics
            )
            val layoutParams = editTextEmail.layoutParams
            layoutParams.width = widthInPixels.toInt()
            editTextEmail.layoutParams = layoutParams
            editTextEmail.setBackgroundResource(R.drawable.red_stroke_box)
            errorEmailIc.visibility = View.VISIBLE
            errorEmail.setTextColor(Color.parseColor(errorColor))
            errorEmail.text = "El email no puede superar los 55 caracteres"
            isValid = false
        }
        else if (!editTextEmail.text.toString().isValidEmail()) {
            val widthInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics
            )
            val layoutParams = editTextEmail.layoutParams
            layoutParams.width = widthInPixels.toInt()
            editTextEmail.layoutParams = layoutParams
            editTextEmail.setBackgroundResource(R.drawable.red_stroke_box)
            errorEmailIc.visibility = View.VISIBLE
            errorEmail.setTextColor(Color.parseColor(errorColor))
            errorEmail.text = requireContext().getString(R.string.emailInvalido)
            isValid = false
        }
        return isValid
    }

    /**
     * Relies on String.toLong throwing NumberFormatException. A leading sign such as "-123" parses
     * and so counts as numeric, while a value above Long's maximum does not.
     */
    private fun isNotNumeric(): Boolean {

        try
        {
            editTextCuenta.text.toString().toLong()
        }

        catch (e: NumberFormatException)
        {
            return true
        }

        return false
    }

    /**
     * Formats today's date as year-month-day for the transfer screen. It then adds that screen
     * with the account argument values, the chosen bank code and name, the type text and both
     * field values, and finally dismisses the sheet.
     */
    private fun submitTransfer(){

        val dia = SimpleDateFormat("yyyy-MM-dd", Locale("es", "CL")).format(Date())
        // Without a connection nothing happens and the sheet stays open, with no message shown.
        if (checkInternetConnection(requireContext()) !== false) {
            val mainActivity: SidebarActivity= getContext() as SidebarActivity
            val fragmentManager: FragmentManager = mainActivity.getSupportFragmentManager()
            val addF: FragmentTransaction = fragmentManager.beginTransaction()

            addF.add(
                R.id.mainfragment,
                TransferSavingProductFragment.newInstance(
                    accountNumber,
                    cuentaIndex,
                    "5",
                    bancoId.toString(),
                    nombreBanco,
                    tipoCuenta,
                    dia,
                    editTextCuenta.text.toString(),
                    editTextEmail.text.toString(),
                    tieneTapp
                ),
                requireContext().getString(R.string.giro_productos_ahorro)
            )
                .addToBackStack(null)

            // The transaction is committed before dismiss, so the transfer screen is added to
            // SidebarActivity's fragment manager even though this sheet then closes.
            addF.commit()
            dismiss();
        }
    }

    /**
     * Repeats the session classification from onCreate and sends the same screen event. On first
     * display both onCreate and onResume run, so the event is sent from each.
     */
    override fun onResume() {
        super.onResume()
        val state1: SessionState = SessionState
        val between: String
        if (!state1.getStringFlag().equals("FALSO")) {
            if (state1.getPlatform().compareTo("1") == 0) {
                between = "Afiliado"
            } else if (state1.getPlatform().compareTo("2") == 0) {
                between = "Carga"
            } else {
                between = "FALSO"
            }
        } else {
            between = "FALSO"
        }
        sendAnalyticsScreen(context as SidebarActivity,"Pex/Saldo", between)
    }
}
