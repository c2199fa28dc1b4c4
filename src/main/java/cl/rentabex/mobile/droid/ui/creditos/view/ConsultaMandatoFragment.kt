/*
 * Lets the member view and change the bank account that receives their excess payments. loadForm
 * fetches the banks, the account types and the current mandate one after another on the IO
 * dispatcher. It then fills two spinners, each led by a placeholder entry, and preselects the
 * mandate's values. sendMandate checks every field, saves the mandate and hands the outcome to a
 * success or failure screen added on top of this one. Both network steps run in the view's
 * lifecycle scope and toggle the shared loading indicator.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import apigee.api.ApiResponse
import app.api.BancosApi
import app.api.CuentasBancariasApi
import app.binding.FragmentConsultaMandatoBinding
import app.mandate.MandateQuery
import app.mandate.MandateSave
import app.savingsaccounts.SpinnerAdapter
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.formatCurrency
import app.util.formatRut
import app.util.isNetworkAvailable
import app.util.isValidEmail
import cl.rentabex.mobile.droid.data.mfp.micuenta.service.TipoDeCuentaBancaria
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mandate.PexMandato
import model.Banco
import org.json.JSONArray
import org.json.JSONObject
import rentabex.cla.R

/**
 * Excess payments: the bank account the member's balance in favour is paid into. The mandate in
 * force fills the form; sending it saves the mandate, and the outcome opens the success or the
 * failure screen.
 */
class ConsultaMandatoFragment : Fragment() {

    private var _binding: FragmentConsultaMandatoBinding? = null
    private val binding get() = _binding!!

