/*
 * Shows one savings account's balance and offers a PDF statement of it, along one of two paths
 * that origen picks once in onCreateView. The daily path waits for the member to pick a period,
 * checks both dates and then asks for the statement. The four-monthly path first asks the service
 * whether a statement exists and only then wires its buttons. Each request returns LiveData from
 * the view model, and its Loading, Success and Failure states drive the shared loading indicator,
 * the error layout or openStatement. All inputs come from the arguments newInstance sets; two of
 * them are JSON strings turned into request objects.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import apigee.api.ApiClient
import app.binding.FragmentDailyMovementsBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.ui.credits.DailyMovementsViewModel
import app.ui.credits.DailyMovementsViewModelFactory
import app.util.PdfShareHelper
import app.util.Result2
import app.util.showDatePicker
import cl.rentabex.mobile.droid.data.apigee.model.creditos.MovimientosCuentaRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValidarCartolaRequest
import cl.rentabex.mobile.droid.ui.creditos.model.CartolaDiariaRequest
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import rentabex.cla.R
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Statements of one savings account: the daily statement for a period the member picks (origen
 * "movDiarios") or the four-monthly statement once the service confirms it is available (origen
 * "mov_cuatrimestral"). Each can be viewed or downloaded as a PDF.
 */
class DailyMovementsFragment : Fragment() {

    private var _binding: FragmentDailyMovementsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * folio and the branch and region codes go into the daily request. codigoCuenta names the PDF
     * and is shown in place of numeroCuenta when it is set.
     */
    private var numeroCuenta = ""
    private var montoDisponible = ""
    private var folio = 0
    private var codigoSucursal = ""
    private var codigoRegion = ""
    private var origen = ""
    private var codigoCuenta = ""
    /**
     * Filled in onCreate from the JSON arguments, so the fragment must be created through
     * newInstance before the four-monthly path can use them.
     */
    private lateinit var validarCartola: ValidarCartolaRequest
    private lateinit var movimientosCuenta: MovimientosCuentaRequest

