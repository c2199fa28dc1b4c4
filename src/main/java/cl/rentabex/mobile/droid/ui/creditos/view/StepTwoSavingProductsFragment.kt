/*
 * Runs the second step of a savings withdrawal: the user picks a destination bank and account
 * type, enters an account number and an email, and a successful save moves on to
 * TransferSavingProductFragment. onCreate starts loadBancos, whose success starts loadTiposCuenta,
 * whose success starts loadCuentaBancaria, so each spinner has an adapter before the next step
 * selects in it. The lists bancos and tiposCuenta match their spinners position by position, and a
 * placeholder at position 0 with code 0 or "0" means nothing chosen for validateForm and
 * isStepComplete. A local draft keyed by SessionState.extra, reached through chileViewModel,
 * prefills fields and is replaced after each successful save. Spinner listeners are attached only
 * after loaded data has been applied, and isFirstEvent lets the bank listener skip its first
 * rebuild of the type list.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import android.content.res.Resources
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

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.savingsaccounts.SpinnerAdapter as SelectableSpinnerAdapter
import app.api.BancosApi
import app.api.CuentaBancariaPersonaApi
import app.api.CuentasBancariasApi
import apigee.api.ApiResponse
import apigee.api.ApiClient
import app.payment.model.ApiCredentials
import model.Banco
import app.payment.model.BankAccount
import app.remote.DataSource
import cl.rentabex.mobile.droid.data.db.UserSavings as CuentaBancariaDraft
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.isValidEmail
import app.licencias.OpenListener
import app.remote.api.ApigeeRepositoryImpl
import services.ActualizarCuentaService
import app.session2.SessionState
import app.ui.rutcache.RutCacheViewModel

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.mfp.micuenta.service.CuentaBancariaPersona
import cl.rentabex.mobile.droid.data.mfp.micuenta.service.PutActualizarCuentaBancaria
import cl.rentabex.mobile.droid.data.mfp.micuenta.service.TipoDeCuentaBancaria
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.dialogs.SavingsBottomSheetDialog
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.GiroAhorroHomeFragment
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.TransferSavingProductFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

import com.google.gson.Gson

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Fragmento de paso 2 (paso dos) del proceso de giro de productos de ahorro.
 *
 * Este fragmento permite:
 * - Seleccionar el banco de destino para la cuenta bancaria del cliente
 * - Seleccionar el tipo de cuenta bancaria
 * - Ingresar el numero de cuenta bancaria
 * - Validar el correo electronico del cliente
 * - Cargar la cuenta bancaria registrada del cliente
 * - Prellenar datos desde drafts almacenados localmente
 *
 * Si el cliente tiene TAPP, el banco y tipo de cuenta se pre-seleccionan automaticamente
 * y se deshabilitan.
 *
 * @see TransferSavingProductFragment Fragmento del paso siguiente
 * @see GiroAhorroHomeFragment Fragmento principal de giro de ahorro
 */
class StepTwoSavingProductsFragment : Fragment(), OpenListener {

