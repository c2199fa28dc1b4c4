/*
 * Fills the licence detail from the LicenciaDetalleApi given to newInstance, choosing what to show
 * from the two-digit state code and the payment method. Status, dates, documents and payment are
 * drawn from the licence at once. The bank account and the agreement (getConvenioSil) come later
 * from EstadoLicenciaMedicaViewModel and change the layout when they arrive. A Timer animates the
 * stepper bar and is cancelled with the view. Every onward screen is opened through open, which
 * checks the connection and replaces this one on the back stack.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import apigee.api.ApiClient
import app.adapter.LicenciaDetalleAdapter
import app.binding.FragmentEstadoLicenciaMedicaBinding
import app.licencias.MessageListener
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.ErrorDialog
import app.util.Result2
import app.util.checkInternetConnection
import app.util.getUserType
import app.util.sendAnalyticsScreen
import arguments.ARG_DETALLELICENCIA
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.licencias.view.dialogs.InformacionBancariaDialog
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import kotlinx.coroutines.launch
import licencias.viewmodel.EstadoLicenciaMedicaViewModel
import licencias.viewmodel.EstadoLicenciaMedicaViewModelFactory
import model.PendingDocument
import rentabex.cla.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * The status of one medical licence, opened from the licence list: its state and dates, what it
 * still needs (pending documents, a bank account), how it is paid (the account or the branch) and
 * its instalments, each of whose liquidation PDF opens in a viewer.
 */
class EstadoLicenciaMedicaFragment : Fragment(), LicenciaDetalleAdapter.OnVerDetalleListener, MessageListener {

    private var _binding: FragmentEstadoLicenciaMedicaBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned only by newInstance. A fragment created any other way fails on its first read in
     * onViewCreated.
     */
    private lateinit var licencia: LicenciaDetalleApi

    /** Advances the stepper's bar; cancelled by ProgressTickTask once the bar reaches its target. */
    var progressTimer: Timer? = null

    private val viewModel: EstadoLicenciaMedicaViewModel by viewModels {
        EstadoLicenciaMedicaViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    /**
     * Dates arrive as year-month-day and are shown as day/month/year.
     */
    private val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale("es", "CL"))
    private val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale("es", "CL"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SidebarActivity.setTitleText(getString(R.string.detalle_de_licencia))
        _binding = FragmentEstadoLicenciaMedicaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These four steps read only the licence. The two loads answer later and fill in the
        // account and agreement parts.
        showStatus()
        showDates()
        showPendingDocuments()
        showPayment()
        loadBankAccount()
        loadAgreement()
    }

    override fun onResume() {
        super.onResume()
        // Runs again each time the screen comes back to the front, so the title and the analytics
        // screen view follow it.
        SidebarActivity.setTitleText(getString(R.string.detalle_de_licencia))
        sendAnalyticsScreen(requireActivity(), getString(R.string.detalle_de_licencia), getUserType())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the timer here stops its task from ticking after the view and its binding are
        // gone.
        progressTimer?.cancel()
        _binding = null
    }