    /**
     * Shown in the stepper header; 0 when the argument is missing.
     */
    private var montoExceso = 0
    /**
     * Index 0 is always the placeholder added in loadForm, so a spinner position indexes these
     * lists directly.
     */
    private var bancos: List<Banco> = emptyList()
    private var tiposCuenta: List<TipoDeCuentaBancaria> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        montoExceso = arguments?.getInt(ARG_MONTO_EXCESO) ?: 0
        // While the fragment is started, back pops this screen off the activity's back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (context as SidebarActivity).supportFragmentManager.popBackStack()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConsultaMandatoBinding.inflate(inflater, container, false)
        SidebarActivity.helper.setTitleText(getString(R.string.mis_pagos_excesos))
        binding.stepperMandato.titleText.text = getString(R.string.mis_pagos_excesos)
        binding.stepperMandato.detailText.text = formatCurrency(montoExceso)
        binding.textRut.text = formatRut(SessionState.appCode)
        val contacto = SessionState.persona?.mediosDeContacto
        binding.editTextEmail.setText(contacto?.email)
        // Keeps the last eight characters of the mobile number, the length sendMandate requires; a
        // shorter number is shown whole.
        binding.phoneNumber.setText(contacto?.telefonoMovil?.takeLast(8))
        // The whole row sends the form.
        binding.layoutActualizarMandato.setOnClickListener { sendMandate() }
        // The contact fields are already filled from the session; loadForm fills the rest.
        loadForm()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Banks, account types and the mandate in force, read off the main thread; a failed catalogue
     * opens the failure screen.
     */
    private fun loadForm() {
        SidebarActivity.helper.setLoadingVisible(true)
        // The context is captured before launching so the IO blocks do not call requireContext
        // themselves.
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            // The three calls run one after another, not in parallel, each waiting for the one
            // before.
            val bancosResponse = withContext(Dispatchers.IO) { BancosApi.fetchBancos(context, true) }
            val tiposResponse = withContext(Dispatchers.IO) { CuentasBancariasApi.fetchCuentasBancarias(context, true) }
            val mandatoResponse = withContext(Dispatchers.IO) { MandateQuery.queryMandate(context) }
            SidebarActivity.helper.setLoadingVisible(false)
            // The view may have been destroyed while the calls ran, and nothing is drawn in that
            // case.
            if (_binding == null) return@launch
            // Both catalogues are required. The mandate is optional, and a non-200 answer for it
            // just leaves the account fields empty.
            if (bancosResponse.code != 200 || tiposResponse.code != 200) {
                showFailure()
                return@launch
            }
            // The bank placeholder has code 0 and the account-type placeholder code "0", which
            // sendMandate treats as nothing chosen.
            bancos = listOf(Banco(getString(R.string.cred_elegir_banco), 0, null)) +
                parse(JSONObject(bancosResponse.body).getJSONArray("bancos"), Banco::class.java)
            tiposCuenta = listOf(TipoDeCuentaBancaria("0", getString(R.string.cred_elegir_tipo_de_cuenta))) +
                parse(JSONObject(tiposResponse.body).getJSONArray("tiposDeCuentasBancarias"), TipoDeCuentaBancaria::class.java)
            binding.spinnerBanco.adapter = SpinnerAdapter(context, R.layout.spinner_text, bancos.map { it.descripcion })
            binding.spinnerTipoCuenta.adapter = SpinnerAdapter(context, R.layout.spinner_text, tiposCuenta.map { it.descripcion })
            // Gson reads the body into the mandate model before the form is filled from it.
            if (mandatoResponse.code == 200) fillMandate(Gson().fromJson(mandatoResponse.body, PexMandato::class.java))
        }
    }

    private fun <T> parse(array: JSONArray, type: Class<T>): List<T> =
        (0 until array.length()).map { Gson().fromJson(array.get(it).toString(), type) }

    private fun fillMandate(mandato: PexMandato) {
        // A mandate that reports an error code fills nothing.
        if (mandato.codigoError != 0) return
        // A code that is not in the list gives -1 from indexOfFirst, which is coerced to 0 so the
        // placeholder stays selected.
        binding.spinnerBanco.setSelection(bancos.indexOfFirst { it.codigo == mandato.codBanco }.coerceAtLeast(0))
        binding.spinnerTipoCuenta.setSelection(tiposCuenta.indexOfFirst { it.codigo == mandato.tipoCuenta }.coerceAtLeast(0))
        // The account number is shown through toString.
        binding.editTextCuenta.setText(mandato.numeroCuenta.toString())
    }

    /**
     * Every field is checked in one pass, each marking its own error; only a complete form is sent.
     */
    private fun sendMandate() {
        // Without a network, nothing is checked or sent.
        if (!isNetworkAvailable(requireContext())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
            return
        }
        // getOrNull covers a spinner whose adapter is not set yet, as before loadForm has
        // finished.
        val banco = bancos.getOrNull(binding.spinnerBanco.selectedItemPosition)
        val tipo = tiposCuenta.getOrNull(binding.spinnerTipoCuenta.selectedItemPosition)
        val cuenta = binding.editTextCuenta.text.toString()
        val email = binding.editTextEmail.text.toString().trim()
        val phone = binding.phoneNumber.text.toString()
        val bancoOk = banco != null && banco.codigo != 0
        val tipoOk = tipo != null && tipo.codigo != "0"
        // The account number must be digits only, at least one.
        val cuentaOk = cuenta.isNotEmpty() && cuenta.all { it.isDigit() }
        val emailOk = email.isValidEmail()
        // Exactly eight digits, matching the eight kept from the session number.
        val phoneOk = phone.length == 8 && phone.all { it.isDigit() }
        binding.errorBanco.visibility = if (bancoOk) View.GONE else View.VISIBLE
        binding.errorTipoCuenta.visibility = if (tipoOk) View.GONE else View.VISIBLE
        binding.errorNumeroCuenta.visibility = if (cuentaOk) View.GONE else View.VISIBLE
        binding.errorEmail.visibility = if (emailOk) View.GONE else View.VISIBLE
        binding.errorTelefonoIc.visibility = if (phoneOk) View.GONE else View.VISIBLE
        // All five checks have already set their error views, so every invalid field is marked at
        // once.
        if (!(bancoOk && tipoOk && cuentaOk && emailOk && phoneOk)) return

        SidebarActivity.helper.setLoadingVisible(true)
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            val response: ApiResponse = withContext(Dispatchers.IO) {
                // tipoOk has already proved tipo non-null, so !! cannot throw here.
                MandateSave.saveMandate(context, ID_PRODUCTO, tipo!!.codigo, cuenta, CANAL)
            }
            SidebarActivity.helper.setLoadingVisible(false)
            // Any code other than 200 is treated as a failure.
            if (response.code == 200) showSuccess() else showFailure()
        }
    }

    /**
     * The success screen is added over this fragment with a back stack entry, so back returns to
     * the form.
     */
    private fun showSuccess() {
        (context as SidebarActivity).supportFragmentManager.beginTransaction()
            .add(R.id.mainfragment, IngresoExitosoFragment(), getString(R.string.mis_pagos_excesos))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Also used when the catalogues fail to load in loadForm.
     */
    private fun showFailure() {
        (context as SidebarActivity).supportFragmentManager.beginTransaction()
            .add(
                R.id.mainfragment,
                IngresoFallidoFragment(
                    getString(R.string.inconvenientes),
                    getString(R.string.mis_pagos_excesos),
                    getString(R.string.mis_pagos_excesos),
                    getString(R.string.volver_home),
                    "home"
                ),
                getString(R.string.mis_pagos_excesos)
            )
            .addToBackStack(null)
            .commit()
    }

    companion object {
        private const val ARG_MONTO_EXCESO = "monto_exceso"
        /** The mandate covers the whole balance in favour, not one product of it. */
        private const val ID_PRODUCTO = 0
        private const val CANAL = "APP"

        /**
         * The amount travels as an Int argument that onCreate reads.
         */
        fun newInstance(montoExceso: Int) = ConsultaMandatoFragment().apply {
            arguments = Bundle().apply { putInt(ARG_MONTO_EXCESO, montoExceso) }
        }
    }
}
