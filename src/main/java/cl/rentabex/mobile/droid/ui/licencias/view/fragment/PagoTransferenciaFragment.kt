/*
 * Collects bank-account and contact details for the license nLicencia and sends them as a transfer
 * payment request. On view creation it loads the bank list, then the account-type catalog, and
 * fills both spinners with a placeholder at position 0. In update mode it then prefills a saved
 * account, and only after that installs the listeners that keep the submit button's enabled state
 * in step with the form. Pressing the button checks connectivity, verifies the typed password off
 * the main thread, validates every field and submits, resending once on fault 20002 with
 * retryPending set. On success the listener gets the chosen bank label and the fragment pops
 * itself; other outcomes add an error screen on top.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.content.Context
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
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.PagoTransferenciaBinding
import app.payment.model.ApiCredentials
import app.payment.model.BankAccount
import app.payment.model.ContactInfo
import app.payment.model.PaymentRequest
import app.license.viewmodel.PagoTransferenciaViewModel
import app.license.viewmodel.PagoTransferenciaViewModelFactory
import app.licencias.MessageListener
import app.remote.api.ApigeeRepositoryImpl
import app.remote.DataSource
import app.savingsaccounts.SpinnerAdapter
import app.session2.SessionState
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.util.Result2
import app.util.checkInternetConnection
import app.util.formatRut
import app.util.isValidEmail
import app.util.passwordValidateWithToken as validatePasswordWithToken
import apigee.api.ApiClient
import app.ui.spinner.SpinnerDateItem
import cl.rentabex.mobile.droid.data.apigee.model.licencias.LicenciaCuentaBancariaResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SolicitudPagoResponse
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.view.ErrorSistemaFragment
import rentabex.cla.R
import retrofit2.HttpException

/**
 * All inputs come through the constructor. isUpdateMode decides whether a saved account is fetched
 * and prefilled before the form becomes interactive. title and buttonText are copied into the
 * layout in onViewCreated.
 */