    private fun showStatus() = with(binding) {
        val codigo = licencia.estadoDeLicenciaMedica.codigo
        stepper.titleText.text = getString(R.string.detalle_de_licencia)
        stepper.stepText.text = getString(R.string.numero_licencia, licencia.numero.toString())
        stepper.detailText.text = licencia.tipoDeLicencia
        // Back from the stepper pops the top entry of the activity's back stack.
        stepper.backButton.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        stepper.closeIcon.visibility = View.GONE
        licenseStatusText.text = licencia.estadoDeLicenciaMedica.descripcion
        statusTitleText.text = licencia.estadoDeLicenciaMedica.descripcion
        statusDetailText.text = getString(statusDetail(codigo))
        // Codes 03, 04, 05, 08, 09 and 13 get the negative card. Every other code, unknown ones
        // included, gets the positive card.
        stateBackgroundLayout.setBackgroundResource(
            if (codigo in listOf("03", "04", "05", "08", "09", "13")) R.drawable.info_licenses_card_negative
            else R.drawable.info_licenses_card_positive
        )
        // Appeals are offered for 04, 05, 08 and 09 only, so 03 and 13 get the negative card
        // without an appeals block.
        appealsLayout.visibility = if (codigo in listOf("04", "05", "08", "09")) View.VISIBLE else View.GONE
        // The bar fills up to the licence's place in its process: received, resolved, in payment, paid.
        val total = Ref.IntRef().apply { element = progressOf(codigo) }
        // The target is progressOf(codigo); for example, code "11" gives 75. The tick counter
        // starts at 0 and is shared with the task that moves the bar toward the target.
        val tick = Ref.IntRef()
        stepper.progressBar.progress = 0
        // The task first runs immediately and then every 10 ms on the Timer's own thread, until it
        // or onDestroyView cancels the timer.
        progressTimer = Timer().apply { schedule(ProgressTickTask(tick, binding, total, this@EstadoLicenciaMedicaFragment), 0, 10) }
    }

    private fun showDates() = with(binding) {
        issueDateText.text = date(licencia.fechaEmision)
        receptionDateText.text = date(licencia.fechaRecepcion)
        // The start and end of the rest period each pass through date(), and the duration is
        // formatted as it comes.
        reposePeriodText.text = getString(R.string.lic_periodo_reposo, date(licencia.reposo.fechaDeInicio), date(licencia.reposo.fechaDeTermino))
        leaveDaysText.text = getString(R.string.lic_dias_reposo, licencia.reposo.duracion)
    }

    private fun showPendingDocuments() = with(binding) {
        // Each pending step keeps its code and description for the documents screen.
        val pending = licencia.gestionesPendientes.map { PendingDocument(it.codigo, it.descripcion) }
        if (pending.isEmpty()) {
            pendingDocsText.text = getString(R.string.lic_sin_documentos_pendientes)
        } else {
            // Lists one step per line, using its glosa when there is one and its description
            // otherwise.
            pendingDocsText.text = licencia.gestionesPendientes.joinToString("\n") { it.glosa ?: it.descripcion }
        }
        // The documents screen shows the upload page when something is pending and the requests
        // already sent otherwise.
        uploadDocumentsButton.setOnClickListener {
            // The third argument is 1 when nothing is pending and 0 otherwise.
            open(DocumentosLicenciaMedicaFragment(licencia, pending, if (pending.isEmpty()) 1 else 0),
                getString(R.string.documentos_licencia_medica), "DocumentosLicenciaMedicaFragment")
        }
    }

