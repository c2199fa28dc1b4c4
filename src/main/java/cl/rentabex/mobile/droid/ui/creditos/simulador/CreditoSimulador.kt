/*
 * Runs a credit simulation screen: it checks the typed amount and instalment count as the user
 * types, fetches the UF value and the preapproval data when the view is created, and sends a
 * simulation request whose result opens a result fragment on top. The observers share the mutable
 * fields valorUF, montoMaximo, tipoAfiliado and codigoDigital. The cap is 1,000 UF, and whichever
 * of the UF and preapproval results arrives second sets the final cap. A 401 from the affiliate or
 * UF request triggers one token refresh and one retry. Most other failures replace the screen with
 * ProcesoFragment in ERROR state.
 */
package cl.rentabex.mobile.droid.ui.creditos.simulador

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.util.Result2
import app.util.ErrorDialog
import app.util.formatCurrency
import app.util.formatRut
import app.util.isNetworkAvailable
import app.util.openEncryptedPrefs
import app.result.ResultStatus
import app.binding.SimulatorBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.ProcesoFragment
import app.auth.RefreshTokenFetcher
import apigee.api.ApiClient
import cl.rentabex.mobile.droid.data.apigee.model.creditos.BaseAprobados
import brinedex.BrineDexViewModel
import brinedex.BrineDexViewModelFactory
import com.google.gson.Gson
import rentabex.cla.R
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CreditoSimulador : Fragment(R.layout.fragment_credito_simulador), View.OnClickListener {

    private lateinit var binding: SimulatorBinding
    /**
     * Used only to compute montoMaximo as 1000 * valorUF, both when the preapproval result arrives
     * and when the UF result arrives.
     */
    private var valorUF = 30000.0     // valor por defecto si falla la consulta
    private var tipoAfiliado = ""
    private var estadoLaboral = ""
    private var codigoDigital = ""
    /**
     * Starts at 1000.0, below the 50,000 minimum, so no amount passes validation until a cap is
     * computed. loadUfValue also treats 1000.0 as meaning no cap has been set yet.
     */
    private var montoMaximo = 1000.0
    /**
     * Starts true and becomes false only after loadAffiliate succeeds. submitSimulation passes it
     * on as ticketAprobado.
     */
    private var switchActivo = true
    /**
     * Tag under which the result fragment is added in submitSimulation.
     */
    private var fragmentTag: String = "Crédito"

    /**
     * The factory block runs lazily on first access, and it needs requireContext(), so the view
     * model is only usable once the fragment is attached.
     */
    private val viewModel: BrineDexViewModel by viewModels {
        val apigeeApi = ApiClient.apigeeApi
        val dataSource = DataSource(apigeeApi, requireContext())
        BrineDexViewModelFactory(ApigeeRepositoryImpl(dataSource))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses go through navigateBack instead of the default handling.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not registered twice if the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // The layout id passed to the Fragment constructor lets the default implementation inflate
        // the view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.creditos))
        // Binding must be set before the watchers and observers below, since all of them read it.
        binding = SimulatorBinding.bind(view)
        setupMontoWatcher()
        setupCuotaWatcher()
        // The UF request and the preapproval request are both started here, and their results may
        // arrive in either order. The montoMaximo sentinel in loadUfValue handles both orders.
        loadUfValue(true)
        observeApprobation()
    }

    // ── Validaciones ─────────────────────────────────────────────────────────

    private fun isFormValid(): Boolean {
        // Strips currency formatting, so "$60.000" becomes "60000".
        val montoText = binding.editTextMonto.text.toString().replace(".", "").replace("$", "")
        if (binding.editTextMonto.toString().isEmpty() || montoText == "") return false
        val monto = montoText.toDouble()
        // The amount must lie between 50,000 and the current cap. Before any cap is set, the cap
        // is 1000.0, so this always returns false.
        if (monto < 50000 || monto > montoMaximo) return false
        if (binding.editTextCuota.text.isEmpty()) return false
        // The instalment count must be a whole number from 1 to 60, so "0", "61" and "abc" all
        // fail.
        val cuotas = binding.editTextCuota.text.toString().toIntOrNull() ?: return false
        if (cuotas < 1 || cuotas > 60) return false
        return true
    }

    private fun setupCuotaWatcher() {
        binding.editTextCuota.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field shows the error whether or not it has focus.
                if (binding.editTextCuota.text.toString().isEmpty()) {
                    binding.editTextCuota.setBackgroundResource(R.drawable.red_stroke_box)
                    binding.errorQuota.setText(R.string.ingrese_cantidad_cuotas)
                    binding.errorQuotaIcon.visibility = View.VISIBLE
                    binding.errorQuota.visibility = View.VISIBLE
                } else {
                    val cuotas = binding.editTextCuota.text.toString().toIntOrNull()
                    // An out-of-range or non-numeric count is flagged only while the field has
                    // focus; otherwise the field shows the normal style.
                    if ((cuotas == null || cuotas < 1 || cuotas > 60) && binding.editTextCuota.hasFocus()) {
                        binding.editTextCuota.setBackgroundResource(R.drawable.red_stroke_box)
                        binding.errorQuota.setText(R.string.cuota_ingresada_no_corresponde)
                        binding.errorQuotaIcon.visibility = View.VISIBLE
                        binding.errorQuota.visibility = View.VISIBLE
                    } else {
                        binding.editTextCuota.setBackgroundResource(R.drawable.blue_stroke_box)
                        binding.errorQuotaIcon.visibility = View.GONE
                        binding.errorQuota.visibility = View.INVISIBLE
                    }
                }
                // The button state is recomputed on every keystroke from both fields, not just
                // this one.
                binding.simulateButton.isEnabled = isFormValid()
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })
    }

    private fun setupMontoWatcher() {
        binding.editTextMonto.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The formatted text loses "$" and "." before the range check, so "$1.500.000" is
                // checked as 1500000.0.
                val montoNum = s.toString().replace(".", "").replace("$", "")
                when {
                    montoNum.isEmpty() -> {
                        binding.editTextMonto.setBackgroundResource(R.drawable.red_stroke_box)
                        binding.errorAmount.setText(R.string.ingrese_monto)
                        binding.errorAmountIcon.visibility = View.VISIBLE
                        binding.errorAmount.visibility = View.VISIBLE
                    }
                    // The range check uses the current montoMaximo, so a typed amount is rejected
                    // until a cap has been computed.
                    montoNum.toDouble() !in 50000.0..montoMaximo -> {
                        binding.editTextMonto.setBackgroundResource(R.drawable.red_stroke_box)
                        binding.errorAmount.setText(R.string.monto_fuera_de_rango)
                        binding.errorAmountIcon.visibility = View.VISIBLE
                        binding.errorAmount.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.editTextMonto.setBackgroundResource(R.drawable.blue_stroke_box)
                        binding.errorAmountIcon.visibility = View.GONE
                        binding.errorAmount.visibility = View.INVISIBLE
                    }
                }
                binding.simulateButton.isEnabled = isFormValid()
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })

        // When the field gains focus, formatting is stripped so the user edits bare digits. When
        // it loses focus, bare digits are turned back into currency text. Each setText call also
        // fires the text watcher above.
        binding.editTextMonto.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (binding.editTextMonto.text.toString() != "") {
                    binding.editTextMonto.setText(
                        binding.editTextMonto.text.toString().replace("$", "").replace(".", "")
                    )
                }
            } else {
                // Text that is already formatted does not parse as an Int, so it is not formatted
                // a second time.
                if (binding.editTextMonto.text.toString().toIntOrNull() != null) {
                    binding.editTextMonto.setText(
                        formatCurrency(binding.editTextMonto.text.toString().toInt())
                    )
                }
            }
        }
    }

    // ── Carga de datos al abrir la pantalla ───────────────────────────────────

    private fun loadAffiliate(flag: Boolean) {
        // Called only from applyAffiliateType when the preapproval data has no affiliate type. It
        // derives the type and product code from the employment status instead.
        val dataTipoAfiliado = viewModel.getTipoAfiliado()
        dataTipoAfiliado.observe(viewLifecycleOwner) { dataState ->
            when (dataState) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Success -> {
                    estadoLaboral = dataState.data
                    // Any other status string leaves tipoAfiliado and codigoDigital unchanged.
                    when (estadoLaboral) {
                        "Pensionado" -> {
                            codigoDigital = "DIG4"
                            tipoAfiliado = "PEDL"
                            // Pensioners cannot use switch2, so it is disabled and unchecked, as
                            // for PEDL and PEFA in applyAffiliateType.
                            binding.switch2.isEnabled = false
                            binding.switch2.isChecked = false
                        }
                        "Activo" ,"Independiente"  -> {
                            tipoAfiliado = "PRVS"
                            codigoDigital = "DIG1"
                        }
                    }
                    switchActivo = false
                    SidebarActivity.helper.setLoadingVisible(false)
                }
                is Result2.Failure -> {
                    val authException = dataState.e
                    // flag is true only on the first call. The retry passes false, so a second 401
                    // goes to the error screen instead of refreshing again.
                    if (authException is HttpException && authException.code() == 401 && flag) {
                        val respuestaRenovar = RefreshTokenFetcher.refreshToken(requireContext(), false)
                        // A body that is not JSON becomes an empty object, which fails the
                        // access_token check and leads to the error screen.
                        val tokenRenovado = try { JSONObject(respuestaRenovar.body) } catch (e: JSONException) { JSONObject() }
                        if (tokenRenovado.has("access_token")) {
                            //actualizamos el token con el nuevo obtenido
                            val sharedPrefs = requireContext().openEncryptedPrefs("DatosUsuario")
                            val editor = sharedPrefs.edit()
                            // The whole refreshed JSON response is stored, not only the
                            // access_token field.
                            editor.putString("token_apigee", tokenRenovado.toString())
                            editor.apply()
                            // Retries with a new observation on a new LiveData, with flag false.
                            loadAffiliate(false)
                        } else {
                            SidebarActivity.helper.setLoadingVisible(false)
                            showProcesoFragment(ResultStatus.ERROR)
                        }
                    } else {
                        SidebarActivity.helper.setLoadingVisible(false)
                        showProcesoFragment(ResultStatus.ERROR)
                    }
                }
            }
        }
    }

    private fun loadUfValue(flag: Boolean) {
        val dataUF = viewModel.getValorUF()
        dataUF.observe(viewLifecycleOwner) { dataState ->
            when (dataState) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Success -> {
                    val ufResponse = dataState.data
                    // A missing result or valorUF falls back to the same 30000.0 default as the
                    // field.
                    val valorUFResult = ufResponse.result?.valorUF ?: "30000.0"
                    valorUF = valorUFResult.toDouble()
                    SidebarActivity.helper.setLoadingVisible(false)
                    // If the preapproval result already set the cap, recompute it with this UF.
                    if (montoMaximo != 1000.0) {
                        montoMaximo = 1000 * valorUF
                        // Italian symbols use "." for grouping, so 30000000 prints as
                        // "30.000.000".
                        val formato = DecimalFormat("#,##0").apply {
                            decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
                        }
                        binding.subTitle.text = "Monto que necesitas " +
                                "(Hasta 1.000 UF \$${formato.format(montoMaximo)})"
                        // The new cap can make an already typed amount valid or invalid.
                        binding.simulateButton.isEnabled = isFormValid()
                    }
                }
                is Result2.Failure -> {
                    val authException = dataState.e
                    // Same single-retry token refresh as in loadAffiliate. The difference is that
                    // a failure here only keeps the default UF and does not open the error screen.
                    if (authException is HttpException && authException.code() == 401 && flag) {
                        val respuestaRenovar = RefreshTokenFetcher.refreshToken(requireContext(), false)
                        val tokenRenovado = try { JSONObject(respuestaRenovar.body) } catch (e: JSONException) { JSONObject() }
                        if (tokenRenovado.has("access_token")) {
                            //actualizamos el token con el nuevo obtenido
                            val sharedPrefs = requireContext().openEncryptedPrefs("DatosUsuario")
                            val editor = sharedPrefs.edit()
                            editor.putString("token_apigee", tokenRenovado.toString())
                            editor.apply()
                            loadUfValue(false)
                        } else {
                            SidebarActivity.helper.setLoadingVisible(false)
                            // The cap is not recomputed on this path, so it keeps whatever value
                            // it already had.
                            valorUF = 30000.0
                        }
                    } else {
                        SidebarActivity.helper.setLoadingVisible(false)
                        valorUF = 30000.0
                    }
                }
            }
        }
    }

    // ── Observación de preaprobación ─────────────────────────────────────────

    private fun observeApprobation() {
        // The simulate button and info popups get their listeners only on a non-null success here.
        // Until then the screen cannot submit.
        viewModel.fetchServiceAprobado()
            .observe(viewLifecycleOwner) { dataState ->
                when (dataState) {
                    is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                    is Result2.Success -> {
                        val baseAprobados = dataState.data
                        // A successful response with no body is treated like a failure.
                        if (baseAprobados == null) {
                            showProcesoFragment(ResultStatus.ERROR)
                            return@observe
                        }
                        with(binding) {
                            // Any one of the four conditions in isApproved is enough to show the
                            // preapproved amount dialog. A missing montoAprobado is shown as 0.
                            if (isApproved(dataState)) {
                                val texto = getString(
                                    R.string.simularCreditoPreAprobado,
                                    SessionState.stringFlag + " " + SessionState.persona?.nombre?.apellidoPaterno,
                                    formatRut(SessionState.appCode)
                                )
                                ErrorDialog().createPriceDialog(
                                    requireContext(),
                                    baseAprobados.montoAprobado ?: 0,
                                    texto
                                ).show()
                            }

                            // Runs before the cap and name are shown. For a null affiliate type,
                            // it starts loadAffiliate, which fills tipoAfiliado and codigoDigital
                            // later.
                            applyAffiliateType(dataState)

                            // The cap is 1,000 UF at whatever valorUF holds when this result
                            // arrives. If the UF request has not finished yet, the 30000.0 default
                            // applies until the UF result recomputes the cap: 1000 * 30000.0 =
                            // 30,000,000, shown as "$30.000.000".
                            montoMaximo = 1000 * valorUF
                            val formato = DecimalFormat("#,##0").apply {
                                decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
                            }
                            subTitle.text = "Monto que necesitas " +
                                    "(Hasta 1.000 UF \$${formato.format(montoMaximo)})"

                            val persona = SessionState.persona
                            // Expects SessionState.persona and its nombre to be set. The !!
                            // operator throws otherwise.
                            val nombre = persona?.nombre!!
                            // Keeps only the first given name, split on whitespace, then
                            // capitalises it and the paternal surname. For example, "JUAN PABLO"
                            // and "PEREZ" give "Juan Perez".
                            val nombreCompleto = "${
                                nombre.nombres.split(Regex("\\s"))[0].lowercase(Locale.getDefault())
                                    .replaceFirstChar { it.uppercase() }
                            } ${
                                persona.nombre?.apellidoPaterno!!.lowercase(Locale.getDefault())
                                    .replaceFirstChar { it.uppercase() }
                            }"
                            fullName.text = nombreCompleto
                            rutText.text = formatRut(SessionState.appCode)
                            // switch2 clicks are routed to onClick, which holds back unchecking
                            // until the dialog is shown.
                            switch2.setOnClickListener(this@CreditoSimulador)

                            // Passes the raw affiliate type, so the loading indicator stays on
                            // here when it is null and loadAffiliate hides it later.
                            setupClickListeners(baseAprobados.tipoAfiliado)
                        }
                    }
                    is Result2.Failure -> {
                        SidebarActivity.helper.setLoadingVisible(false)
                        val exception = dataState.e
                        // The error screen is shown for any failure, without checking for 401 or
                        // refreshing the token.
                        showProcesoFragment(ResultStatus.ERROR)
                    }
                }
            }
    }

    private fun isApproved(dataState: Result2.Success<BaseAprobados>): Boolean {
        // Approval holds if the response code is 0, the product code contains "CON", the affiliate
        // status is "A", or the risk profile is "APB".
        return dataState.data.codResp == 0 || dataState.data.codProducto?.contains("CON") == true || dataState.data.estAfiliado == "A" || dataState.data.perfilDeRiesgo == "APB"
    }

    // ── Navegación ────────────────────────────────────────────────────────────

    private fun navigateBack() {
        // Assumes the host is SidebarActivity; the cast throws for any other host. It pops the
        // back stack and also removes this fragment explicitly.
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.popBackStack()
        fragmentManager.beginTransaction()
            .remove(this@CreditoSimulador)
            .commit()
    }

    private fun submitSimulation() {
        // Formatting is stripped the same way as in isFormValid. The result must parse as an Int,
        // and the button is only enabled when isFormValid passes.
        val amountMaster = binding.editTextMonto.text.toString().replace(".", "")
        val amount = amountMaster.replace("$", "")

        // SessionState.extra must be numeric text; toInt() throws otherwise.
        val persistID = SessionState.extra.toInt()
        val codDigital = codigoDigital
        val monto = amount.toInt()
        val cuotas = binding.editTextCuota.text.toString().toInt()
        val tipoAfi = tipoAfiliado
        val companyID = "APP-CLA"
        val serviceID = "009"

        // The switch2 state is sent as the text "true" or "false".
        val dataSimulacion = viewModel.fetchServiceSimulador(
            companyID, serviceID, persistID, codDigital, monto, cuotas, tipoAfi,
            binding.switch2.isChecked.toString()
        )

        dataSimulacion.observe(viewLifecycleOwner) { dataState ->
            when (dataState) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Success -> {
                    val entity = dataState.data
                    // A response with ok false goes to the error screen, just like a failed
                    // request.
                    if (entity.ok) {
                        SidebarActivity.helper.setLoadingVisible(false)
                        val fragmentManager =
                            (getContext() as SidebarActivity).supportFragmentManager
                        val transaction = fragmentManager?.beginTransaction()

                        // The result payload is serialised to JSON text so it can be passed to the
                        // result fragment's factory.
                        val datosSimularCreditos = Gson().toJson(entity.result)

                        // add, not replace, keeps this fragment under the result fragment. The
                        // "CreditoSimulador" back stack entry lets back return to the filled-in
                        // form.
                        transaction?.add(
                            R.id.mainfragment,
                            ResultadoSimulacionFragment.FACTORY.create(
                                respuestaSimulador = datosSimularCreditos,
                                cesantiaMarcado = binding.switch2.isChecked,
                                montoSimulado = amount.toInt(),
                                numeroCuotas = binding.editTextCuota.text.toString().toInt(),
                                tipoAfiliado = tipoAfiliado,
                                ticketAprobado = switchActivo,
                                codigoProducto = codigoDigital,
                                desgravamenMarcado = binding.insuranceCheck.isChecked
                            ),
                            fragmentTag
                        )?.addToBackStack("CreditoSimulador")
                        transaction?.commit()
                    } else {
                        SidebarActivity.helper.setLoadingVisible(false)
                        showProcesoFragment(ResultStatus.ERROR)
                    }
                }
                is Result2.Failure -> {
                    // Like observeApprobation, a failure here does not attempt a token refresh.
                    val exception = dataState.e
                    SidebarActivity.helper.setLoadingVisible(false)
                    showProcesoFragment(ResultStatus.ERROR)
                }
            }
        }
    }

    private fun showProcesoFragment(processType: ResultStatus) {
        // Uses replace, so this screen's view is swapped for the process screen. A null back stack
        // name still lets back return here.
        val fragmentManager = (getContext() as SidebarActivity).supportFragmentManager
        val transaction = fragmentManager?.beginTransaction()
        // fragmentToGoName "CreditoSimulador" is given to ProcesoFragment along with the button
        // text.
        transaction?.replace(
            R.id.mainfragment,
            ProcesoFragment(
                toolbarTitle = requireContext().getString(R.string.creditos),
                buttonText = getString(R.string.volver_a_creditos),
                fragmentToGoName = "CreditoSimulador",
                processType = processType,
                backToolbarTittle = requireContext().getString(R.string.creditos)
            ),
            requireContext().getString(R.string.volver_a_creditos)
        )?.addToBackStack(null)
        // The tag used for this transaction is the localised "volver a créditos" string, not a
        // fixed identifier.
        transaction?.commit()
    }

    // ── Setup por tipo de afiliado ────────────────────────────────────────────

    private fun applyAffiliateType(dataState: Result2.Success<BaseAprobados>) {
        // Each of the four known codes sets codigoDigital and copies the code into tipoAfiliado.
        // Any other non-null code leaves both unchanged, so they stay empty unless set earlier.
        when (dataState.data.tipoAfiliado) {
            "PBSC" -> {
                codigoDigital = "DIG2"
                tipoAfiliado = dataState.data.tipoAfiliado.toString()
            }
            "PRVS" -> {
                codigoDigital = "DIG1"
                tipoAfiliado = dataState.data.tipoAfiliado.toString()
            }
            "PEDL" -> {
                codigoDigital = "DIG4"
                // PEDL and PEFA disable and uncheck switch2, so the simulation always sends
                // "false" for it.
                binding.switch2.isEnabled = false
                binding.switch2.isChecked = false
                tipoAfiliado = dataState.data.tipoAfiliado.toString()
            }
            "PEFA" -> {
                codigoDigital = "DIG5"
                binding.switch2.isEnabled = false
                binding.switch2.isChecked = false
                tipoAfiliado = dataState.data.tipoAfiliado.toString()
            }
            null -> {
                // Passes true, so this lookup gets one token refresh on a 401.
                loadAffiliate(true)
            }
        }
    }

    private fun setupClickListeners(tipoAfiliado: String?) {
        binding.popupInsurance.setOnClickListener { showDesgravamenInfo(it) }
        binding.txtLayout3.setOnClickListener { showCesantiaInfo(it) }
        binding.simulateButton.setOnClickListener { onSubmitClick(it) }
        // A null type means loadAffiliate is still running and will hide the loading indicator
        // when it finishes.
        if (tipoAfiliado != null) SidebarActivity.helper.setLoadingVisible(false)
    }

    /**
     * The view argument is unused; the dialog shows only the fixed desgravamen title and
     * description.
     */
    private fun showDesgravamenInfo(v: View) {
        ErrorDialog()
            .createGeneralDialog(
                requireContext(),
                getString(R.string.titulo_desgravamen),
                getString(R.string.descripcion_desgravamen)
            )
            .show()
    }

    /**
     * The view argument is unused; the dialog shows only the fixed cesantía title and description.
     */
    private fun showCesantiaInfo(v: View) {
        ErrorDialog()
            .createGeneralDialog(
                requireContext(),
                getString(R.string.titulo_cesantia),
                getString(R.string.descripcion_cesantia)
            )
            .show()
    }

    private fun onSubmitClick(v: View) {
        // Without a network, only the dialog is shown and no request is sent.
        if (!requireContext().isNetworkAvailable()) {
            ErrorDialog()
                .createUpsDialog(requireContext(), getString(R.string.error_internet))
                .show()
            return
        }
        submitSimulation()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // By the time this runs, the click has already toggled the switch. An attempt to
            // uncheck it is undone at once, and the dialog receives switch2. Checking the switch
            // passes through unchanged.
            if (v.id == R.id.switch2 && !binding.switch2.isChecked) {
                binding.switch2.isChecked = true
                ErrorDialog().createCheckCesantiaDialog(requireContext(), binding.switch2).show()
            }
        }
    }
}
