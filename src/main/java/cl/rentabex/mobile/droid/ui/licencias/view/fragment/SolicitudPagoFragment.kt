/*
 * Drives a bank-deposit payment form for a licence: it collects bank, account type, account
 * number, fixed phone with area code, mobile and email, and submits them through
 * SolicitudPagoViewModel. onStart prefills contact data from SessionState and calls
 * viewModel.init(). Only on Success are the area-code, bank and account-type spinners built from
 * the view model's lists, followed by filling in the licence's saved account when the view model
 * asks for it. A button tap disables the button, checks the network, runs validateAll, then
 * submitForm and sendData, which maps spinner positions back into those same lists. The area-code
 * spinner listener writes selectedArea, which the phone validators read, and an instance must come
 * from newInstance, which sets the lateinit arguments.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import app.payment.model.BankAccount
import app.payment.model.ContactInfo
import app.payment.model.PaymentRequest
import app.payment.model.ApiCredentials
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.PaymentFormBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import licencias.viewmodel.SolicitudPagoViewModel
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import apigee.api.ApiClient
import app.util.Result2
import app.util.ErrorDialog
import app.util.Navigator
import app.util.AppConfig
import app.util.isNetworkAvailable
import app.util.isValidEmail
import app.util.sendAnalyticsScreen
import cl.rentabex.mobile.droid.data.apigee.model.licencias.BancoHomologado
import cl.rentabex.mobile.droid.data.apigee.model.licencias.TipoCuentaBancaria
import app.session2.SessionState
import retrofit2.HttpException

/**
 * The Boolean validators here return true when the input is wrong and false when it passes. Most
 * paint the field rojo2 on error and gris2 otherwise, and show or hide the matching error text, so
 * calling one also changes what the user sees.
 */
class SolicitudPagoFragment : Fragment() {

    /**
     * Non-null view of viewBinding; reading it before onCreateView has assigned viewBinding throws
     * a NullPointerException.
     */
    private val binding get() = viewBinding!!
    private var viewBinding: PaymentFormBinding? = null

    private var listener: FragmentInteractionListener? = null

    /**
     * Set only by newInstance, never from a Bundle; onCreateView and onStart read it, so on an
     * instance built another way they throw UninitializedPropertyAccessException.
     */
    private lateinit var ARG_DETALLELICENCIA: LicenciaDetalleApi

    /**
     * The factory lambda runs on first access of viewModel. It wires DataSource over
     * ApiClient.apigeeApi into ApigeeRepositoryImpl, and it calls requireContext, so that first
     * access must happen while the fragment is attached.
     */
    private val viewModel by viewModels<SolicitudPagoViewModel> {
        val dataSource = DataSource(
            ApiClient.apigeeApi,
            requireContext()
        )
        val repository = ApigeeRepositoryImpl(dataSource)
        SolicitudPagoViewModel.Factory(repository)
    }
    /**
     * Area-code strings backing the area spinner, with "--" at index 0. The adapter holds this
     * same list, which is why a spinner position can be used directly as an index here.
     */
    private val codigos: MutableList<String> = ArrayList()

    lateinit var dialog: Dialog

    /**
     * Written only through setSelectedArea from the area spinner listener; validateFijoLength,
     * validateAreaCodeSelected and validateMovil treat "0" and "--" as no area code chosen.
     */
    private var selectedArea: String? = ""


    private var paused = false

    private lateinit var ARG_TIPOPANTALLA: String


    companion object {
        /**
         * The arguments go into fields instead of a Bundle, so they exist only on fragments
         * created through this factory.
         */
        fun newInstance(detalleLicencia: LicenciaDetalleApi, tipopantalla: String): SolicitudPagoFragment {
            val fragment = SolicitudPagoFragment()
            fragment.ARG_DETALLELICENCIA = detalleLicencia
            fragment.ARG_TIPOPANTALLA = tipopantalla
            return fragment
        }
    }