    private fun showPayment() = with(binding) {
        val codigo = licencia.estadoDeLicenciaMedica.codigo
        // Codes 12 and 13 count as closed: they hide the transfer offer here and the account entry
        // in showAccountEntry.
        val paid = codigo == "12" || codigo == "13"
        // A transfer is recognised when the payment method text starts with "transferencia" in any
        // letter case, so an empty method is not a transfer.
        val transfer = licencia.medioDePago.lowercase(Locale.getDefault()).startsWith("transferencia")
        // With no instalments the whole payment block is hidden. Otherwise it shows the total
        // subsidy and one row per instalment, and each row reports "see detail" back through
        // onVerDetalle.
        if (licencia.cuotas.isEmpty()) {
            paymentInfoLayout.visibility = View.GONE
        } else {
            paymentInfoLayout.visibility = View.VISIBLE
            paymentInfoText.text = getString(R.string.lic_monto_subsidio, licencia.valorTotalDelSubsidio.toString())
            paymentsRecycler.layoutManager = LinearLayoutManager(requireContext())
            paymentsRecycler.adapter = LicenciaDetalleAdapter(licencia, this@EstadoLicenciaMedicaFragment)
        }
        infoPaymentButton.setOnClickListener {
            InformacionBancariaDialog(
                getString(R.string.lic_info_pago_titulo),
                getString(R.string.lic_info_pago_detalle),
                getString(R.string.lic_info_pago_nota)
            ).show(childFragmentManager, "InformacionBancariaDialog")
        }
        moreInfoButton.setOnClickListener {
            // ARG_DETALLELICENCIA is a shared value assigned just before the open, because
            // LicenciasCuotasPagoFragment is created without arguments.
            ARG_DETALLELICENCIA = licencia
            open(LicenciasCuotasPagoFragment(), getString(R.string.detalle_de_licencia), "LicenciasCuotasPagoFragment")
        }
        // For example, code "11" with a cheque method shows the request button. Code "11" paid by
        // transfer, or any other code, hides it.
        requestPaymentButton.visibility = if (codigo == "11" && !transfer) View.VISIBLE else View.GONE
        requestPaymentButton.setOnClickListener {
            open(SolicitudPagoFragment.newInstance(licencia, licencia.tipoPantalla), getString(R.string.ingreso_datos_bancarios), "SolicitudPagoFragment")
        }
        // The cash or cheque block needs a method that is neither a transfer nor empty. The
        // transfer offer below only needs a non-transfer method, empty included, and a code other
        // than 12 or 13.
        cashChequePaymentLayout.visibility = if (!transfer && licencia.medioDePago.isNotEmpty()) View.VISIBLE else View.GONE
        transferLayout.visibility = if (!transfer && !paid) View.VISIBLE else View.GONE
        transferButton.setOnClickListener {
            open(
                PagoTransferenciaFragment(
                    licencia.numero.toString(), this@EstadoLicenciaMedicaFragment, false,
                    getString(R.string.lic_pago_transferencia), getString(R.string.lic_solicitar_transferencia)
                ),
                getString(R.string.lic_pago_transferencia), "PagoTransferenciaFragment"
            )
        }
        // The WhatsApp block is always hidden on this screen.
        whatsAppLayout.visibility = View.GONE
    }