    private val viewModel: DailyMovementsViewModel by viewModels {
        DailyMovementsViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing strings become empty, and a missing folio becomes 0.
        arguments?.let {
            numeroCuenta = it.getString(ARG_NUMERO_CUENTA).orEmpty()
            montoDisponible = it.getString(ARG_MONTO_DISPONIBLE).orEmpty()
            folio = it.getInt(ARG_FOLIO)
            codigoSucursal = it.getString(ARG_SUCURSAL).orEmpty()
            codigoRegion = it.getString(ARG_REGION).orEmpty()
            origen = it.getString(ARG_ORIGEN).orEmpty()
            codigoCuenta = it.getString(ARG_CODIGO_CUENTA).orEmpty()
            // Gson parses the JSON text into the request that is sent later, unchanged.
            validarCartola = Gson().fromJson(it.getString(ARG_VALIDAR), ValidarCartolaRequest::class.java)
            movimientosCuenta = Gson().fromJson(it.getString(ARG_MOVIMIENTOS), MovimientosCuentaRequest::class.java)
        }
        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is at least started. While active, back pops this screen, just as the on-screen
        // button does.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDailyMovementsBinding.inflate(inflater, container, false)
        // Any origen other than ORIGEN_DIARIO takes the four-monthly path.
        val daily = origen == ORIGEN_DIARIO
        binding.textoTitulo.text = getString(if (daily) R.string.cred_cartola_diaria else R.string.cred_cartola_cuatrimestral)
        // codigoCuenta wins when it is non-empty; an empty one shows numeroCuenta.
        binding.textoNumeroCuenta.text = codigoCuenta.ifEmpty { numeroCuenta }
        // Spanish grouping with a dollar prefix: "1234567" shows as "$1.234.567", while text that
        // is not a whole number, such as "12.5", shows "$0".
        binding.textoMontoDisponible.text = "$" + NumberFormat.getIntegerInstance(Locale("es", "ES"))
            .format(montoDisponible.toLongOrNull() ?: 0L)
        binding.backToSavingsButton.setOnClickListener { goBack() }
        // The four-monthly path starts its validation request as soon as the view is built.
        if (daily) setupDailyStatement() else loadFourMonthlyStatement()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.productos_de_ahorro))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupDailyStatement() {
        binding.layoutPantallaDailyMovementsMov.visibility = View.VISIBLE
        binding.layoutPeriodFrom.setOnClickListener {
            // The pickers write the chosen date straight into these text views, and
            // requestDailyStatement reads it back from them.
            showDatePicker(requireContext(), binding.textPeriodFrom, null, null, null)
        }
        binding.layoutPeriodUntil.setOnClickListener {
            showDatePicker(requireContext(), binding.textPeriodUntil, null, null, null)
        }
        // true opens the viewer; false saves the file.
        binding.botonVerDocumento.setOnClickListener { requestDailyStatement(true) }
        binding.botonDescargar.setOnClickListener { requestDailyStatement(false) }
    }

    /**
     * Both dates must be picked, the start no later than the end and the end no later than today.
     */
    private fun requestDailyStatement(view: Boolean) {
        // The format is non-lenient, so an impossible day of the month fails to parse instead of
        // rolling into the next month. Text that does not parse gives null.
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).apply { isLenient = false }
        val from = runCatching { format.parse(binding.textPeriodFrom.text.toString()) }.getOrNull()
        val until = runCatching { format.parse(binding.textPeriodUntil.text.toString()) }.getOrNull()
        // Each attempt shows or hides the start error and clears the end error, so earlier
        // messages do not linger.
        binding.txtErrorDateInit.visibility = if (from == null) View.VISIBLE else View.GONE
        binding.txtErrorDateInit.text = getString(R.string.cred_elige_la_fecha_de_inicio)
        binding.txtErrorDateEnd.visibility = View.GONE
        // A missing start date stops here, before the end date is checked.
        if (from == null) return
        // Parsed dates fall at midnight, so an end date of today is still before now and passes.
        // An end before the start or in the future is rejected.
        if (until == null || until.before(from) || until.after(Date())) {
            binding.txtErrorDateEnd.visibility = View.VISIBLE
            binding.txtErrorDateEnd.text = getString(R.string.cred_elige_una_fecha_de_termino_valida)
            return
        }
        // The dates are sent as typed, in dd/MM/yyyy, not as the parsed Date values.
        val request = CartolaDiariaRequest(
            codigoSucursal,
            binding.textPeriodFrom.text.toString(),
            binding.textPeriodUntil.text.toString(),
            folio,
            codigoRegion
        )
        // Each tap creates a new request and an observer bound to the view's lifecycle.
        viewModel.postCartolaDiaria(request).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Success -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    // The statement arrives as Base64 text, and view chooses between the viewer
                    // and a download.
                    openStatement(result.value.result.cartola, view)
                }
                is Result2.Failure -> showError(getString(R.string.inconvenientes_transfer))
            }
        }
    }

    private fun loadFourMonthlyStatement() {
        // The buttons are wired only after this check returns ok, so the statement cannot be
        // requested before the service confirms it.
        viewModel.validateMovements(validarCartola).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Success -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    // A null ok counts as not available, and the service's description becomes the
                    // error text.
                    if (result.value.ok == true) {
                        binding.layoutPantallaCartolaMov.visibility = View.VISIBLE
                        binding.textoValida.text = result.value.description
                        binding.botonVerDocumentoCT.setOnClickListener { requestFourMonthlyStatement(true) }
                        binding.botonDescargarCT.setOnClickListener { requestFourMonthlyStatement(false) }
                    } else {
                        showError(result.value.description.orEmpty())
                    }
                }
                is Result2.Failure -> showError(getString(R.string.inconvenientes_transfer))
            }
        }
    }

    private fun requestFourMonthlyStatement(view: Boolean) {
        viewModel.getMovements(movimientosCuenta).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> SidebarActivity.helper.setLoadingVisible(true)
                is Result2.Success -> {
                    SidebarActivity.helper.setLoadingVisible(false)
                    // A success that carries no statement shows the service's description instead.
                    val cartola = result.value.result?.cartola
                    if (cartola == null) showError(result.value.description.orEmpty()) else openStatement(cartola, view)
                }
                is Result2.Failure -> showError(getString(R.string.inconvenientes_transfer))
            }
        }
    }

    private fun showError(message: String) {
        // The Failure branches never hide the loading indicator themselves, so it is hidden here.
        // Both content layouts then give way to the error layout.
        SidebarActivity.helper.setLoadingVisible(false)
        binding.layoutPantallaDailyMovementsMov.visibility = View.GONE
        binding.layoutPantallaCartolaMov.visibility = View.GONE
        binding.layoutPantallaError.visibility = View.VISIBLE
        binding.textoDescripcionError.text = message
    }

    /**
     * Views the statement in the phone's PDF viewer, or saves it to the downloads.
     */
    private fun openStatement(cartola: String, view: Boolean) {
        // Base64.DEFAULT decoding accepts line breaks in the text.
        val bytes = Base64.decode(cartola, Base64.DEFAULT)
        // With codigoCuenta "123" on the daily path this gives "123_CARTOLA_DIARIA.pdf". The same
        // name is reused, so each view overwrites the previous copy in the cache.
        val name = "${codigoCuenta}_${if (origen == ORIGEN_DIARIO) "CARTOLA_DIARIA" else "CARTOLA_CUATRIMESTRAL"}.pdf"
        if (!view) {
            // Saving is left to PdfShareHelper, and this path writes no copy to the cache.
            PdfShareHelper.savePdf(requireContext(), name, bytes, requireActivity())
            return
        }
        val file = File(requireContext().cacheDir, name)
        file.writeBytes(bytes)
        // The authority must match a FileProvider declared for the app, and the cache directory
        // must be among its paths; otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(requireContext(), FILE_PROVIDER, file)
        val intent = Intent(Intent.ACTION_VIEW)
        // Grants the viewer read access to this one URI only, so the file can stay in private
        // storage.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/pdf")
        startActivity(intent)
    }

    /**
     * Pops one back stack entry, the same as the back callback.
     */
    private fun goBack() {
        (context as SidebarActivity).supportFragmentManager.popBackStack()
    }

    companion object {
        private const val ORIGEN_DIARIO = "movDiarios"
        private const val FILE_PROVIDER = "cla.rentabex.fileprovider"
        private const val ARG_NUMERO_CUENTA = "numeroCuenta"
        private const val ARG_MONTO_DISPONIBLE = "montoDisponible"
        private const val ARG_FOLIO = "folio"
        private const val ARG_SUCURSAL = "codigoSucursal"
        private const val ARG_REGION = "codigoRegion"
        private const val ARG_ORIGEN = "origen"
        private const val ARG_VALIDAR = "validarCartola"
        private const val ARG_MOVIMIENTOS = "movimientosCuenta"
        private const val ARG_CODIGO_CUENTA = "codigoCuenta"

        /**
         * validarCartola and movimientosCuenta are the request objects as JSON text, parsed in
         * onCreate; origen chooses the path.
         */
        fun newInstance(
            numeroCuenta: String,
            montoDisponible: String,
            folio: Int,
            codigoSucursal: String,
            codigoRegion: String,
            origen: String,
            validarCartola: String,
            movimientosCuenta: String,
            codigoCuenta: String
        ) = DailyMovementsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_NUMERO_CUENTA, numeroCuenta)
                putString(ARG_MONTO_DISPONIBLE, montoDisponible)
                putInt(ARG_FOLIO, folio)
                putString(ARG_SUCURSAL, codigoSucursal)
                putString(ARG_REGION, codigoRegion)
                putString(ARG_ORIGEN, origen)
                putString(ARG_VALIDAR, validarCartola)
                putString(ARG_MOVIMIENTOS, movimientosCuenta)
                putString(ARG_CODIGO_CUENTA, codigoCuenta)
            }
        }
    }
}