    /**
     * Flags a fixed number whose first character is "1" or "0". Example: "0212345" shows
     * telefono_invalido and returns true, while "2123456" or an empty field clears the error and
     * returns false.
     */
    private fun validateFijoPrefix(): Boolean {
        val l = binding.etFixedPhone.text.toString().length
        if (l > 0) {
            val v = binding.etFixedPhone.text.toString().substring(0, 1)
            if (v == "1" || binding.etFixedPhone.text.toString().substring(0, 1) == "0") {
                // The colour resource is turned into a hex string and parsed back with a leading
                // "#" before being applied as an SRC_ATOP tint; every validator below repeats this
                // step.
                var hex =
                    Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.rojo2))
                binding.etFixedPhone.background.setColorFilter(
                    Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
                )
                binding.txtErrorPhone.text = requireContext().getString(R.string.telefono_invalido)
                binding.txtErrorPhone.visibility = View.VISIBLE
                return true
            }
        }
        var hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
        binding.etFixedPhone.background.setColorFilter(
            Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
        )
        binding.txtErrorPhone.visibility = View.GONE
        return false
    }

    /**
     * Returns true if anything is wrong. Bank and account-type errors only set the flag, while the
     * phone group, the account number and the email each return as soon as one fails. Example:
     * with no bank chosen and an invalid email, the bank error shows, the phone and account checks
     * pass, validateMail returns true, and so does this.
     */
    private fun validateAll(): Boolean {
        var error = false

        if (binding.spinnerBanco.selectedItem == null || binding.spinnerBanco.selectedItem.toString() == "" || binding.spinnerBanco.selectedItem.toString() == getString(
                R.string.selecciona_un_banco
            )
        ) {
            error = true
            binding.txtErrorBank.visibility = View.VISIBLE
        } else {
            binding.txtErrorBank.visibility = View.GONE
        }

        if (binding.spinnerTipoCuenta.selectedItem == null || binding.spinnerTipoCuenta.selectedItem.toString() == "" || binding.spinnerTipoCuenta.selectedItem.toString() == getString(
                R.string.tipo_cuenta
            )
        ) {
            error = true
            binding.txtErrorAccountType.visibility = View.VISIBLE
        } else {
            binding.txtErrorAccountType.visibility = View.GONE
        }

        var opcion1 = false
        // The || short-circuits, so the phone checks run in this order and stop at the first
        // failure, leaving only that message visible. Example: with both phones empty,
        // validateAtLeastOnePhone fails and none of the later phone checks run.
        if (validateAtLeastOnePhone() || validateAreaCodeSelected() || validateFijoPrefix() || validateFijoLength() || validateMovil() || validateFijoFormat()) {
            opcion1 = true
        }

        if (opcion1) {
            return true
        }

        // Reached only when every phone check passed, so account-number and email errors stay
        // hidden until the phones are valid.
        val error3 = validateCuenta()
        if (error3) {
            return true
        }

        val error4 = validateMail()
        if (error4) {
            return true
        }
        return error
    }

    /**
     * Returns "" when the phones are acceptable, otherwise the last error message set. The mobile
     * condition parses as (length 3..10) or (length 0), because && binds tighter than ||. Example:
     * both fields empty gives "Este dato es necesario", and mobile "12" gives telefono_invalido.
     */
    private fun validateFijo(): String {
        var mensaje = ""
        var vaciosfijo = false

        if (binding.etFixedPhone.text.toString() == "" && binding.etMobile.text.toString() == "") {
            vaciosfijo = true
            var hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.rojo2))
            binding.etFixedPhone.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            mensaje = "Este dato es necesario"
            binding.txtErrorPhone.text = "Este dato es necesario"
            binding.txtErrorPhone.visibility = View.VISIBLE
        } else {
            var hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etFixedPhone.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorPhone.visibility = View.GONE
        }

        if (binding.etMobile.text.length <= 10 && binding.etMobile.text.toString().length >= 3 || binding.etMobile.text.toString().length <= 0) {
            // When both phones were empty, the mobile tint is left unchanged so the error state
            // set above is not cleared.
            if (vaciosfijo == false) {
                var hex =
                    Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
                binding.etMobile.background.setColorFilter(
                    Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
                )
                binding.txtErrorMobile.visibility = View.GONE
            }
        } else {
            mensaje = requireContext().getString(R.string.telefono_invalido)
            var hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.rojo2))
            binding.etMobile.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorMobile.text = mensaje
            binding.txtErrorMobile.visibility = View.VISIBLE
        }
        return mensaje
    }

    /**
     * submitForm runs only after validateAll has passed. It checks the phones again through
     * validateFijo, then requires the declaration checkbox. Without the checkbox it re-enables the
     * button and shows the titular_cuenta dialog instead of sending.
     */
    private fun submitForm() {
        binding.txtErrorEmail.visibility = View.GONE

        if (validateFijo() == "") {
            if (binding.cbDeclaration.isChecked) {
                sendData()
            } else {
                binding.btnUpdate.isEnabled = true
                val dialogHelper =
                    ErrorDialog().createMessageDialog(requireContext(), getString(R.string.titular_cuenta))
                dialogHelper.show()
            }
        }
    }

    /**
     * A placeholder is inserted at index 0 of the view model's own list. The adapter wraps that
     * same list, so sendData can index bancosHomologados by selectedItemPosition and reach the
     * bank the user sees.
     */
    private fun setupBancos() {
        viewModel.bancosHomologados.add(
            0, BancoHomologado(
                0, getString(R.string.selecciona_un_banco),
                "0", getString(R.string.selecciona_un_banco)
            )
        )
        val adapter = ArrayAdapter<BancoHomologado>(
            requireContext(), R.layout.spinnetext, viewModel.bancosHomologados
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerBanco.adapter = adapter
        SessionState.getCurrentSession()
        // Searching for "" matches no real entry in the usual case, so findSpinnerPosition falls
        // back to 0 and the placeholder is selected.
        binding.spinnerBanco.setSelection(
            findSpinnerPosition(
                binding.spinnerBanco, ""
            )
        )
    }

    /**
     * The codes are sorted by numeric value, so every codigo must parse as an Int or toInt throws
     * NumberFormatException. Example: codes 9, 2 and 41 come out as "2", "9", "41" rather than the
     * text order "2", "41", "9". "--" is then put at index 0.
     */
    private fun setupAreaCodes() {
        codigos.clear()
        for (codigoarea in viewModel.codigosDeAreaDeTelefoniaFija) {
            codigos.add(codigoarea.codigo.toString())
        }
        codigos.sortBy { it.toInt() }

        codigos.add(0, "--")
        val adapter =
            ArrayAdapter<String>(context as SidebarActivity, R.layout.spinnetext, codigos)
        binding.spinnerAreaCode.adapter = adapter
        // The listener maps the selected position back through getCodigosList, so position 0
        // stores "--" in selectedArea and any other position stores its code.
        binding.spinnerAreaCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long
                ) {
                    setSelectedArea(getCodigosList()[position])
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {}
            }

        // Runs after the adapter and listener exist, so the selection made from the session's
        // fixed number also reaches selectedArea through the listener.
        selectAreaCodeFromContacts()
    }

    private fun setupTipoCuenta() {
        // Removes the first "Sin cuenta" entry. The break is required, because continuing the
        // for-each loop after removing from the list it iterates would throw
        // ConcurrentModificationException.
        for (tipo in viewModel.tiposDeCuentasBancarias) {
            if (tipo.label == "Sin cuenta") {
                viewModel.tiposDeCuentasBancarias.remove(tipo)
                break
            }
        }
        // The placeholder at index 0 keeps spinner positions aligned with tiposDeCuentasBancarias,
        // which sendData indexes by selectedItemPosition.
        viewModel.tiposDeCuentasBancarias.add(
            0,
            TipoCuentaBancaria("0", "Selecciona un tipo de cuenta")
        )
        val adapter = ArrayAdapter<TipoCuentaBancaria>(
            getContext() as SidebarActivity, R.layout.spinnetext, viewModel.tiposDeCuentasBancarias
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerTipoCuenta.adapter = adapter
        SessionState.getCurrentSession()
        binding.spinnerTipoCuenta.setSelection(
            findSpinnerPosition(
                binding.spinnerTipoCuenta, ""
            )
        )
    }

    /**
     * Prefills the form from the licence's saved bank account; onStart calls it only when
     * licenciaRequired. It must run after the three setup methods, since it searches their
     * adapters.
     */
    private fun fillContactAndAccount() {
        val mediosDeContacto = viewModel.licenciaCuentaBancariaResponse.mediosDeContacto
        binding.etMail.setText(mediosDeContacto.email)
        if (!mediosDeContacto.telefonoFijo.isNullOrEmpty()) {
            // Derives the area code from the stored fixed number: a leading "2" gives "2", a
            // leading "0" gives "", and any other digit gives the first two characters. Examples:
            // "221234567" gives "2" and "322123456" gives "32".
            val code =
                if (mediosDeContacto.telefonoFijo.substring(0, 1) != "2") {
                    if (mediosDeContacto.telefonoFijo.substring(0, 1) == "0") {
                        ""
                    } else {
                        mediosDeContacto.telefonoFijo.substring(0, 2)
                    }
                } else {
                    "2"
                }
            selectAreaCode(code)
        }
        val cuentaBancaria = viewModel.licenciaCuentaBancariaResponse.cuentaBancaria
        // Bank and account type are matched by the items' toString against the saved names; a
        // missing name or no match selects the placeholder at 0.
        binding.spinnerBanco.setSelection(
            findSpinnerPosition(
                binding.spinnerBanco, cuentaBancaria.nombreDeBanco ?: ""
            )
        )
        binding.spinnerTipoCuenta.setSelection(
            findSpinnerPosition(
                binding.spinnerTipoCuenta, cuentaBancaria.nombreDeTipoDeCuentaBancaria ?: ""
            )
        )
        binding.etAccountNumber.setText(cuentaBancaria.numeroDeCuenta)
    }


    /**
     * The host activity must implement FragmentInteractionListener, or attaching throws a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = PaymentFormBinding.inflate(inflater, container, false)
        val view = binding.root
        // An already paid licence ("pagada") is not editable. The fragment shows
        // error_trans_licence, pops itself off the back stack and returns the view before the
        // dialog and toolbar title are set.
        if (ARG_DETALLELICENCIA.tipoPantalla == "pagada") {
            SidebarActivity.helper.showLoading(false)
            ErrorDialog().createMessageDialog(requireContext(), requireContext().getString(R.string.error_trans_licence)).show()
            fragmentManager?.popBackStack()
            return view
        }
        dialog = ErrorDialog().createDialog(context)
        SidebarActivity.helper.setToolbarTitle("Pago por depósito")
        return view
    }


    /**
     * Undoes the toolbar title set in onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        SidebarActivity.helper.resetToolbarTitle()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
        }

    }

    override fun onStart() {
        super.onStart()
        // nroFormulario is stored on the view model here, and sendData reads it later as the form
        // number of the request.
        viewModel.nroFormulario = ARG_DETALLELICENCIA.numero.toString()
        binding.btnUpdate.text = "Guardar solicitud"
        // The screen type chooses the analytics path. A payment change whose current method is
        // bank transfer also sets licenciaRequired, which makes the Success branch below load the
        // saved account into the form.
        val origin = when (ARG_TIPOPANTALLA) {
            "solicitudPago" -> {
                "LicenciasMedicas/DetalleLicencia/PagoLicencia"
            }
            "modificacionPago" -> {
                val detalle = ARG_DETALLELICENCIA
                if (detalle.medioDePago == AppConfig.PaymentMethod.transferencia_bancaria.label) {
                    viewModel.licenciaRequired = true
                }
                "LicenciasMedicas/DetalleLicencia/ModificacionPagoLicencia"
            }
            else -> ""
        }
        val currentSession = SessionState
        // Analytics user type: "FALSO" when the login status is "FALSO", otherwise "Afiliado" for
        // platform "1", "Carga" for "2" and "FALSO" for anything else.
        val version =
            if (currentSession.getLoginStatus() != "FALSO"){
                when (currentSession.getPlatform()) {
                    "1" -> "Afiliado"
                    "2" -> "Carga"
                    else -> "FALSO"
                }
            } else "FALSO"
        sendAnalyticsScreen((context as SidebarActivity), origin, version)
        // A stored fixed number of "0" is left out. A missing persona makes the nullable equals
        // return false, so the field is set to "".
        if (!currentSession.persona?.mediosDeContacto?.telefonoFijo.equals("0")) {
            binding.etFixedPhone.setText(
                currentSession.persona?.mediosDeContacto?.telefonoFijo ?: ""
            )
        }
        binding.etMail.setText(currentSession.persona?.mediosDeContacto?.email)
        binding.etMobile.setText(currentSession.persona?.mediosDeContacto?.telefonoMovil ?: "")

        // A new observer is registered each time onStart runs, tied to the view lifecycle. Loading
        // shows the spinner overlay, and Failure shows error_servicios and leaves the screen.
        viewModel.init().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    SidebarActivity.helper.showLoading(false)
                    // The order matters. The adapters must exist before fillContactAndAccount
                    // searches them for the saved area code, bank and account type. The licence's
                    // account is loaded (and filled in) only when licenciaRequired.
                    setupAreaCodes()
                    setupBancos()
                    setupTipoCuenta()
                    if (viewModel.licenciaRequired) fillContactAndAccount()
                }

                is Result2.Failure -> {
                    SidebarActivity.helper.showLoading(false)
                    ErrorDialog().createMessageDialog(requireContext(), requireContext().getString(R.string.error_servicios)).show()
                    // The pop is queued in runOnCommit of an empty transaction, so it happens only
                    // once that transaction has been executed.
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.runOnCommit { activity?.supportFragmentManager?.popBackStack() }?.commit()
                }

                is Result2.Loading -> {

                    SidebarActivity.helper.showLoading(true)
                }
            }
        }
        binding.btnUpdate.setOnClickListener { view -> onButtonClick(view) }
    }

    /**
     * Disabling the button first blocks repeated taps. It is re-enabled here when there is no
     * network or validation fails. On the path to sendData it stays disabled unless submitForm or
     * a failed send turns it back on.
     */
    private fun onButtonClick(v: View) {
        binding.btnUpdate.setEnabled(false)
        if (!isNetworkAvailable(requireContext())) {
            val dialogHelper = ErrorDialog().createMessageDialog(requireContext(), getString(R.string.error_internet))
            dialogHelper.show()
            binding.btnUpdate.setEnabled(true)
        } else if (validateAll() === true) {
            binding.btnUpdate.setEnabled(true)
        } else {
            // With validation passed, all field tints and error texts are reset to neutral before
            // submitForm, which can show the phone errors again through validateFijo.
            binding.txtErrorBank.visibility = View.GONE
            binding.txtErrorAccountType.visibility = View.GONE
            var hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etMail.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorEmail.visibility = View.GONE

            hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etAccountNumber.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorAccountNumber.visibility = View.GONE

            hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etMobile.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorMobile.visibility = View.GONE

            hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etFixedPhone.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorPhone.visibility = View.GONE

            submitForm()
        }
    }

    /**
     * Selects the spinner item equal to code, then puts the stored fixed number without that
     * prefix into the field. Example: "322123456" with code "32" leaves "2123456". With code "" no
     * item matches, the spinner is left as it is, and removePrefix keeps the whole number. A
     * stored "0" for either phone becomes an empty field.
     */
    private fun selectAreaCode(code: String) {
        for (i in 0 until binding.spinnerAreaCode.adapter.count) {
            if (binding.spinnerAreaCode.adapter.getItem(i) == code) {
                binding.spinnerAreaCode.setSelection(i)
            }
        }
        val phone =
            viewModel.licenciaCuentaBancariaResponse.mediosDeContacto.telefonoFijo.removePrefix(
                code
            )
        if (phone == "0") {
            binding.etFixedPhone.setText("")
        } else {
            binding.etFixedPhone.setText(phone)
        }
        if (viewModel.licenciaCuentaBancariaResponse.mediosDeContacto.telefonoMovil == "0") binding.etMobile.setText(
            ""
        )
        else binding.etMobile.setText(viewModel.licenciaCuentaBancariaResponse.mediosDeContacto.telefonoMovil)
    }

    /**
     * Passes when the fixed field is non-blank and enabled, or when the mobile is non-blank; &&
     * binds tighter than ||. On failure both fields turn red with a single message.
     */
    private fun validateAtLeastOnePhone(): Boolean {
        var errores = false
        if (!(binding.etFixedPhone.text.toString().trim().isNotEmpty() && binding.etFixedPhone.isEnabled || binding.etMobile.text.toString().trim().isNotEmpty())) {
            var hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.rojo2))
            binding.etMobile.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.etFixedPhone.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorPhone.text = "Ingresar al menos un teléfono"
            binding.txtErrorPhone.visibility = View.VISIBLE
            errores = true
        } else {
            var hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etMobile.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.etFixedPhone.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorPhone.visibility = View.GONE
        }
        return errores
    }

    // TELEFONO CON CODIGO DE AREA INVALIDO
    private fun validateFijoLength(): Boolean {
        // With an area code chosen, the code and the trimmed fixed number must total 9 characters.
        // Examples: "2" plus "21234567" and "32" plus "2123456" both give 9. "32" with an empty
        // field gives 2 and fails, so choosing an area code requires a fixed number.
        var mensaje = false
        if (selectedArea != "0" && selectedArea != "--") {
            if ((binding.etFixedPhone.text.toString()
                    .trim().length + selectedArea!!.length) != 9
            ) {
                var hex =
                    Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.rojo2))
                binding.etFixedPhone.background.setColorFilter(
                    Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
                )
                binding.txtErrorPhone.text = requireContext().getString(R.string.telefono_invalido)
                binding.txtErrorPhone.visibility = View.VISIBLE
                mensaje = true
            } else {
                var hex =
                    Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
                binding.etFixedPhone.background.setColorFilter(
                    Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
                )
                binding.txtErrorPhone.visibility = View.GONE
            }
        } else {
            var hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etFixedPhone.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorPhone.visibility = View.GONE
        }
        return mensaje
    }

    /**
     * An empty email is reported as required but keeps the gris2 tint. A non-empty address that
     * isValidEmail rejects turns red with "Email no es válido".
     */
    private fun validateMail(): Boolean {
        var mensaje = false
        if (binding.etMail.text.toString() == "") {
            var hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etMail.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorEmail.text = "Este dato es necesario"
            binding.txtErrorEmail.visibility = View.VISIBLE
            mensaje = true
        } else if (isValidEmail(binding.etMail.text.toString()) === false) {
            var hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.rojo2))
            binding.etMail.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorEmail.text = "Email no es válido"
            binding.txtErrorEmail.visibility = View.VISIBLE
            mensaje = true
        } else {
            var hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etMail.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorEmail.visibility = View.GONE
        }
        return mensaje
    }

    /**
     * The account number must be non-empty and at most 15 characters. Example: 16 digits fails, 15
     * passes. Content and format are not checked here.
     */
    private fun validateCuenta(): Boolean {
        var mensaje = false
        if (binding.etAccountNumber.text.toString() == "" || binding.etAccountNumber.text.toString().length == 0 || binding.etAccountNumber.text.toString().length > 15) {
            var hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.rojo2))
            binding.etAccountNumber.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorAccountNumber.visibility = View.VISIBLE
            mensaje = true
        } else {
            var hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etAccountNumber.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorAccountNumber.visibility = View.GONE
        }
        return mensaje
    }

    /**
     * Rejects a typed fixed number when no area code is chosen ("0" or "--"). Blanks are trimmed,
     * so a field of only spaces counts as empty.
     */
    private fun validateAreaCodeSelected(): Boolean {
        var mensaje = false
        if ((selectedArea == "0" || selectedArea == "--") && binding.etFixedPhone.text.toString()
                .trim().length != 0
        ) {
            var hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.rojo2))
            binding.etFixedPhone.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorPhone.text = requireContext().getString(R.string.telefono_invalido)
            binding.txtErrorPhone.visibility = View.VISIBLE
            mensaje = true
        } else {
            var hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etFixedPhone.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorPhone.visibility = View.GONE
        }
        return mensaje
    }

    /**
     * Applies only when no area code is chosen: then the trimmed mobile must be exactly 9
     * characters. The length==0 test is already covered by !=9, so an empty mobile with no area
     * code fails here.
     */
    private fun validateMovil(): Boolean {
        var mensaje = false
        if (((binding.etMobile.text.toString()
                .trim().length != 9 || binding.etMobile.text.toString().trim().length == 0) && (selectedArea == "0" || selectedArea == "--"))
        ) {
            var hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.rojo2))
            binding.etMobile.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorMobile.text = requireContext().getString(R.string.telefono_invalido)
            binding.txtErrorMobile.visibility = View.VISIBLE
            mensaje = true
        } else {
            var hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etMobile.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorMobile.visibility = View.GONE
        }
        return mensaje
    }

    /**
     * Despite its name, this checks the mobile field. Empty passes. Otherwise the trimmed text
     * must be 9 characters long, the untrimmed text must match the numeric regex, and the first
     * digit must be 2 or more. Example: "912345678" passes, "112345678" fails on the first digit,
     * and "91234567" fails on length.
     */
    private fun validateFijoFormat(): Boolean {
        var mensaje = false
        if (binding.etMobile.text.toString().trim().length == 0) {
            var hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etMobile.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorMobile.visibility = View.GONE
        } else if (binding.etMobile.text.toString().trim().length != 9 || !Regex("-?\\d+(\\.\\d+)?").matches(binding.etMobile.text.toString()) || (binding.etMobile.text.toString()
                .trim().substring(0, 1).toInt() < 2)
        ) {
            var hex = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.rojo2))
            binding.etMobile.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorMobile.text = requireContext().getString(R.string.telefono_invalido)
            binding.txtErrorMobile.visibility = View.VISIBLE
            mensaje = true
        } else {
            var hex =
                Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.gris2))
            binding.etMobile.background.setColorFilter(
                Color.parseColor("#${hex}"), PorterDuff.Mode.SRC_ATOP
            )
            binding.txtErrorMobile.visibility = View.GONE
        }
        return mensaje
    }

    override fun onStop() {
        super.onStop()
        paused = true
    }

    /**
     * Builds the request from the current form. The bank and account-type codes come from the view
     * model lists at the spinners' positions, which relies on the placeholders inserted at index 0
     * by the setup methods. The trailing Boolean is true for a payment change.
     */
    fun sendData() {
        viewModel.sendData(
            PaymentRequest(
                ApiCredentials(
                    SessionState.getExtra(),
                    SessionState.getAppVersion()
                ),
                viewModel.nroFormulario, BankAccount(
                    viewModel.bancosHomologados[binding.spinnerBanco.selectedItemPosition].codigo.toString(),
                    viewModel.tiposDeCuentasBancarias[binding.spinnerTipoCuenta.selectedItemPosition].codigo,
                    binding.etAccountNumber.text.toString()
                ), ContactInfo(
                    if (binding.spinnerAreaCode.selectedItem != "--") binding.spinnerAreaCode.selectedItem.toString() + binding.etFixedPhone.text.toString() else "",
                    binding.etMobile.text.toString(),
                    binding.etMail.text.toString()
                )
            ), ARG_TIPOPANTALLA == "modificacionPago"
        ).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    SidebarActivity.helper.showLoading(false)

                    // ejecucionExitosa is compared as the string "true"; any other value shows
                    // error_servicios_actualizar.
                    if (result.value.ejecucionExitosa == "true") {
                        ErrorDialog().createActionDialog(
                            requireContext(),
                            requireContext().getString(R.string.solicitud_exito),
                            getString(R.string.volver_home)
                        )
                        { Navigator.goHome(requireContext()) }.show()
                    } else {
                        ErrorDialog().createMessageDialog(requireContext(), requireContext().getString(R.string.error_servicios_actualizar))
                            .show()
                    }
                }

                is Result2.Failure -> {
                    // The HTTP error body is read as text; a non-HTTP failure or an empty body
                    // gives "", which never contains the FaultCode marker.
                    val errorBody = (result.exception as? HttpException)?.response()?.errorBody()?.string() ?: ""
                    // On this FaultCode the screen type is switched to "modificacionPago" and the
                    // same form is sent again, now with the change flag set to true. The loading
                    // state and the disabled button stay as they are for the retry.
                    if (errorBody.contains("\"FaultCode\":20002")) {
                        ARG_TIPOPANTALLA = "modificacionPago"
                        sendData()
                    } else {
                        binding.btnUpdate.isEnabled = true
                        SidebarActivity.helper.showLoading(false)
                        ErrorDialog().createMessageDialog(requireContext(), requireContext().getString(R.string.error_servicios_actualizar)).show()
                    }
                }

                is Result2.Loading -> SidebarActivity.helper.showLoading(true)
            }
        }
    }


    /**
     * Returns the live list that the area spinner adapter displays, so indices match spinner
     * positions.
     */
    fun getCodigosList(): MutableList<String> {
        return codigos
    }

    fun setSelectedArea(selected: String?) {
        selectedArea = selected
    }

    /**
     * Carries no members; onAttach only checks that the host implements it.
     */
    interface FragmentInteractionListener {
    }

    /**
     * Returns the first position whose item toString equals value, and 0 when nothing matches. In
     * these spinners, 0 is the placeholder or "--".
     */
    private fun findSpinnerPosition(spinner: Spinner, value: String): Int {
        for (x in 0 until spinner.count) {
            if (spinner.getItemAtPosition(x).toString() == value) return x
        }
        return 0
    }

    fun selectAreaCodeFromContacts() {
        // Without a session persona or a non-empty fixed number, the "--" entry is selected.
        // Otherwise it uses the same prefix rule as fillContactAndAccount, but as an Int,
        // where 0 means no code.
        if (SessionState.persona?.mediosDeContacto?.telefonoFijo.isNullOrEmpty()) {
            binding.spinnerAreaCode.setSelection(0)
            return
        }
        // Parsed as an Int, two leading digits "32" become 32 and compare with the code strings
        // through toString. A leading "2" gives 2, and a leading "0" gives 0, which means no code.
        var areaCode = if (SessionState.persona?.mediosDeContacto?.telefonoFijo!!.substring(0, 1) != "2") {
            if (SessionState.persona?.mediosDeContacto?.telefonoFijo!!.substring(0, 1) == "0") {
                0
            } else {
                SessionState.persona?.mediosDeContacto?.telefonoFijo!!.substring(0, 2)
                    .toInt()
            }
        } else {
            2
        }
        // mlist copies codigos in order, so position is the index of the matching code in the
        // adapter. It stays 0, the "--" entry, when no code matches. Example: "221234567" selects
        // the position of "2".
        var mlist = arrayListOf<String>()
        var position = 0
        if (areaCode != 0) {
            for (code in codigos) {
                mlist.add(code)
                if (code != "--") {
                    if (code == areaCode.toString()) {
                        position = mlist.size - 1
                    }
                }
            }
            binding.spinnerAreaCode.setSelection(position)
            // The stored number carries its area code, which the spinner now shows: the field
            // keeps the number without it, as selectAreaCode does.
            binding.etFixedPhone.setText(SessionState.persona?.mediosDeContacto?.telefonoFijo!!.removePrefix(areaCode.toString()))
        } else {
            // A leading "0" selects "--" and leaves the fixed field with the full number that
            // onStart put there.
            binding.spinnerAreaCode.setSelection(0)
        }
    }

}