    /**
     * A licence paid by transfer shows its account and lets the member change it; one without an
     * account offers to enter one.
     */
    private fun loadBankAccount() {
        // Loading turns the sidebar spinner on, and each later result turns it off before changing
        // the account part.
        viewModel.getBankData(licencia.numero.toString()).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.setLoadingVisible(true)
                is Result2.Failure -> {
                    SidebarActivity.setLoadingVisible(false)
                    // Any failure, not only a missing account, leads to the entry offer.
                    showAccountEntry()
                }
                is Result2.Success -> {
                    SidebarActivity.setLoadingVisible(false)
                    val cuenta = result.value.cuentaBancaria
                    binding.accountEntryLayout.visibility = View.GONE
                    binding.editPaymentLayout.visibility = View.VISIBLE
                    binding.accountSeparator.visibility = View.VISIBLE
                    // A missing bank name or account type becomes an empty string in the text, and
                    // the account number is passed as it comes.
                    binding.bankNameText.text = getString(
                        R.string.lic_cuenta_bancaria, cuenta.nombreDeBanco ?: "", cuenta.nombreDeTipoDeCuentaBancaria ?: "", cuenta.numeroDeCuenta
                    )
                    binding.editAccountText.setOnClickListener {
                        // Editing opens the payment form with screen type "modificacionPago".
                        // Account entry uses "solicitudPago", and the request button uses the
                        // licence's own tipoPantalla.
                        open(SolicitudPagoFragment.newInstance(licencia, "modificacionPago"), getString(R.string.ingreso_datos_bancarios), "SolicitudPagoFragment")
                    }
                }
            }
        }
    }

    private fun showAccountEntry() = with(binding) {
        val codigo = licencia.estadoDeLicenciaMedica.codigo
        editPaymentLayout.visibility = View.GONE
        accountSeparator.visibility = View.GONE
        // For codes 12 and 13 the entry offer is also hidden, which leaves the account part empty.
        accountEntryLayout.visibility = if (codigo == "12" || codigo == "13") View.GONE else View.VISIBLE
        enterAccountButton.setOnClickListener {
            open(SolicitudPagoFragment.newInstance(licencia, "solicitudPago"), getString(R.string.ingreso_datos_bancarios), "SolicitudPagoFragment")
        }
    }

    private fun loadAgreement() {
        // Loading leaves the agreement block as it is. A success shows it only when convenio is
        // true, and a failure hides it.
        viewModel.getConvenioSil(licencia.numero).observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                binding.agreementLayout.visibility = if (result.value.result.convenio) View.VISIBLE else View.GONE
            } else if (result is Result2.Failure) {
                binding.agreementLayout.visibility = View.GONE
            }
        }
    }

    /** An instalment's "see detail": its liquidation PDF. */
    override fun onVerDetalle(folio: String, codigoSucursal: String, numeroCuota: String) {
        // The loading indicator is turned on before the coroutine starts. The coroutine runs in
        // the view's lifecycle scope, so it is cancelled if the view is destroyed.
        SidebarActivity.helper.showLoading(true)
        viewLifecycleOwner.lifecycleScope.launch { goToPdfCoroutine(folio, codigoSucursal, numeroCuota) }
    }

    /** Downloads the liquidation off the main thread; PdfDownloadTask hands it to a viewer. */
    fun goToPdf(folio: String, sucursal: String, cuota: String, activity: SidebarActivity) {
        PdfDownloadTask(folio, sucursal, cuota, activity, this).execute()
    }

    override fun onError(message: String) {
        // Messages reported through MessageListener appear in the generic error dialog with their
        // own text.
        ErrorDialog().createUpsDialog(requireContext(), message).show()
    }

    private fun open(fragment: Fragment, tag: String, backStackName: String) {
        // With no connection nothing opens. Otherwise the new screen replaces this one in
        // R.id.mainfragment, and back returns here with a new view.
        if (!requireContext().checkInternetConnection()) return
        (requireActivity() as SidebarActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.mainfragment, fragment, tag)
            .addToBackStack(backStackName)
            .commit()
    }

    private fun date(value: String): String =
        try { outputFormat.format(inputFormat.parse(value)!!) } catch (e: Exception) { value }

    /**
     * statusDetail falls back to llmm_estado_pendiente_1 for any code outside 01 to 13. progressOf
     * gives 100 for 12, 13 and any unknown code, so an unrecognised state draws a full bar; for
     * example, "07" maps to recepcionada_3 and 25.
     */
    companion object {
        /**
         * The only place licencia is assigned, since the fragment itself is built with no
         * arguments.
         */
        fun newInstance(licencia: LicenciaDetalleApi) = EstadoLicenciaMedicaFragment().apply { this.licencia = licencia }

        /** The explanation of each state (R.string.llmm_estado_*). */
        fun statusDetail(codigo: String): Int = when (codigo) {
            "01" -> R.string.llmm_estado_recepcionada_1
            "02" -> R.string.llmm_estado_en_espera_1
            "03" -> R.string.llmm_estado_en_espera_3
            "04" -> R.string.llmm_estado_pendiente_4
            "05" -> R.string.llmm_estado_pendiente_6
            "06" -> R.string.llmm_estado_pendiente_7
            "07" -> R.string.llmm_estado_recepcionada_3
            "08" -> R.string.llmm_estado_pendiente_8
            "09" -> R.string.llmm_estado_pendiente_9
            "10" -> R.string.llmm_estado_proceso_pago_1
            "11" -> R.string.llmm_estado_proceso_pago_2
            "12" -> R.string.llmm_estado_pagada_1
            "13" -> R.string.llmm_estado_prescrita_1
            else -> R.string.llmm_estado_pendiente_1
        }

        /** How far the licence has gone, out of 100: received, in review, resolved, in payment, paid. */
        fun progressOf(codigo: String): Int = when (codigo) {
            "01", "07" -> 25
            "02", "03", "04", "05", "06", "08", "09" -> 50
            "10", "11" -> 75
            else -> 100
        }
    }
}