    /**
     * Builds the fragment with its arguments bundle, which onCreate reads back using the same
     * keys.
     */
    companion object Factory {
        /**
         * Crea una nueva instancia del fragmento con los parametros proporcionados.
         *
         * @param account Identificador de la cuenta de ahorro
         * @param prodCode Valor guardado bajo la clave "0"
         * @param editData Indica si se deben cargar datos para edicion
         * @param tieneTapp Indica si el cliente tiene cuenta TAPP asociada
         * @return Nueva instancia configurada de StepTwoSavingProductsFragment
         */
        fun newInstance(account: String?, prodCode: Int, editData: Boolean, tieneTapp: Boolean): StepTwoSavingProductsFragment {
            val fragment = StepTwoSavingProductsFragment()
            val args = Bundle()
            // onCreate reads "Account" with !!, so passing a null account here makes onCreate
            // throw a NullPointerException.
            args.putString("Account", account)
            // prodCode is stored under the key "0" and read back with that key; this fragment only
            // forwards it to TransferSavingProductFragment.
            args.putInt("0", prodCode)
            args.putBoolean("EditData", editData)
            args.putBoolean("TieneTapp", tieneTapp)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var errorNumeroCuentaIc: ImageView
    private lateinit var errorEmailIc: ImageView
    private lateinit var addBankAccount: LinearLayout
    private lateinit var btnNextStep: Button
    private lateinit var icCerrar: ImageView
    private lateinit var editTextRut: EditText
    private lateinit var layoutSiguientePaso: LinearLayout
    private lateinit var adapterBanco: SelectableSpinnerAdapter
    private lateinit var adapterTipoCuenta: SelectableSpinnerAdapter
    /**
     * Code of the selected bank, 0 until the bank listener or loadCuentaBancaria sets it; it is
     * sent as a string in BankAccount, the draft and the transfer arguments.
     */
    private var bankID: Int = 0
    /**
     * Set by the bank listener or from the registered account; saveAccountDraft and goToTransfer
     * read it.
     */
    private lateinit var nombreBanco: String
    /**
     * Set by the type listener or from the registered account; saveBankAccount and
     * saveAccountDraft use an empty string while it is uninitialized, and goToTransfer refuses to
     * navigate.
     */
    private lateinit var idTipoCuenta: String
    /**
     * Filled from the registered account or from the field during saveBankAccount; goToTransfer
     * requires it to be initialized.
     */
    private lateinit var numeroCuenta: String
    private lateinit var textTituloBanco: TextView
    private lateinit var textTituloTipoCuenta: TextView
    private lateinit var textTituloNCuenta: TextView
    private lateinit var spinnerBanco: Spinner
    private lateinit var spinnerTipoCuenta: Spinner
    private lateinit var editTextCuenta: EditText
    private lateinit var editTextEmail: EditText
    private lateinit var errorBanco: TextView
    private lateinit var errorTipoCuenta: TextView
    private lateinit var errorNumeroCuenta: TextView
    private lateinit var errorEmail: TextView
    private lateinit var errorBancoIc: ImageView
    private lateinit var errorTipoCuentaIc: ImageView
    private var prodCode: Int = 0
    private var editData: Boolean = false
    private var tieneTapp: Boolean = false
    /**
     * While true, the bank listener skips rebuilding the type list and calling
     * updateFieldsForBanco; the listener sets it false after its first call, and
     * loadCuentaBancaria sets it false when no account is registered.
     */
    private var isFirstEvent: Boolean = true
    /**
     * Passed as the second argument of IngresoFallidoFragment when a list fails to load.
     */
    private val AlbaniaProduct = "Mis Cuentas de ahorro"
    /**
     * Compared with spinner labels: findSpinnerPosition ignores case, updateFieldsForBanco
     * compares exactly.
     */
    private val AlbaniaBank = "TAPP Caja Los Andes"
    private val PersianBank = "Banco Estado"
    /**
     * Label shown instead of the service description for the type with codigo "V" when bankID is
     * 12.
     */
    private val vistaAccountName = "Cta.vista / Cta.RUT"
    private var account: String = ""
    /**
     * Label of the chosen account type as shown in the spinner; it goes to the draft and to
     * TransferSavingProductFragment.
     */
    private var bankAccountEditDescription: String = ""
    /**
     * Parsed bank list, placeholder at index 0; spinnerBanco positions index into it directly.
     */
    private var bancos = emptyList<Banco>()
    /**
     * Parsed account type list, placeholder at index 0; spinnerTipoCuenta positions index into it
     * even when labels are renamed.
     */
    private var tiposCuenta = emptyList<TipoDeCuentaBancaria>()

    /**
     * Created on first access by viewModels; the factory calls requireContext, so the first use
     * must come after the fragment is attached.
     */
    private val chileViewModel: RutCacheViewModel by viewModels {
        // The factory chains ApiClient.apigeeApi into DataSource, then ApigeeRepositoryImpl, then
        // RutCacheViewModel.Factory.
        val apigeeApi = ApiClient.apigeeApi
        val dataSource = DataSource(apigeeApi, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        RutCacheViewModel.Factory(repository)
    }

    /**
     * Persiste los datos de la cuenta bancaria mediante PutActualizarCuentaBancaria.
     *
     * Al terminar:
     * - Registra el evento
     * - Guarda un draft local de la cuenta bancaria
     * - Navega a la pantalla de transferencia
     */
    private fun saveBankAccount() {
        // The loading indicator stays on until onPostExecute hides it on either outcome.
        SidebarActivity.helper.setLoadingVisible(true)
        // Captured on the main thread before the task starts, with an empty string if no type has
        // been chosen yet.
        val tipoCuenta = if (::idTipoCuenta.isInitialized) idTipoCuenta else ""
        object : AsyncTask<Void, Void, ApiResponse>() {
            @Deprecated("Deprecated in Java")
            override fun doInBackground(vararg params: Void?): ApiResponse {
                //Call to endpoint
                numeroCuenta = editTextCuenta.text.toString()
                // Credentials are built from SessionState.extra and SessionState.version as they
                // are when the task runs.
                var apiCredentials = ApiCredentials(SessionState.extra, SessionState.version)
                // bankID is sent as text, for example 12 becomes "12"; the number comes from the
                // field just read into numeroCuenta.
                var bankAccount = BankAccount(bankID.toString(), tipoCuenta, numeroCuenta)
                var putActualizarCuentaBancaria = PutActualizarCuentaBancaria(apiCredentials, bankAccount)
                // context!! throws if the fragment is detached by the time the background work
                // runs.
                return ActualizarCuentaService.updateAccount(context!!, true, putActualizarCuentaBancaria)
            }

            @Deprecated("Deprecated in Java")
            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                //Response management
                if (result.code != 200) {
                    // Any code other than 200 hides loading, shows the service error dialog and
                    // leaves the user on this step with the form intact.
                    SidebarActivity.helper.setLoadingVisible(false)
                    ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
                    return
                }
                // Tracks the successful data entry before any local state changes.
                GenericPlatform.trackEvent(context as SidebarActivity,requireContext().getString(R.string.IngresoDeDatos), requireContext().getString(R.string.CargarDatos), requireContext().getString(R.string.OK))
                // The draft is written before navigating and uses numeroCuenta as set in
                // doInBackground, so it holds the number that was sent.
                saveAccountDraft()
                // Navigation happens only after a 200 response and the draft write; goToTransfer
                // may still show an error if the type or number is unset.
                goToTransfer()
                SidebarActivity.helper.setLoadingVisible(false)
            }
        }.execute()
    }

    /**
     * Parsea la respuesta de la API de bancos y filtra los bancos validos.
     *
     * Filtra bancos especiales como "Doc.Fecha", "Efectivo", y aquellos codigo 0.
     * Si el cliente tiene TAPP, incluye los bancos TAPP; de lo contrario, los excluye.
     *
     * @param result Respuesta de la API con el JSON de bancos
     * @return Lista de bancos disponibles para el cliente
     */
    private fun parseBancos(result: ApiResponse): ArrayList<Banco> {
        // result.body must be a JSON object with a "bancos" array; org.json throws a JSONException
        // when the key is missing.
        val jsonObject = JSONObject(result.body)
        val bancosJson = JSONArray(jsonObject.get("bancos").toString())
        val bancos = ArrayList<Banco>()
        for(i in 0 until bancosJson.length()) {
            // Each array element is turned back into a JSON string and mapped to Banco with Gson.
            var bankParsedObject = Gson().fromJson(bancosJson.get(i).toString(), Banco::class.java) as Banco
            // Drops "Doc.Fecha", "Efectivo" and any code 0 entry, so only the placeholder added
            // below can have code 0.
            if(bankParsedObject.description != "Doc.Fecha" && bankParsedObject.description != "Efectivo" && bankParsedObject.code != 0){
                // Without TAPP, a description containing "TAPP" (case-sensitive) is dropped; for
                // example "X TAPP" is kept only when tieneTapp is true.
                if(tieneTapp) {
                    bancos.add(bankParsedObject)
                } else {
                    if(!bankParsedObject.description.contains("TAPP")) {
                        bancos.add(bankParsedObject)
                    }
                }
            }
        }
        // The placeholder goes first so spinner position 0 means nothing chosen; service banks
        // shift one position, for example the first bank kept lands at 1.
        bancos.add(0, Banco("Banco", 0, "Banco"))
        return bancos
    }

    /**
     * Parsea la respuesta de la API de tipos de cuenta bancaria.
     *
     * Filtra el tipo de cuenta "N".
     * Agrega el elemento "Cuenta" al inicio de la lista.
     *
     * @param result Respuesta de la API con el JSON de tipos de cuenta
     * @return Lista de tipos de cuenta bancaria disponibles
     */
    private fun parseTiposCuenta(result: ApiResponse): ArrayList<TipoDeCuentaBancaria> {
        // Expects a "tiposDeCuentasBancarias" array in the body; a missing key makes org.json
        // throw.
        val jsonObject = JSONObject(result.body)
        val tiposJson = JSONArray(jsonObject.get("tiposDeCuentasBancarias").toString())
        val tiposCuenta = ArrayList<TipoDeCuentaBancaria>()
        for(i in 0 until tiposJson.length()) {
            var tipoCuentaParsedObject = Gson().fromJson(tiposJson.get(i).toString(), TipoDeCuentaBancaria::class.java) as TipoDeCuentaBancaria
            // Entries with codigo "N" are skipped, so the spinner never offers that type.
            if(tipoCuentaParsedObject.codigo != "N") {
                tiposCuenta.add(tipoCuentaParsedObject)
            }
        }
        // Position 0 becomes the "Cuenta" placeholder with codigo "0", which validateForm and
        // isStepComplete treat as no type chosen.
        tiposCuenta.add(0, TipoDeCuentaBancaria("0", "Cuenta"))
        return tiposCuenta
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay in force: empty account, prodCode 0 and both flags
        // false.
        arguments?.let {
            // getString returns null for a missing or null "Account", and !! then throws.
            account = it.getString("Account")!!
            prodCode = it.getInt("0")
            editData = it.getBoolean("EditData")
            tieneTapp = it.getBoolean("TieneTapp")
        }

        // Callback del boton atras
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is tied to this fragment's lifecycle, so back presses go to goBack only
            // while it is active.
            override fun handleOnBackPressed() {
                // goBack pops only when a connection exists; otherwise the press is consumed and
                // nothing happens.
                goBack()
            }
        })

        // Carga de bancos
        loadBancos()

        //Top title setting
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.giro_productos_ahorro))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_giro_paso_dos_ahorro, container, false)

        // Every view must be bound before setupListeners and setupCloseButton below, which
        // reference these fields.
        textTituloBanco = view.findViewById(R.id.textTituloBanco)
        textTituloTipoCuenta = view.findViewById(R.id.textTituloTipoCuenta)
        textTituloNCuenta = view.findViewById(R.id.textTituloNCuenta)
        spinnerBanco = view.findViewById(R.id.spinnerBanco)
        spinnerTipoCuenta = view.findViewById(R.id.spinnerTipoCuenta)
        editTextCuenta = view.findViewById(R.id.editTextCuenta)
        editTextEmail = view.findViewById(R.id.editTextEmail)
        layoutSiguientePaso = view.findViewById(R.id.layoutSiguientePasoTres)
        errorBanco = view.findViewById(R.id.errorBanco)
        errorTipoCuenta = view.findViewById(R.id.errorTipoCuenta)
        errorNumeroCuenta = view.findViewById(R.id.errorNumeroCuenta)
        errorEmail = view.findViewById(R.id.errorEmail)
        errorBancoIc = view.findViewById(R.id.transfer_wrong_icon_account_bank)
        errorTipoCuentaIc = view.findViewById(R.id.transfer_wrong_icon_account_type)
        errorNumeroCuentaIc = view.findViewById(R.id.transfer_wrong_icon_account)
        errorEmailIc = view.findViewById(R.id.transfer_wrong_icon)
        // The next step button is bound from the btnMandato id.
        btnNextStep = view.findViewById(R.id.btnMandato)
        addBankAccount = view.findViewById(R.id.add_account_savings)
        icCerrar = view.findViewById(R.id.icCerrar)
        editTextRut = view.findViewById(R.id.editTextRut)

        // Implementacion de listeners
        setupListeners()
        // Must come after icCerrar is bound; a tap on it opens the dialog that calls back onOpen.
        setupCloseButton()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Carga la lista de tipos de cuenta bancaria desde la API.
     *
     * Al obtener los datos exitosamente:
     * - Parsea la respuesta y crea el spinner de tipos de cuenta
     * - Si es edicion, restaura datos desde draft local
     * - Carga informacion adicional desde cuenta bancaria persona
     */
    private fun loadTiposCuenta() {
        // Started only from loadBancos after the bank adapter is set.
        object : AsyncTask<Void, Void, ApiResponse>() {
            @Deprecated("Deprecated in Java")
            override fun doInBackground(vararg params: Void?): ApiResponse {
                // A NullPointerException, such as a detached context hitting context!!, becomes a
                // synthetic code 400 response so onPostExecute takes the failure path.
                try {
                    //Call to endpoint
                    return CuentasBancariasApi.fetchCuentasBancarias(context!!, true)
                } catch (e : NullPointerException) {
                    SidebarActivity.helper.setLoadingVisible(false)
                    return ApiResponse(false, 400, "", false)
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                // Any code other than 200 adds IngresoFallidoFragment on top with a back stack
                // entry, leaving this fragment beneath it.
                if(result.code != 200) {
                    SidebarActivity.helper.setLoadingVisible(false)
                    (context as SidebarActivity).supportFragmentManager.beginTransaction()
                        .add(R.id.mainfragment, IngresoFallidoFragment(getString(R.string.inconvenientes), AlbaniaProduct, "Giro de productos de ahorro", requireContext().getString(R.string.volver_home), "home"), "Productos de Ahorro")
                        .addToBackStack(null)
                        .commit()
                } else {
                    //Response management
                    try {
                        // Parsing replaces the shared list before the adapter is built, so adapter
                        // positions match tiposCuenta.
                        tiposCuenta = parseTiposCuenta(result)

                        //Bank account types spinner creation
                        var tiposCuentaNames = ArrayList<String>()
                        // Labels are taken in list order, so label i belongs to tiposCuenta[i].
                        for(cuenta in tiposCuenta) {
                            tiposCuentaNames.add(cuenta.descripcion)
                        }

                        if(tiposCuenta.isEmpty() && tiposCuenta.size <= 0) {
                            val dialogHelper = ErrorDialog()
                            dialogHelper.createUpsDialog(context!!, context!!.getString(R.string.error_servicios)).show()
                            fragmentManager!!.popBackStack()
                        } else {
                            // The adapter is rebuilt later by fillForm and the bank listener when
                            // labels change for bank code 12.
                            adapterTipoCuenta = SelectableSpinnerAdapter(
                                    context as SidebarActivity,
                                    R.layout.spinner_simple_text,
                                    tiposCuentaNames
                            )
                            adapterTipoCuenta.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            spinnerTipoCuenta.adapter = adapterTipoCuenta
                            spinnerTipoCuenta.setPopupBackgroundDrawable(resources.getDrawable(R.drawable.blue_stroke_box))
                            // In edit mode the draft's bank, type and number are selected first;
                            // loadCuentaBancaria can then override them with the registered
                            // account through fillForm.
                            if(editData) {
                                restoreAccountData(true)
                            }

                            // Cargar datos de cuenta previa del cliente
                            loadCuentaBancaria()
                        }
                    } catch (e : NullPointerException) {
                        // A NullPointerException during parsing or binding only hides loading,
                        // leaving the type spinner without a new adapter.
                        SidebarActivity.helper.setLoadingVisible(false)
                    }
                }
            }
        }.execute()
    }

    /**
     * Carga la lista de bancos desde la API.
     *
     * Al obtener los datos exitosamente:
     * - Parsea la respuesta y crea el spinner de bancos
     * - Si hay conexion, carga los tipos de cuenta
     */
    private fun loadBancos() {
        // The first of the three chained loads, started from onCreate; its onPostExecute uses
        // spinnerBanco, which onCreateView assigns.
        object : AsyncTask<Void, Void, ApiResponse>() {
            @Deprecated("Deprecated in Java")
            override fun doInBackground(vararg params: Void?): ApiResponse {
                try {
                    SidebarActivity.helper.setLoadingVisible(true)
                    //Call to endpoint
                    return BancosApi.fetchBancos(context!!, true)
                } catch (e : NullPointerException) {
                    // A NullPointerException becomes a code 400 response, which onPostExecute
                    // handles by showing IngresoFallidoFragment.
                    SidebarActivity.helper.setLoadingVisible(false)
                    return ApiResponse(false, 400, "", false)
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onPostExecute(result: ApiResponse) {
                super.onPostExecute(result)
                // Any code other than 200 stacks IngresoFallidoFragment and stops the chain, so
                // types and the registered account are never loaded.
                if(result.code != 200) {
                    SidebarActivity.helper.setLoadingVisible(false)
                    (context as SidebarActivity).supportFragmentManager.beginTransaction()
                        .add(R.id.mainfragment, IngresoFallidoFragment(getString(R.string.inconvenientes), AlbaniaProduct, "Giro de productos de ahorro", requireContext().getString(R.string.volver_home), "home"), "Productos de Ahorro")
                        .addToBackStack(null)
                        .commit()
                } else {
                    //Response management
                    bancos = parseBancos(result)

                    //Bank spinner creation
                    var bancosNames = ArrayList<String>()
                    // Spinner labels follow bancos order, keeping spinner position equal to list
                    // index.
                    for(banco in bancos) {
                        bancosNames.add(banco.description)
                    }

                    adapterBanco = SelectableSpinnerAdapter(
                        context as SidebarActivity,
                        R.layout.spinner_simple_text,
                        bancosNames
                    )
                    // Uses a custom dropdown item layout, while the type spinner uses the platform
                    // simple_spinner_dropdown_item.
                    adapterBanco.setDropDownViewResource(R.layout.simple_spinner_item_custom)
                    spinnerBanco.adapter = adapterBanco
                    spinnerBanco.setPopupBackgroundDrawable(resources.getDrawable(R.drawable.blue_stroke_box))

                    // Call for tipos de cuenta
                    if (checkInternetConnection(requireContext())) {
                        // Types are requested only after the bank adapter exists and only with a
                        // connection; without one, the chain stops here.
                        loadTiposCuenta()
                    }
                }
            }
        }.execute()
    }

    /**
     * Carga los datos de la cuenta bancaria personal desde la API.
     *
     * Al obtener los datos exitosamente:
     * - Pre-llena los campos del formulario con los datos existentes
     * - Configura los listeners de los spinners
     */
    private fun loadCuentaBancaria() {
        // The result is null for a non-200 response, false after a NullPointerException and true
        // once the account is parsed.
        object : AsyncTask<Void, Void, Boolean?>() {
            /**
             * Assigned in doInBackground and read in onPostExecute only when the result is true.
             */
            lateinit var cuentaBancaria: CuentaBancariaPersona

            @Deprecated("Deprecated in Java")
            override fun doInBackground(vararg params: Void?): Boolean? {
                try {
                    //Call to endpoint
                    val response: ApiResponse = CuentaBancariaPersonaApi.fetchCuentaBancariaPersona(context!!, true)

                    // A non-200 response returns null, which onPostExecute treats like a failure.
                    if(response.code != 200) {
                        return null
                    } else {
                        //Account as CuentaBancariaPersona object
                        val json = JSONObject(response.body)
                        // The account is read from the "cuentaBancaria" key of the body and mapped
                        // with Gson.
                        cuentaBancaria = Gson().fromJson(json.get("cuentaBancaria").toString(), CuentaBancariaPersona::class.java) as CuentaBancariaPersona

                        return try {
                            true
                        } catch (e : IOException) {
                            SidebarActivity.helper.setLoadingVisible(false)
                            false
                        }
                    }

                } catch (e : NullPointerException) {
                    SidebarActivity.helper.setLoadingVisible(false)
                    return false
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onPostExecute(result: Boolean?) {
                super.onPostExecute(result)
                try {
                    // Both null and false land here: the NoOK event is tracked and the service
                    // error dialog is shown.
                    if(result != true) {
                        SidebarActivity.helper.setLoadingVisible(false)
                        GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.DatosPorDefecto), requireContext().getString(R.string.CargarDatos) , requireContext().getString(R.string.NoOK))
                        val dialogHelper = ErrorDialog()
                        dialogHelper.createUpsDialog(context!!, getString(R.string.error_servicios)).show()
                        SidebarActivity.helper.setLoadingVisible(false)
                    } else {
                        // A null bank name is taken as no registered account and leads to the
                        // default branch below.
                        val accountName = cuentaBancaria.banco.nombre

                        //If no account name returned, fill default info
                        if (accountName == null) {
                            // The RUT field shows formatRut applied to SessionState.extra followed
                            // by SessionState.version.
                            editTextRut.setText(formatRut(SessionState.extra + SessionState.version))
                            // Setting isFirstEvent false here means the first bank event after the
                            // listeners attach rebuilds the type list and runs
                            // updateFieldsForBanco.
                            isFirstEvent = false
                            // With TAPP, type and number are locked, the bank is set to
                            // AlbaniaBank, the type to "Cta.vista" (matched ignoring case) and the
                            // number to SessionState.extra.
                            if (tieneTapp) {
                                spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material_disabled)
                                spinnerTipoCuenta.isEnabled = false
                                editTextCuenta.isEnabled = false
                                spinnerBanco.setSelection(findSpinnerPosition(spinnerBanco, AlbaniaBank))
                                spinnerTipoCuenta.setSelection(findSpinnerPosition(spinnerTipoCuenta, "Cta.vista"))
                                editTextCuenta.setText(SessionState.extra)
                                editTextCuenta.setBackgroundResource(R.drawable.gray_stroke_box)
                                editTextEmail.setText(SessionState.persona?.mediosDeContacto?.email)
                            }

                            // Listeners are attached only after the selections above, and in both
                            // branches.
                            setupBancoSpinnerListener()
                            setupTipoCuentaSpinnerListener()

                            SidebarActivity.helper.setLoadingVisible(false)

                        } else {
                            // A registered account exists: the event is tracked as OK and its
                            // values are copied into the fields used for saving and navigation.
                            GenericPlatform.trackEvent(context as SidebarActivity, requireContext().getString(R.string.DatosPorDefecto), requireContext().getString(R.string.CargarDatos) , requireContext().getString(R.string.OK))
                            // Titles switch to the light blue color to mark fields filled from the
                            // registered account.
                            textTituloBanco.setTextColor(resources.getColor(R.color.light_blue_text))
                            textTituloTipoCuenta.setTextColor(resources.getColor(R.color.light_blue_text))
                            textTituloNCuenta.setTextColor(resources.getColor(R.color.light_blue_text))
                            bankID = cuentaBancaria.banco.id
                            nombreBanco = cuentaBancaria.banco.nombre.toString()
                            // idTipoCuenta takes the service codigo, and
                            // bankAccountEditDescription takes its descripcion, which fillForm
                            // uses to find the spinner label.
                            idTipoCuenta = cuentaBancaria.tipoDeCuentaBancaria.codigo
                            bankAccountEditDescription = cuentaBancaria.tipoDeCuentaBancaria.descripcion
                            numeroCuenta = cuentaBancaria.numeroDeCuenta

                            //Auto completion of the fields for the user in the view
                            fillForm()

                            // Obtain account from db
                            restoreAccountData(false)

                            SidebarActivity.helper.setLoadingVisible(false)
                        }
                    }
                } catch (e : NullPointerException) {
                    // A NullPointerException while applying the result ends the callback without
                    // further UI changes.
                    return
                }
            }
        }.execute()
    }

    /**
     * Navega a la pantalla de transferencia si el tipo y numero de cuenta estan definidos;
     * de lo contrario muestra un dialogo de error.
     */
    private fun goToTransfer() {
        // Without a connection the method does nothing, and no dialog is shown.
        if(checkInternetConnection(requireContext())) {
            // Formats today's date as year-month-day with zero-padded fields using the es-CL
            // locale.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("es", "CL"))
            val formattedDate = sdf.format(Date())
            // The origin number is taken from the field at navigation time, not from numeroCuenta.
            val originAccountNumber = editTextCuenta.text.toString()
            // Both values must have been assigned by a listener, loadCuentaBancaria or
            // saveBankAccount; otherwise the service error dialog is shown.
            if(::idTipoCuenta.isInitialized && ::numeroCuenta.isInitialized) {

                (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    .add(R.id.mainfragment, TransferSavingProductFragment.newInstance(account, prodCode, "5", bankID.toString(), nombreBanco, bankAccountEditDescription, formattedDate, originAccountNumber, editTextEmail.text.toString(), tieneTapp), requireContext().getString(R.string.giro_productos_ahorro))
                    .addToBackStack(null)
                    .commit()
            } else {
                // Reached when the type or number was never assigned, for example when no type was
                // ever chosen and nothing was loaded.
                val dialogHelper = ErrorDialog()
                dialogHelper.createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
            }
        }
    }

    /**
     * Vuelve a la pantalla anterior.
     */
    private fun goBack() {
        // The pop only happens with a connection, so offline the user stays on this step.
        if(checkInternetConnection(requireContext())) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }

    /**
     * Verifica si una cadena es numerica.
     *
     * @param value Cadena a verificar
     * @return true si es numerica, false de lo contrario
     */
    private fun isNumeric(value: String): Boolean {
        // Accepts any text that toLongOrNull parses: "00123" and "-5" pass, while "", "12 3" and a
        // number of 20 digits, which overflows Long, fail.
        return value.toLongOrNull() != null
    }

    /**
     * Checks if the two step form is valid.
     * Check the information of all necessary fields and handle possible input errors.
     * @return `true` if the form is completely valid, else `false`.
     */
    private fun validateForm(): Boolean {

        // Every check runs even after a failure, so all invalid fields show their errors at once.
        var formIsValid = true

        // Verificar si el spinner banco es visible
        if (spinnerBanco.visibility == View.VISIBLE) {
            // Position 0 is the placeholder with code 0, so an unchosen bank fails here.
            if(bancos[spinnerBanco.selectedItemPosition].code == 0) {
                // 320dp converted to pixels with the system display metrics, for example 640px at
                // density 2.0; the fixed width applies only while the error shows, and the
                // listeners restore MATCH_PARENT.
                val x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics)
                val layoutParams = spinnerBanco.layoutParams
                layoutParams.width = x.toInt()
                spinnerBanco.layoutParams = layoutParams
                spinnerBanco.setBackgroundResource(R.drawable.spinner_box_material_error)
                errorBancoIc.visibility = View.VISIBLE
                errorBanco.setTextColor(resources.getColor(R.color.red_error_text))
                errorBanco.text = requireContext().getString(R.string.datoObligatorio)
                formIsValid = false
            }
        }

        // Verificar si el spinner tipo cuenta es visible
        if (spinnerTipoCuenta.visibility == View.VISIBLE) {
            // Index into tiposCuenta; codigo "0" is the placeholder added by parseTiposCuenta.
            if(tiposCuenta[spinnerTipoCuenta.selectedItemPosition].codigo == "0") {
                val x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics)
                val layoutParams = spinnerTipoCuenta.layoutParams
                layoutParams.width = x.toInt()
                spinnerTipoCuenta.layoutParams = layoutParams
                spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material_error)
                errorTipoCuentaIc.visibility = View.VISIBLE
                errorTipoCuenta.setTextColor(resources.getColor(R.color.red_error_text))
                errorTipoCuenta.text = requireContext().getString(R.string.datoObligatorio)
                formIsValid = false
            }
        }

        // Verificar si el edittext numero de cuenta es visible
        if (editTextCuenta.visibility == View.VISIBLE) {
            // An empty number fails both checks: isNumeric("") is false, so the second check then
            // overwrites this message with only_numbers.
            if (editTextCuenta.text.toString().isEmpty()) {
                val x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics)
                val layoutParams = editTextCuenta.layoutParams
                layoutParams.width = x.toInt()
                editTextCuenta.layoutParams = layoutParams
                editTextCuenta.setBackgroundResource(R.drawable.red_stroke_box)
                errorNumeroCuentaIc.visibility = View.VISIBLE
                errorNumeroCuenta.setTextColor(resources.getColor(R.color.red_error_text))
                errorNumeroCuenta.text = requireContext().getString(R.string.datoObligatorio)
                formIsValid = false
            }
            // Rejects letters, spaces and numbers too large for Long, and sets the only_numbers
            // message.
            if(!isNumeric(editTextCuenta.text.toString())) {
                val x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics)
                val layoutParams = editTextCuenta.layoutParams
                layoutParams.width = x.toInt()
                editTextCuenta.layoutParams = layoutParams
                editTextCuenta.setBackgroundResource(R.drawable.red_stroke_box)
                errorNumeroCuentaIc.visibility = View.VISIBLE
                errorNumeroCuenta.setTextColor(resources.getColor(R.color.red_error_text))
                errorNumeroCuenta.text = requireContext().getString(R.string.only_numbers)
                formIsValid = false
            }

        }

        // Verificar el edittext correo
        if (editTextEmail.text.toString().isEmpty()) {
            // An empty email gets the empty-field message, and the length and format checks are
            // skipped.
            val x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics)
            val layoutParams = editTextEmail.layoutParams
            layoutParams.width = x.toInt()
            editTextEmail.layoutParams = layoutParams
            editTextEmail.setBackgroundResource(R.drawable.red_stroke_box)
            errorEmailIc.visibility = View.VISIBLE
            errorEmail.setTextColor(resources.getColor(R.color.red_error_text))
            errorEmail.text = requireContext().getString(R.string.validacion_casilla_correo)
            formIsValid = false
        } else if (editTextEmail.text.toString().length > 55) {
            val x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics)
            val layoutParams = editTextEmail.layoutParams
            layoutParams.width = x.toInt()
            editTextEmail.layoutParams = layoutParams
            editTextEmail.setBackgroundResource(R.drawable.red_stroke_box)
            errorEmailIc.visibility = View.VISIBLE
            errorEmail.setTextColor(resources.getColor(R.color.red_error_text))
            errorEmail.text = requireContext().getString(R.string.validacion_largo_correo)
            formIsValid = false
        } else {
            // The format is checked only when the length is between 1 and 55.
            if (!isValidEmail(editTextEmail.text.toString())) {
                val x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, Resources.getSystem().displayMetrics)
                val layoutParams = editTextEmail.layoutParams
                layoutParams.width = x.toInt()
                editTextEmail.layoutParams = layoutParams
                editTextEmail.setBackgroundResource(R.drawable.red_stroke_box)
                errorEmailIc.visibility = View.VISIBLE
                errorEmail.setTextColor(resources.getColor(R.color.red_error_text))
                errorEmail.text = requireContext().getString(R.string.emailInvalido)
                formIsValid = false
            }
        }
        // True only if no field set an error.
        return formIsValid
    }

    /**
     * Fills the form with the retrieved data from CuentaBancariaPersona.
     */
    private fun fillForm() {
        // The RUT is shown in both branches, built as in loadCuentaBancaria from
        // SessionState.extra and SessionState.version.
        editTextRut.setText(formatRut(SessionState.extra + SessionState.version))

        // With TAPP, the registered account's bank, type and number are replaced by the locked
        // TAPP values.
        if(tieneTapp) {
            spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material_disabled)
            spinnerTipoCuenta.isEnabled = false
            editTextCuenta.isEnabled = false
            spinnerBanco.setSelection(findSpinnerPosition(spinnerBanco, AlbaniaBank))
            spinnerTipoCuenta.setSelection(findSpinnerPosition(spinnerTipoCuenta, "Cta.vista"))
            editTextCuenta.setText(SessionState.extra)
            editTextCuenta.setBackgroundResource(R.drawable.gray_stroke_box)
            editTextEmail.setText(SessionState.persona?.mediosDeContacto?.email)
        } else {
            // For bank code 12 the type adapter is rebuilt with vistaAccountName for codigo "V",
            // keeping the tiposCuenta order so positions stay valid.
            if(bankID == 12) {
                var tiposCuentaNames = ArrayList<String>()
                for(cuenta in tiposCuenta) {
                    if(cuenta.codigo == "V") {
                        tiposCuentaNames.add(vistaAccountName)
                    } else {
                        tiposCuentaNames.add(cuenta.descripcion)
                    }

                }

                // Setting a new adapter drops the earlier selection, so the selections below must
                // come after it.
                adapterTipoCuenta = SelectableSpinnerAdapter(
                    context as SidebarActivity,
                    R.layout.spinner_simple_text,
                    tiposCuentaNames
                )
                adapterTipoCuenta.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinnerTipoCuenta.adapter = adapterTipoCuenta
                // This is a case-sensitive comparison, unlike findSpinnerPosition. Only a
                // description of exactly "Cta.Vista" selects the vistaAccountName entry here.
                if(bankAccountEditDescription == "Cta.Vista") {
                    bankAccountEditDescription = vistaAccountName
                    spinnerTipoCuenta.setSelection(findSpinnerPosition(spinnerTipoCuenta, vistaAccountName))
                }
            }
            // Selects by the registered bank name; if no label matches, findSpinnerPosition
            // returns 0, the placeholder.
            spinnerBanco.setSelection(findSpinnerPosition(spinnerBanco, nombreBanco))
            // For bank 12 this also selects vistaAccountName if it was substituted above; a
            // description with no match falls back to the placeholder.
            spinnerTipoCuenta.setSelection(findSpinnerPosition(spinnerTipoCuenta, bankAccountEditDescription))
            // The registered number fills the field, which fires the number TextWatcher set in
            // setupListeners.
            editTextCuenta.setText(numeroCuenta)
        }

        // Listeners come last, so the selections made above are not treated as user changes while
        // the listeners are missing.
        setupBancoSpinnerListener()
        setupTipoCuentaSpinnerListener()

        // Hides the loading indicator even when fillForm is called directly.
        SidebarActivity.helper.setLoadingVisible(false)
    }

    /**
    * Look for the saved draft for the account information..
    */
    fun restoreAccountData(didLoadEditData: Boolean) {

        // Find pre-existing draft
        val draft = chileViewModel.findByRut(SessionState.extra, requireContext())
        
        // true when called in edit mode from loadTiposCuenta: bank, type and number come from the
        // draft; false restores only the email.
        if(didLoadEditData) {

            // Select Bank, if not null
            if(draft?.bankName != null && !draft.bankName!!.isBlank()) {
                // The draft stores names, not codes, so selection goes by label; a name that is no
                // longer listed selects position 0.
                val bankId = findSpinnerPosition(spinnerBanco, draft?.bankName)
                spinnerBanco.setSelection(bankId)
            }

            // Select Type Account, if not null
            if(draft?.accountTypeName != null && !draft.accountTypeName!!.isBlank()) {
                val accountTypeId = findSpinnerPosition(spinnerTipoCuenta, draft?.accountTypeName)
                spinnerTipoCuenta.setSelection(accountTypeId)
            }

            // Set Number Account, if not null
            if(draft?.accountNumber != null && !draft.accountNumber!!.isBlank()) {
                // The number is set only when the draft has a non-blank one, and it fires the
                // number TextWatcher.
                editTextCuenta.setText(draft?.accountNumber)
            }

        }

        // Set Email, if not null
        if(draft?.email != null && !draft.email!!.isBlank()) {
            // Email falls back to SessionState.persona, which the !! below requires to be
            // non-null.
            editTextEmail.setText(draft.email)
        } else {
            // Used when no draft exists or its email is blank; a null SessionState.persona throws
            // here.
            editTextEmail.setText(SessionState.persona!!.mediosDeContacto.email)
        }
    }

    /**
    * Looks for the position of such string's spinner given description.
    * * Notice: This specific implementation DOES NOT evaluate case sensibility.
    * * @param spinner The loaded spinner itself.
    * * @param description The string to be compared.
    * * @return Integer with the position of the target string (default to 0).
    */
    fun findSpinnerPosition(spinner: Spinner, description: String?) : Int {

        // If nothing matches default to position zero.
        var stringFound = 0

        // Compare ignoring case sensibility
        for (position in 0 until spinner.count) {
            // Every position is scanned without stopping, so the last match wins: labels
            // ["Cuenta", "Cta.Vista", "cta.vista"] with "CTA.VISTA" return 2.
            val compareString = spinner.getItemAtPosition(position).toString()

            // A null description never matches, so the result is 0.
            if(compareString.equals(description, ignoreCase = true)) {
                stringFound = position
            }
        }

        // 0 means either a match at position 0 or no match, so callers cannot tell the two apart.
        return stringFound
    }
    /**
    * Saves the current account information into the local database.
    */
    fun saveAccountDraft() {

        // An empty type code is stored if no type was ever chosen.
        val accountTypeCodeId = if (::idTipoCuenta.isInitialized) idTipoCuenta else ""
        // The draft captures the current bank, type label, number and email, keyed by
        // SessionState.extra.
        val cuentaBancaria = CuentaBancariaDraft(
                                0,
                                SessionState.extra,
                                bankID,
                                nombreBanco,
                                accountTypeCodeId,
                                bankAccountEditDescription,
                                numeroCuenta,
                                editTextEmail.text.toString())

        // Deleting first means updateEntity writes the draft with any earlier draft for
        // SessionState.extra already removed.
        chileViewModel.deleteByRut(SessionState.extra, requireContext())

        // Updates the target draft.
        chileViewModel.updateEntity(cuentaBancaria, requireContext())

    }

    /**
     * Must run after onCreateView binds the views, since every listener here refers to them.
     */
    fun setupListeners() {
        // Validation runs first and marks the fields; the service is called only if the form is
        // valid and a connection exists.
        btnNextStep.setOnClickListener {
            if(validateForm()){
                if(checkInternetConnection(requireContext())) {
                    saveBankAccount()
                } else {
                    // Offline, the same service error dialog is shown and nothing is saved.
                    ErrorDialog()
                            .createUpsDialog(requireContext(), getString(R.string.error_servicios))
                            .show()
                    }
                }
            }

            addBankAccount.setOnClickListener {
                // The bottom sheet receives this fragment's own arguments bundle, not a copy.
                val bottom = SavingsBottomSheetDialog()
                bottom.arguments = arguments
                bottom.show(parentFragmentManager, "savingsBottomSheet")
            }

            editTextEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Any edit clears the email error and restores MATCH_PARENT width and the blue
                // box, undoing what validateForm set.
                override fun afterTextChanged(s: Editable?) {

                    val layoutParams = editTextEmail.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    editTextEmail.layoutParams = layoutParams
                    editTextEmail.setBackgroundResource(R.drawable.blue_stroke_box)
                    errorEmailIc.visibility = View.GONE
                    errorEmail.text = ""

                    //If everything is valid, the proceed button is enabled.
                    btnNextStep.isEnabled = isStepComplete()
                }
            })

            editTextCuenta.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Also fires when code sets the text, for example fillForm or
                // updateFieldsForBanco, so those calls clear the error and recompute the button
                // too.
                override fun afterTextChanged(s: Editable?) {

                    val layoutParams = editTextCuenta.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    editTextCuenta.layoutParams = layoutParams
                    editTextCuenta.setBackgroundResource(R.drawable.blue_stroke_box)
                    errorNumeroCuentaIc.visibility = View.GONE
                    errorNumeroCuenta.text = ""

                    //If everything is valid, the proceed button is enabled.
                    btnNextStep.isEnabled = isStepComplete()
                }
            })

    }

    /**
     * Attached only after loaded data is applied; until then bankID and nombreBanco keep their
     * loaded values.
     */
    private fun setupBancoSpinnerListener() {
        spinnerBanco.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // bankID and nombreBanco are read from bancos at the selected index, so selecting
                // the placeholder sets bankID back to 0.
                bankID = bancos[spinnerBanco.selectedItemPosition].code
                nombreBanco = bancos[spinnerBanco.selectedItemPosition].description

                // The first event only records the bank; later events rebuild the type list
                // because bank 12 uses different labels.
                if(!isFirstEvent) {
                    val tiposCuentaNames = ArrayList<String>()
                    // For bank code 12, the type whose codigo is "V" is shown as vistaAccountName
                    // and every other entry keeps its descripcion. The list keeps the length and
                    // order of tiposCuenta, so positions stay valid.
                    if(bankID == 12) {
                        for(cuenta in tiposCuenta) {
                            if(cuenta.codigo == "V") {
                                tiposCuentaNames.add(vistaAccountName)
                            } else {
                                tiposCuentaNames.add(cuenta.descripcion)
                            }

                        }
                    } else {
                        for(cuenta in tiposCuenta) {
                            tiposCuentaNames.add(cuenta.descripcion)
                        }
                    }

                    // The new adapter drops the current type selection, and updateFieldsForBanco
                    // below may reselect "Cta.vista" for AlbaniaBank.
                    adapterTipoCuenta = SelectableSpinnerAdapter(
                        context as SidebarActivity,
                        R.layout.spinner_simple_text,
                        tiposCuentaNames
                    )
                    adapterTipoCuenta.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinnerTipoCuenta.adapter = adapterTipoCuenta
                    // Clears the bank error state left by validateForm by restoring MATCH_PARENT
                    // width and hiding the icon and text.
                    val layoutParams = spinnerBanco.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    spinnerBanco.layoutParams = layoutParams
                    errorBancoIc.visibility = View.GONE
                    errorBanco.text = ""
                    // Recomputed before updateFieldsForBanco, which may change the number field,
                    // and that change fires the number watcher, which recomputes it again.
                    btnNextStep.isEnabled = isStepComplete()

                    //Mark Cuenta Vista in case of TAPP
                    updateFieldsForBanco()
                }
                // Every event after this one runs the rebuild branch.
                isFirstEvent = false
                // Tells the custom adapter which position is selected, even on the first event.
                adapterBanco.setSelectedPosition(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupTipoCuentaSpinnerListener() {
        spinnerTipoCuenta.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Keeps the adapter's selected position in step with the spinner on every
                // selection, including ones set by code.
                adapterTipoCuenta.setSelectedPosition(position)

                // For bank code 12 the labels may be renamed, but tiposCuenta keeps its order, so
                // the position still indexes it. bankAccountEditDescription holds the label on
                // screen, so it can be vistaAccountName rather than the service description. That
                // label is what the draft and TransferSavingProductFragment receive.
                bankAccountEditDescription = spinnerTipoCuenta.selectedItem.toString()
                // The code comes from tiposCuenta by position, so it is the service codigo even
                // when the label was renamed for bank 12.
                idTipoCuenta = tiposCuenta[spinnerTipoCuenta.selectedItemPosition].codigo

                // Clears any type error left by validateForm and restores the full width.
                val layoutParams = spinnerTipoCuenta.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                spinnerTipoCuenta.layoutParams = layoutParams
                errorTipoCuentaIc.visibility = View.GONE
                errorTipoCuenta.text = ""
                btnNextStep.isEnabled = isStepComplete()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Checks only that fields are filled, without the numeric, length or email format checks of
     * validateForm, and changes no views; it decides whether btnNextStep is enabled.
     */
    private fun isStepComplete(): Boolean {
        var formComplete = true

        // Verificar si el spinner banco es visible
        if (spinnerBanco.visibility == View.VISIBLE) {
            // -1 is the spinner's position when nothing is selected, for example before an adapter
            // is set.
            if (spinnerBanco.selectedItemPosition == -1) {
                return false
            } else {
                // Placeholder bank, code 0, means incomplete.
                if(bancos[spinnerBanco.selectedItemPosition].code == 0) {
                    formComplete = false
                    return formComplete
                }
            }

            // Si el spinner banco es visible, debe estar seleccionado el spinner tipo cuenta y estar lleno el edittext numero
            if (spinnerTipoCuenta.selectedItemPosition == -1) {
                return false
            } else {
                // Placeholder type, codigo "0", means incomplete.
                if(tiposCuenta[spinnerTipoCuenta.selectedItemPosition].codigo == "0") {
                    formComplete = false
                    return formComplete
                }
            }

            // Only emptiness is checked; "abc" passes here but fails isNumeric in validateForm.
            if(editTextCuenta.text.isEmpty()) {
                return false
            }

            if(editTextEmail.text.isEmpty()) {
                return false
            }

        } else {
            // Without a visible bank spinner only the email is required.
            if (editTextEmail.text.isEmpty()) {
                return false
            }
        }

        // Every early return yields false, so reaching this line means every check passed.
        return formComplete
    }

    /**
     * Ajusta tipo y numero de cuenta segun el banco seleccionado.
     */
    private fun updateFieldsForBanco() {
        // Exact, case-sensitive comparison of the selected label with AlbaniaBank.
        if (spinnerBanco.selectedItem.toString() == AlbaniaBank) {
            // With TAPP the type is set to "Cta.vista" and locked, and the number is locked to
            // SessionState.extra.
            if (tieneTapp == true){
                spinnerTipoCuenta.setSelection(findSpinnerPosition(spinnerTipoCuenta, "Cta.vista"))
                spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material_disabled)
                spinnerTipoCuenta.isEnabled = false
                editTextCuenta.setText(SessionState.extra)
                editTextCuenta.setBackgroundResource(R.drawable.gray_stroke_box)
                editTextCuenta.isEnabled = false
            } else {
                // Without TAPP only the "Cta.vista" type is preselected; type and number stay
                // editable.
                spinnerTipoCuenta.setSelection(findSpinnerPosition(spinnerTipoCuenta, "Cta.vista"))
            }
        } else {
            // Any other bank re-enables type and number and clears the number; for example,
            // switching away from AlbaniaBank removes the SessionState.extra value, and each bank
            // change after the first also clears an entered number.
            spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material)
            spinnerTipoCuenta.isEnabled = true
            editTextCuenta.setText("")
            editTextCuenta.setBackgroundResource(R.drawable.blue_stroke_box)
            editTextCuenta.isEnabled = true
        }
    }

    private fun setupCloseButton() {
        icCerrar.setOnClickListener {
            // Offline, the close icon does nothing.
            if(checkInternetConnection(requireContext())) {
                val dialogHelper = ErrorDialog()
                // Passing this as the listener makes the dialog's exit action call onOpen below.
                dialogHelper.createCloseProcessDialog(
                    requireContext(),
                    getString(R.string.estas_por_cerrar_giro_ahorro),
                    getString(R.string.al_salir_giro_ahorro),
                    getString(R.string.continuar_giro),
                    getString(R.string.salir_proceso),
                    listener = this
                    ).show()
            }
        }
    }

    /**
     * Adds GiroAhorroHomeFragment on top with a back stack entry instead of popping this step, and
     * closes the drawer before committing.
     */
    override fun onOpen(dialog: ErrorDialog) {
        // Navigate home
        val transaction = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        transaction
            .add(R.id.mainfragment, GiroAhorroHomeFragment(), requireContext().getString(R.string.mis_ahorros))
            .addToBackStack(null)

        (context as SidebarActivity).closeDrawer()
        transaction.commit()
    }
}