class PagoTransferenciaFragment(
    private val nLicencia: String,
    private var listener: MessageListener,
    private val isUpdateMode: Boolean,
    private val title: String,
    private val buttonText: String
) : Fragment() {

    /**
     * Holds the view binding. It is non-null only from onCreateView onward; reading binding before
     * that throws because of the !! in the getter.
     */
    private var _binding: PagoTransferenciaBinding? = null
    /**
     * Becomes true after the first response carrying fault 20002. It is passed to sendData on
     * every submission, so later requests go out with the retry flag.
     */
    private var retryPending = false

    /**
     * Neutral text color that the show*Error(false) methods restore on the error labels.
     */
    private val defaultColorHex = "#3E4545"
    /**
     * Kept parallel to the bank spinner. Index i holds the code and label of spinner position i,
     * with the "00" placeholder at index 0.
     */
    private var bankOptions: MutableList<SpinnerDateItem> = ArrayList()
    /**
     * Kept parallel to the account-type spinner in the same way, with the "00" placeholder at
     * index 0.
     */
    private var accountTypeOptions: MutableList<SpinnerDateItem> = ArrayList()

    /**
     * Built lazily on first access, so it must not be touched before the fragment is attached,
     * because requireContext would throw.
     */
    private val viewModel: PagoTransferenciaViewModel by viewModels {
        val context = requireContext()
        val api = ApiClient.apigeeApi
        val dataSource = DataSource(api, context)
        val repository = ApigeeRepositoryImpl(dataSource)
        PagoTransferenciaViewModelFactory(repository)
    }

    private val binding get() = _binding!!

    /**
     * Accepts anything Long.parseLong accepts. For example, "123456" gives true, while "12a", ""
     * and numbers beyond the Long range throw and give false.
     */
    private fun isNumeric(str: String): Boolean {
        return try {
            str.toLong()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Rebuilds the account-type list from the view model. The placeholder goes at position 0 and
     * each type goes at index + 1, so spinner positions and accountTypeOptions indices match. For
     * example, the first type lands at position 1.
     */
    private fun loadAccountTypes() {
        accountTypeOptions.clear()
        val displayItems = mutableListOf<String>()
        displayItems.add(0, "Seleccione Tipo de Cuenta")
        accountTypeOptions.add(0, SpinnerDateItem("00", "Seleccione Tipo de Cuenta"))
        // Entries are appended in the same order to displayItems (shown text) and
        // accountTypeOptions (codes); any other order would break the position lookup.
        viewModel.tiposDeCuentasBancarias.forEachIndexed { index, bank ->
            displayItems.add(bank.name)
            accountTypeOptions.add(index + 1, SpinnerDateItem(bank.code, bank.name))
        }
        val adapter = SpinnerAdapter(requireContext(), R.layout.spinnetext, displayItems)
        adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)
        binding.spinnerTipoCuenta.adapter = adapter
        binding.spinnerTipoCuenta.setPopupBackgroundDrawable(
            resources.getDrawable(R.drawable.blue_stroke_box))
    }

    /**
     * Same scheme as loadAccountTypes, except the bank code is the bank's numeric id turned into a
     * string.
     */
    private fun loadBanks() {
        val displayItems = mutableListOf<String>()
        displayItems.add(0, "Seleccione Banco")
        bankOptions.clear()
        bankOptions.add(0, SpinnerDateItem("00", "Seleccione Banco"))
        viewModel.bancosHomologados.forEachIndexed { index, bank ->
            displayItems.add(bank.name)
            bankOptions.add(index + 1, SpinnerDateItem(bank.id.toString(), bank.name))
        }
        val adapter = SpinnerAdapter(requireContext(), R.layout.spinnetext, displayItems)
        adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)
        binding.spinnerBanco.adapter = adapter
        binding.spinnerBanco.setPopupBackgroundDrawable(
            resources.getDrawable(R.drawable.blue_stroke_box))
    }


    /**
     * Must run after the spinners have adapters, because the final isButtonEnabled(0) reads the
     * selected positions. Calling it twice would stack duplicate text watchers.
     */
    private fun setupListeners() {
        binding.spinnerBanco.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner's own id is passed so that field is skipped as a text field. The
                // spinner checks at the end of isButtonEnabled still apply.
                binding.btnSolicitarPago.isEnabled = isButtonEnabled(binding.spinnerBanco.id);
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.spinnerTipoCuenta.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                binding.btnSolicitarPago.isEnabled = isButtonEnabled(binding.spinnerTipoCuenta.id);
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        setupTextWatchers()

        binding.editTextTelefono.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only a trimmed length of exactly 8 counts as valid. submitPayment later prefixes
                // "9", so "12345678" is sent as "912345678".
                if (s.toString().length > 0 && binding.editTextTelefono.hasFocus() && s.toString()
                        .trim().length == 8
                ) {
                    showPhoneError(false)
                    binding.btnSolicitarPago.isEnabled = isButtonEnabled(binding.editTextTelefono.id);
                } else {
                    // Any other length, or a change made while the field lacks focus, disables the
                    // button until another event recomputes it.
                    binding.btnSolicitarPago.isEnabled = false
                }
            }

        })
        binding.etPassCuentaBancaria.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty password typed with focus clears the red password state. Whether
                // the password is actually correct is only known after verifyAccount.
                if (s.toString().length > 0 && binding.etPassCuentaBancaria.hasFocus()) {
                    showPasswordError(false)
                    binding.btnSolicitarPago.isEnabled =
                        isButtonEnabled(binding.etPassCuentaBancaria.id);
                } else {
                    binding.btnSolicitarPago.isEnabled = false
                }
            }

        })

        binding.btnSolicitarPago.setOnClickListener { onPayClicked(it) }
        binding.declaraTitular.setOnCheckedChangeListener { _, _ -> onTermsCheckedChanged() }

        // Sets the initial button state once, now that prefilled values (update mode) and the
        // spinner selections are in place.
        binding.btnSolicitarPago.isEnabled = isButtonEnabled(0);
    }


    /**
     * When there is no connection nothing happens here; any user feedback depends on
     * checkInternetConnection itself.
     */
    private fun onPayClicked(view: View) {
        if (requireContext().checkInternetConnection()) {
            // The password field's text is what gets passed as the cuenta argument.
            verifyAccount(requireContext(), binding.etPassCuentaBancaria?.text.toString());
        }
    }

    /**
     * Toggling the holder declaration recomputes the button from all fields, since the checkbox is
     * one of the final conditions.
     */
    private fun onTermsCheckedChanged() {
        binding.btnSolicitarPago.isEnabled = isButtonEnabled(0);
    }


    /**
     * Switches the account field between its red error look and its normal blue look. Hiding
     * resets the color but leaves the last error text in place.
     */
    private fun showAccountError(show: Boolean) {
        if (show) {
            binding.editTextCuenta.setBackgroundResource(R.drawable.red_stroke_box)
            binding.errorNumeroCuentaIc.visibility = View.VISIBLE
            binding.errorNumeroCuenta.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.rojo_error
                )
            )
            binding.errorNumeroCuenta.text = requireContext().getString(R.string.datoObligatorio)
        } else {
            binding.editTextCuenta.setBackgroundResource(R.drawable.blue_stroke_box)
            binding.errorNumeroCuentaIc.visibility = View.GONE
            binding.errorNumeroCuenta.setTextColor(Color.parseColor(defaultColorHex))
        }
    }

    private fun showEmailError(show: Boolean) {
        if (show) {
            binding.editTextEmail.setBackgroundResource(R.drawable.red_stroke_box)
            binding.errorEmailIc.visibility = View.VISIBLE
            binding.errorEmail.setTextColor(ContextCompat.getColor(requireContext(), R.color.rojo_error))
            binding.errorEmail.text =
                requireContext().getString(R.string.validacion_casilla_correo)
        } else {
            binding.editTextEmail.setBackgroundResource(R.drawable.blue_stroke_box)
            binding.errorEmailIc.visibility = View.GONE
            binding.errorEmail.setTextColor(Color.parseColor(defaultColorHex))
        }
    }

    /**
     * Unlike the other error helpers, hiding also replaces the label text with the password
     * prompt, because the label doubles as the field hint.
     */
    private fun showPasswordError(show: Boolean) {
        if (show) {
            binding.etPassCuentaBancaria.setBackgroundResource(R.drawable.red_stroke_box)
            binding.imgPasswordError.visibility = View.VISIBLE
            binding.textPasswordStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.rojo_error
                )
            )
            binding.textPasswordStatus.text =
                requireContext().getString(R.string.clave_incorrecta)
        } else {
            binding.etPassCuentaBancaria.setBackgroundResource(R.drawable.blue_stroke_box)
            binding.imgPasswordError.visibility = View.GONE
            binding.textPasswordStatus.setTextColor(Color.parseColor(defaultColorHex))
            binding.textPasswordStatus.text =
                requireContext().getString(R.string.ingresa_clave_mi_sucursal)
        }
    }

    private fun showPhoneError(show: Boolean) {
        if (show) {
            binding.layoutPhone.setBackgroundResource(R.drawable.red_stroke_box)
            binding.errorTelefonoIc.visibility = View.VISIBLE
            binding.errorTelefono.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.rojo_error
                )
            )
            binding.errorTelefono.text =
                requireContext().getString(R.string.telefono_largo_no_valido)
        } else {
            binding.layoutPhone.setBackgroundResource(R.drawable.blue_stroke_box)
            binding.errorTelefonoIc.visibility = View.GONE
            binding.errorTelefono.setTextColor(Color.parseColor(defaultColorHex))
        }
    }

    /**
     * Adds the error screen on top of this fragment in the main container rather than replacing
     * it. The back-stack entry lets back return here. The host must be a SidebarActivity,
     * otherwise the cast throws.
     */
    private fun showErrorScreen() {
        val activity = (context as SidebarActivity).supportFragmentManager
        activity.beginTransaction()
            .add(
                R.id.mainfragment,
                ErrorSistemaFragment(),
                this.requireContext().resources.getString(R.string.mis_licencias_medicas)
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * The service reports success as the string "true" in ejecucionExitosa, so any other value,
     * including null, leads to the error screen.
     */
    private fun handlePaymentResult(
        result: Result2.Success<SolicitudPagoResponse>,
        bankItem: SpinnerDateItem
    ) {
        if (result.value.ejecucionExitosa == "true") {
            // The chosen bank's label is handed to the listener through its onError method, and
            // then this fragment is popped off the back stack.
            listener.onError(bankItem.label)
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            fragmentManager.popBackStack()
        } else {
            showErrorScreen()
        }
    }

    /**
     * Computes whether the submit button may be enabled. id names the field whose watcher already
     * checked itself, and that field's check is skipped; callers pass 0 to run every check. The
     * checks end with both spinners off their "00" placeholder and the holder box ticked.
     */
    private fun isButtonEnabled(id: Int): Boolean {
        if (binding.editTextCuenta.id != id) {
            if (binding.editTextCuenta.text.isEmpty()) {
                return false
            }
        }
        if (binding.editTextEmail.id != id) {
            if (binding.editTextEmail.text.isEmpty() && binding.editTextEmail.text.toString()
                    .isValidEmail()
            ) {
                return false
            }
        }
        if (binding.editTextTelefono.id != id) {
            if (binding.editTextTelefono.text.isEmpty() && binding.editTextTelefono.text.toString()
                    .trim().length == 8
            ) {
                return false
            }
        }
        if (binding.etPassCuentaBancaria.id != id) {
            if ((binding.etPassCuentaBancaria.text ?: "").isEmpty()) {
                return false
            }

        }

        // This works because index 0 of both option lists is the "00" placeholder, so position 0
        // means nothing was chosen.
        return bankOptions[binding.spinnerBanco.selectedItemPosition].code != "00"
                && accountTypeOptions[binding.spinnerTipoCuenta.selectedItemPosition].code != "00"
                && binding.declaraTitular.isChecked
    }

    /**
     * Builds the request from the current spinner positions and text fields and observes the
     * response on the view's lifecycle. A retry calls this again, so it re-reads the form and
     * opens a new observation.
     */
    private fun submitPayment() {
        val apiCredentials = ApiCredentials(
            SessionState.extra,
            SessionState.appVersion
        )
        // Captured here so that handlePaymentResult reports the bank that was actually submitted.
        val bankItem = bankOptions[binding.spinnerBanco.selectedItemPosition]
        val accountTypeItem = accountTypeOptions[binding.spinnerTipoCuenta.selectedItemPosition]

        val bankAccount = BankAccount(
            bankItem.code,
            accountTypeItem.code,
            binding.editTextCuenta.text.toString()
        )

        // The field holds the 8 digits after a fixed leading 9, which is added back here.
        val phone = "9" + binding.editTextTelefono.text
        val contactInfo =
            ContactInfo("", phone, binding.editTextEmail.text.toString().trim())

        val paymentRequest =
            PaymentRequest(apiCredentials, nLicencia, bankAccount, contactInfo)

        viewModel.sendData(paymentRequest, retryPending)
            .observe(getViewLifecycleOwner(), { result ->
                when (result) {
                    is Result2.Loading -> {
                        SidebarActivity.toolbarHelper.setLoadingVisible(true)
                    }
                    is Result2.Failure -> {
                        var errorMessage = ""
                        if (result.exception is HttpException) {
                            // The error body is read as text and searched below. It is only
                            // available for HttpException failures; any other exception leaves the
                            // message empty.
                            errorMessage =
                                result.exception.response()?.errorBody()?.string().orEmpty()
                        }
                        // Fault 20002 is retried once with the retry flag set
                        if (errorMessage.contains("\"FaultCode\":20002")) {
                            if (retryPending) {
                                showErrorScreen()
                            } else {
                                // The loading indicator stays visible while the same form is
                                // resent with the flag set.
                                retryPending = true
                                submitPayment()
                            }
                        } else {
                            SidebarActivity.toolbarHelper.setLoadingVisible(false)
                            showErrorScreen()
                        }
                    }
                    is Result2.Success -> {
                        SidebarActivity.toolbarHelper.setLoadingVisible(false)
                        handlePaymentResult(result, bankItem)
                    }
                }
            })
    }

    /**
     * Checks both spinners independently so both can show errors at once, and returns false if
     * either is still at the placeholder position 0.
     */
    private fun validateSpinners(): Boolean {
        var isValid = true

        if (binding.spinnerBanco.selectedItemPosition == 0) {
            val dpValue = 320f

            // Converts 320dp to pixels with the system display metrics. For example, at density
            // 2.0 this gives 640px, which narrows the spinner to make room for the error icon.
            val value =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().displayMetrics)

            val layoutParams = binding.spinnerBanco.layoutParams
            layoutParams.width = value.toInt()
            binding.spinnerBanco.layoutParams = layoutParams
            binding.spinnerBanco.setBackgroundResource(R.drawable.spinner_box_material_error)
            binding.errorBancoIc.visibility = View.VISIBLE
            binding.errorBanco.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.rojo_error
                )
            )
            binding.errorBanco.text = requireContext().getString(R.string.datoObligatorio)
            isValid = false
        } else {
            val layoutParams = binding.spinnerBanco.layoutParams
            // A valid selection restores full width and clears the error text, undoing an earlier
            // error state.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.spinnerBanco.layoutParams = layoutParams
            binding.spinnerBanco.setBackgroundResource(R.drawable.spinner_box_material)
            binding.errorBancoIc.visibility = View.GONE
            binding.errorBanco.text = ""
        }

        if (binding.spinnerTipoCuenta.selectedItemPosition == 0) {
            // 320dp
            val dpValue = 320f

            val value =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().displayMetrics)

            val layoutParams = binding.spinnerTipoCuenta.layoutParams
            layoutParams.width = value.toInt()
            binding.spinnerTipoCuenta.layoutParams = layoutParams
            binding.spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material_error)
            binding.errorTipoCuentaIc.visibility = View.VISIBLE
            binding.errorTipoCuenta.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.rojo_error
                )
            )
            binding.errorTipoCuenta.text = requireContext().getString(R.string.datoObligatorio)
            isValid = false
        } else {
            val layoutParams = binding.spinnerTipoCuenta.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.spinnerTipoCuenta.layoutParams = layoutParams
            binding.spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material)
            binding.errorTipoCuentaIc.visibility = View.GONE
            binding.errorTipoCuenta.text = ""
        }
        return isValid
    }

    /**
     * Password verification may block, so it runs in a background task while the toolbar shows
     * loading; the result is handled back on the main thread.
     */
    private fun verifyAccount(context: Context, cuenta: String) {
        SidebarActivity.toolbarHelper.setLoadingVisible(true)

        object : AsyncTask<Void, Void, Boolean>() {
            override fun doInBackground(vararg params: Void): Boolean =
                validatePasswordWithToken(context, cuenta)

            override fun onPostExecute(result: Boolean) {
                super.onPostExecute(result)
                SidebarActivity.toolbarHelper.setLoadingVisible(false)
                // The fragment may have been detached or its view destroyed while the task ran.
                // Touching binding after that would throw, so the method stops here.
                if (!isAdded || this@PagoTransferenciaFragment.view == null) return
                // Field validation runs before the password result is checked, so field errors
                // appear even when the password is rejected.
                val isValid = validateAllFields()
                if (result) {
                    if (isValid) {
                        if (requireContext().checkInternetConnection()) {
                            // Connectivity is checked again, because the network may have dropped
                            // during verification.
                            submitPayment()
                        }
                    }
                } else {
                    // This runs after validateAllFields, so it overrides the cleared password
                    // state that a non-empty password would have produced there.
                    showPasswordError(true)
                }
            }

        }.execute()
    }

    /**
     * Every check runs without stopping at the first failure, so each invalid field is marked in
     * the same pass. The method returns true only if all of them pass.
     */
    private fun validateAllFields(): Boolean {
        val cuenta = binding.editTextCuenta.text.toString()
        val correo = binding.editTextEmail.text.toString()
        val telelono = binding.editTextTelefono.text.toString()
        val password = binding.etPassCuentaBancaria.text.toString()

        var isValid = true

        if (!validateSpinners()) {
            isValid = false
        }

        if (isNumeric(cuenta)) {
            showAccountError(false)
        } else {
            showAccountError(true)
            isValid = false
        }

        if (correo.trim().isValidEmail()) {
            showEmailError(false)
        } else {
            showEmailError(true)
            isValid = false
        }

        // The phone must be exactly 8 characters after trimming, matching the rule in the phone
        // watcher.
        if (telelono.trim().isNotEmpty() && telelono.trim().length == 8) {
            showPhoneError(false)
        } else {
            showPhoneError(true)
            isValid = false
        }

        if (password.trim().isNotEmpty()) {
            showPasswordError(false)
        } else {
            showPasswordError(true)
            isValid = false
        }


        return isValid
    }

    /**
     * Requests the account-type catalog. The spinners are filled only when it succeeds, which
     * happens only after the bank list has already loaded.
     */
    private fun observeCatalogsData() {
        viewModel.loadAccountTypes()
            .observe(getViewLifecycleOwner(), { result ->
                when (result) {
                    is Result2.Loading -> {
                    }

                    is Result2.Failure -> {
                        SidebarActivity.toolbarHelper.setLoadingVisible(false)
                    }

                    is Result2.Success -> {
                        // Banks are loaded before account types, but each spinner has its own
                        // option list, so the order between the two does not matter.
                        loadBanks()
                        loadAccountTypes()
                        // In update mode, listener setup waits for the saved account so that
                        // prefilled values are in place before the first button evaluation.
                        if (isUpdateMode) {
                            fetchLicenseAccount()
                        } else {
                            SidebarActivity.toolbarHelper.setLoadingVisible(false)
                            setupListeners()
                        }
                    }
                }
            })
    }

    /**
     * Loads the account saved for nLicencia. setupListeners runs only in the success branch, after
     * populateSavedAccount has filled the form.
     */
    private fun fetchLicenseAccount() {
        viewModel.loadBankAccount(nLicencia)
            .observe(getViewLifecycleOwner(), { result ->
                when (result) {
                    is Result2.Loading -> {
                    }

                    is Result2.Failure -> {
                        SidebarActivity.toolbarHelper.setLoadingVisible(false)
                    }

                    is Result2.Success -> {
                        SidebarActivity.toolbarHelper.setLoadingVisible(false)
                        // Prefilling happens before the watchers are attached, so the setText and
                        // setSelection calls here do not run the watcher logic.
                        populateSavedAccount()
                        setupListeners()
                    }
                }
            })
    }

    /**
     * First step of the loading chain started from onViewCreated. The catalog request is started
     * only once the bank list arrives.
     */
    private fun observeBanks() {
        viewModel.loadBankList()
            .observe(getViewLifecycleOwner(), { result ->
                when (result) {
                    is Result2.Loading -> {
                        SidebarActivity.toolbarHelper.setLoadingVisible(true)
                    }

                    is Result2.Failure -> {
                        SidebarActivity.toolbarHelper.setLoadingVisible(false)
                    }

                    is Result2.Success -> {
                        observeCatalogsData()
                        // This hides the loader while the catalog request started just above may
                        // still be running.
                        SidebarActivity.toolbarHelper.setLoadingVisible(false)
                    }
                }
            })
    }

    /**
     * Matches the spinner's display text without regard to case. If several positions match, the
     * last one wins. No match, or a null compareString, gives 0, which selects the placeholder.
     */
    fun findSpinnerIndex(
        spinner: Spinner,
        compareString: String?
    ): Int {
        val count: Int = spinner.count
        var index = 0
        for (i in 0 until count) {
            if (spinner.getItemAtPosition(i).toString().equals(compareString, ignoreCase = true)) {
                index = i
            }
        }
        return index
    }

    /**
     * A null codigoDeError means the response carries a saved account. Its bank and account type
     * are selected by display name, and the account number is copied into the form.
     */
    fun populateSavedAccount() {
        val licencia = viewModel.licenciaCuentaBancariaResponse
        if (licencia.codigoDeError == null) {
            binding.spinnerBanco.setSelection(
                findSpinnerIndex(
                    binding.spinnerBanco,
                    licencia.cuentaBancaria.nombreDeBanco
                )
            )
            binding.spinnerTipoCuenta.setSelection(
                findSpinnerIndex(
                    binding.spinnerTipoCuenta,
                    licencia.cuentaBancaria.nombreDeTipoDeCuentaBancaria
                )
            )
            binding.editTextCuenta.setText(licencia.cuentaBancaria.numeroDeCuenta)

            // Missing contact data in the saved account falls back to the session's person, which
            // must be non-null or the !! throws.
            if (licencia.mediosDeContacto.email == null) {
                binding.editTextEmail.setText(SessionState.persona!!.mediosDeContacto.email)
            } else {
                binding.editTextEmail.setText(licencia.mediosDeContacto.email)
            }

            if (licencia.mediosDeContacto.telefonoMovil == null) {
                binding.editTextTelefono.setText(SessionState.persona!!.mediosDeContacto.telefonoMovil)
            } else {
                binding.editTextTelefono.setText(licencia.mediosDeContacto.telefonoMovil)
            }
        } else {
            // Without a saved account, only the email is prefilled from the session's person.
            binding.editTextEmail.setText(SessionState.persona!!.mediosDeContacto.email)
        }
    }

    /**
     * Attached from setupListeners. Like the other watchers, these only re-enable the button for
     * edits made while the field has focus.
     */
    private fun setupTextWatchers() {
        binding.editTextCuenta.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().length > 0 && binding.editTextCuenta.hasFocus()) {
                    showAccountError(false)
                    binding.btnSolicitarPago.isEnabled = isButtonEnabled(binding.editTextCuenta.id);
                } else {
                    binding.btnSolicitarPago.isEnabled = false
                }
            }


        })

        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only a non-empty, well-formed email typed with focus clears the error. Anything
                // else disables the button until the next event.
                if (s.toString().length > 0 && s.toString()
                        .isValidEmail() && binding.editTextEmail.hasFocus()
                ) {
                    showEmailError(false)
                    binding.btnSolicitarPago.isEnabled = isButtonEnabled(binding.editTextEmail.id);
                } else {
                    binding.btnSolicitarPago.isEnabled = false
                }
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * Sets the toolbar title and inflates the binding that every other method reads through
     * binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SidebarActivity.toolbarHelper.setTitleText(
            requireContext().getString(R.string.detalle_de_licencia)
        )
        _binding = PagoTransferenciaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume, so it is restored whenever the fragment becomes
        // active again.
        SidebarActivity.toolbarHelper.setTitleText(
            requireContext().getString(R.string.detalle_de_licencia)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = title
        // The RUT label shows the concatenation of the same two session values that submitPayment
        // sends as ApiCredentials.
        binding.textRut.text = (SessionState.extra + SessionState.appVersion).formatRut();
        binding.btnSolicitarPago.text = buttonText
        // Starts the chain: banks, then account types, then the optional saved account, then the
        // listeners.
        observeBanks()

    }
}
