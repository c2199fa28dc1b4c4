/*
 * Loads and shows the installments of one credit, with status filters. The credit arrives as JSON
 * in the arguments and is parsed in onCreate. onCreateView starts a background fetch, and its
 * onPostExecute sorts the result and splits it into four status buckets before calling setupList.
 * toggleFilter and the reset button then rebuild filteredCuotas from those buckets and redraw the
 * dues list. setupList must run before either of them, because it assigns the lateinit adapters
 * they use.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.credits.DuesAdapter
import app.credits.FilterAdapter
import app.api.CuotasCreditoApi
import rentabex.cla.R
import app.binding.CreditDetailBinding
import app.model.Credit
import app.model.CreditInstallment
import apigee.api.ApiResponse as ServiceResponse
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.sendAnalyticsScreen
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.text.Format
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class DetalleCreditoFragment : Fragment() {

    /**
     * Set by onPause and onStop and cleared by onResume; onPostExecute reads it to skip the error
     * path while the fragment is not resumed.
     */
    var paused = false
    private lateinit var adapter: FilterAdapter
    lateinit var adapterDues: DuesAdapter

    companion object {
        /**
         * The credit travels as a JSON string under the "Credito" key, which onCreate parses back
         * with Gson.
         */
        fun newInstance(credito: String): DetalleCreditoFragment {
            return DetalleCreditoFragment().apply {
                arguments = Bundle().apply {
                    putString("Credito", credito)
                }
            }
        }
    }

    private var credito: Credit? = null
    private var binding: CreditDetailBinding? = null
    /**
     * One flag per entry of estados, same index: 0 maps to vigentes, 1 to morosas, 2 to pagadas
     * and 3 to enCobranza.
     */
    private var filters = mutableListOf(false, false, false, false)
    private val estados = listOf("Vigente", "Morosa", "Pagada", "En proceso")
    private var loadTask: AsyncTask<Void, Void, ServiceResponse>? = null

    /**
     * cuotas holds every installment sorted by installmentNumber, and filteredCuotas is what the
     * dues list shows; the four lists below are status buckets filled on a successful load.
     */
    private var cuotas: List<CreditInstallment> = emptyList()
    private var filteredCuotas: List<CreditInstallment> = emptyList()
    private var vigentes: List<CreditInstallment> = emptyList()
    private var morosas: List<CreditInstallment> = emptyList()
    private var pagadas: List<CreditInstallment> = emptyList()
    private var enCobranza: List<CreditInstallment> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // credito must be set here, since bindTitle and setupList dereference it with !!.
        arguments?.let {
            credito = Gson().fromJson(it.getString("Credito"), Credit::class.java)
        }

        // The analytics user type is "FALSO" unless logged in with stringFlag "1" or "2".
        val tipoUsuario = if (SessionState.loginFlag != "FALSO") {
            when (SessionState.stringFlag) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> "FALSO"
            }
        } else "FALSO"

        // The host activity must be a SidebarActivity, or this cast throws ClassCastException.
        val context = context as SidebarActivity
        sendAnalyticsScreen(context, "Créditos/DetalleCrédito", tipoUsuario)
    }

    // Shows the display name of the credit product code
    private fun bindTitle() {
        // The code is uppercased before matching, so "con2" becomes "CON2" and shows
        // credito_social; unknown codes leave the title empty.
        binding!!.productTypeTitle.text = when (credito!!.productType.uppercase(Locale.getDefault())) {
            "COM1", "COM3", "COM4", "COM5" -> resources.getString(R.string.credito_vivienda)
            "CCAF ANDES", "CON1", "CON2", "CON3", "CON4", "CON5" -> resources.getString(R.string.credito_social)
            "MIC1", "MIC2", "MIC3",
            "MIC4", "MIC5", "PMC1",
            "PMC2", "PMC4", "PMC5",
            "PMG1", "PMG2", "PMG4", "PMG5" -> resources.getString(R.string.credito_microempresarios)
            "DEF1", "DEF2" -> resources.getString(R.string.credito_emergencia)
            "EDA1", "EDA2", "EDA3", "EDA4",
            "EDA5", "EDI1", "EDI2", "EDI3",
            "EDI4", "EDI5", "PAN1", "PAN2",
            "PAN4", "PAN5", "PEN1", "PEN2",
            "PEN4", "PEN5" -> resources.getString(R.string.credito_educacional)
            "LIM", "LIM2", "CUP1", "CUP2" -> resources.getString(R.string.cupo_controlado)
            "BIP1", "BIP2", "BIP4", "BIP5",
            "CAT1", "CAT2", "CAT4", "CAT5",
            "COS1", "COS2", "COS4", "COS5",
            "COM2", "DIG1", "DIG2", "DIG4",
            "DIG5", "EME1", "EME2", "EME3",
            "EME4", "EME5", "PCN1", "PCN2",
            "PCN4", "PCN5", "PCS1", "PCS2",
            "PCS4", "PCS5", "PDG1", "PDG2",
            "PDG4", "PDG5", "RPA1", "RPA2",
            "RPA4", "RPA5", "RPC1", "RPC2",
            "RPC4", "RPC5" -> resources.getString(R.string.credito_social)
            "UNI1", "UNI2", "UNI3",
            "UNI4", "UNI5" -> resources.getString(R.string.credito_universal)
            "HIPOTECARIO" -> "Hipotecario"
            else -> ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the drawer is not closed there.
        setHasOptionsMenu(true)
        bindTitle()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onStop() {
        super.onStop()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // onCreateView disables the sidebar, so on the first resume paused is false and the
        // sidebar stays disabled until the load finishes.
        if (paused) {
            SidebarActivity.disableSidebar(false)
            paused = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so the result is not
        // touched after destruction.
        loadTask?.cancel(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field because bindTitle, setupList, toggleFilter and setupDues all read it
        // later.
        binding = CreditDetailBinding.inflate(inflater, container, false)
        (requireActivity() as SidebarActivity).closeDrawer()
        // The sidebar stays disabled during the load, and both result branches enable it again.
        SidebarActivity.disableSidebar(true)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popToSidebar()
                }
            }
        )

        loadTask = object : AsyncTask<Void, Void, ServiceResponse>() {
            override fun doInBackground(vararg p0: Void?): ServiceResponse {
                // A null credit sends an empty credit number.
                return CuotasCreditoApi.fetchCuotasCredito(requireContext(), true, credito?.creditNumber ?: "")
            }

            override fun onPostExecute(result: ServiceResponse) {
                super.onPostExecute(result)
                // Only the error branch commits a transaction, which is not allowed while paused.
                if (paused && result.code != HttpURLConnection.HTTP_OK) return

                if (result.code == HttpURLConnection.HTTP_OK) {
                    SidebarActivity.disableSidebar(false)
                    // The body must be a JSON object with a "cuotas" array; each element is parsed
                    // on its own with Gson, and a body without that shape throws JSONException on
                    // the main thread.
                    val response = JSONObject(result.body)
                    val strCuotas = JSONArray(response["cuotas"].toString())
                    val parser = Gson()
                    val list = ArrayList<CreditInstallment>()
                    for (i in 0 until strCuotas.length()) {
                        list.add(parser.fromJson(strCuotas[i].toString(), CreditInstallment::class.java))
                    }
                    // filteredCuotas starts as the full list, so every installment shows until a
                    // filter is toggled.
                    cuotas = list.sortedWith(DuesComparatorA()).toMutableList()
                    filteredCuotas = cuotas

                    // Matching is on the lowercased status. An installment whose status fits no
                    // bucket appears only in the unfiltered list.
                    vigentes = list.filter {
                        it.paymentStatus.lowercase(Locale.getDefault()) in listOf(
                            "diferido", "emitido", "generado", "reprogramado", "reprogramada", "reprograma", "vigente"
                        )
                    }.sortedWith(DuesComparatorB()).toMutableList()
                    pagadas = list.filter {
                        it.paymentStatus.lowercase(Locale.getDefault()) in listOf(
                            "pagada", "procesado", "pagado", "cancelado"
                        )
                    }.sortedWith(DuesComparatorC()).toMutableList()
                    morosas = list.filter {
                        it.paymentStatus.lowercase(Locale.getDefault()) in listOf("morosa", "moroso", "caducado")
                    }.sortedWith(DuesComparatorD()).toMutableList()
                    // This bucket is not re-sorted, so it keeps the response order.
                    enCobranza = list.filter {
                        it.paymentStatus.lowercase(Locale.getDefault()) == "en cobranza"
                    }
                    setupList()
                } else {
                    SidebarActivity.disableSidebar(false)
                    // After the dialog, an empty transaction is committed only to pop the back
                    // stack once the commit runs, which takes the user off this screen.
                    ErrorDialog().createUpsDialog(requireContext(), context!!.getString(R.string.error_servicios)).show()
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        runOnCommit {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    }.commit()
                }
            }
        }.also { it.execute() }

        return binding!!.root
    }

    /**
     * Pops the top back-stack entry synchronously, then removes this fragment in a separate
     * transaction.
     */
    private fun popToSidebar() {
        val sidebar = context as SidebarActivity
        sidebar.supportFragmentManager.popBackStackImmediate()
        sidebar.supportFragmentManager
            .beginTransaction()
            .remove(this@DetalleCreditoFragment)
            .commit()
    }

    /**
     * i is the chip position from FilterAdapter. The flag flips, and filteredCuotas is rebuilt
     * from scratch out of every active bucket.
     */
    fun toggleFilter(i: Int) {
        val binding = binding as CreditDetailBinding
        filteredCuotas = emptyList()
        binding.apply {
            duesRecycler.visibility = View.VISIBLE
            resetFilterLayout.visibility = View.GONE
        }
        filters[i] = !filters[i]

        // Buckets are joined in this fixed order, not merged by installment number; with flags 1
        // and 2 on, all morosas come before all pagadas.
        if (filters[0]) filteredCuotas += vigentes
        if (filters[1]) filteredCuotas += morosas
        if (filters[2]) filteredCuotas += pagadas
        if (filters[3]) filteredCuotas += enCobranza

        when {
            // With no flag set, the full list shows. When flags are set but their buckets are
            // empty, the list is hidden and the reset layout appears.
            !filters[0] && !filters[1] && !filters[2] && !filters[3] -> filteredCuotas += cuotas
            filteredCuotas.isEmpty() -> binding.apply {
                duesRecycler.visibility = View.GONE
                resetFilterLayout.visibility = View.VISIBLE
            }
        }
        setupDues()
    }

    fun setupDues() {
        val binding = binding as CreditDetailBinding

        // A new adapter is built on each call rather than updating the old one's data.
        adapterDues = DuesAdapter(filteredCuotas, credito)
        val layoutManagerDues = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.apply {
            duesRecycler.adapter = adapterDues
            duesRecycler.layoutManager = layoutManagerDues
        }
        adapterDues.notifyDataSetChanged()
    }

    fun setupList() {
        // The chips are labelled with estados, and a click passes the chip position to
        // toggleFilter.
        adapter = FilterAdapter(estados) { toggleFilter(it) }
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        adapterDues = DuesAdapter(filteredCuotas, credito)
        val layoutManagerDues = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // The default-locale format is used, and commas are then replaced with dots, so 1234567
        // formatted as "1,234,567" is shown as "1.234.567".
        val numberFormat: Format = NumberFormat.getInstance()
        var currency = "UF"
        // Mortgage credits in UF and credits in pesos are shown as formatted pesos
        val capitalBalance = if (credito!!.currency == "UF" && credito!!.productType == "Hipotecario" || credito!!.currency == "PESOS") {
            val format = numberFormat.format(credito!!.capitalBalance)
            currency = "$"
            format.replace(",", ".")
        } else credito!!.capitalBalance.toString()

        binding!!.apply {
            filterRecycler.layoutManager = layoutManager
            filterRecycler.adapter = adapter
            principalBalanceText.text = currency + capitalBalance
            creditNumberText.text = "N° ${credito!!.creditNumber}"

            duesRecycler.adapter = adapterDues
            duesRecycler.layoutManager = layoutManagerDues
            // Reset clears all flags, refreshes the chip list and shows the full installment list
            // again.
            resetFilter.resetButton.setOnClickListener {
                filteredCuotas = cuotas
                duesRecycler.visibility = View.VISIBLE
                resetFilterLayout.visibility = View.GONE
                adapter.notifyDataSetChanged()
                filters = mutableListOf(false, false, false, false)
                setupDues()
            }
        }
    }
}
