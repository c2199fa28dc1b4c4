/*
 * Shows the income detail for one period and lets the user accept it, choosing the data path from
 * the status argument. If the status matches the accepted string, it loads the section detail by
 * folio and branch; otherwise it loads incomes by period and contract code. Both results go
 * through showDetalleList into one of two adapters. Accepting saves the detail adapter's rows
 * minus the TOTAL row, stores the returned folio, fetches the declaration status, opens a success
 * screen and then sends an email. Any failure swaps in an error screen. bindHeader must run before
 * any loading, because it creates both lateinit adapters.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.allowance.adapter.AllowanceDetailAdapter
import app.allowance.adapter.DetailBreakdownAdapter
import app.binding.DetalleTramoBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.result.ResultStatus
import app.util.Result2
import app.util.boldText
import app.util.checkInternetConnection
import app.util.formatMoney
import app.util.getShortName
import app.util.toTitleCase

import apigee.api.ApiClient

import cytavan.viewmodel.ConsultaCargasViewModelFactory
import cytavan.viewmodel.ConsultaTramosViewModel

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Detalle
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.GetStatusDeclarationModel
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.PutAffilliateIncome
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequest
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import mail.EnviomailViewModel as DeclarationViewModel
import mail.EnviomailViewModelFactory as DeclarationViewModelFactory

import app.extensions.collapse
import app.extensions.expand
import app.extensions.hideTotal
import app.extensions.showTotal

/**
 * Implements the detail adapter's click listener: the adapter built in bindHeader receives this
 * fragment and calls onItemClick when a row is tapped.
 */
class DetalleTramoFragment : Fragment(R.layout.fragment_detalle_tramo), AllowanceDetailAdapter.OnDetailClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws through !!
     * outside that window.
     */
    private var _binding: DetalleTramoBinding? = null

    /**
     * Created in bindHeader; reading either adapter before bindHeader runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detalleTramoAdapter: AllowanceDetailAdapter
    private lateinit var resumenTramoAdapter: DetailBreakdownAdapter

    private var argPeriod = 0
    private var argStatus: String? = null
    private var argContractType: String? = null
    private var contractTypeCode: String? = null
    private var businessId = 0
    /**
     * Fixed value sent as the first argument of every PutAffilliateIncome built on accept.
     */
    private val incomeType = 1
    /**
     * Starts as the folio argument and is overwritten by saveIncome's response, so
     * loadDeclarationStatus queries the new folio.
     */
    private var folio: String = ""
    private var sucursal: String = ""

    /**
     * The factory lambda runs lazily on first access, after the fragment is attached, so
     * requireContext is valid there; each view model builds its own data source and repository.
     */
    private val rentasViewModel by viewModels<ConsultaTramosViewModel> {
        val apigeeApi = ApiClient.apigeeApi
        val dataSource = DataSource(apigeeApi, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        ConsultaCargasViewModelFactory(repository)
    }

    private val declarationViewModel by viewModels<DeclarationViewModel> {
        val apigeeApi = ApiClient.apigeeApi
        val dataSource = DataSource(apigeeApi, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        DeclarationViewModelFactory(repository)
    }

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments every field keeps its default, e.g. period 0 and empty folio.
        arguments?.let {
            argPeriod = it.getInt(ARG_PERIOD)
            argStatus = it.getString(ARG_STATUS)
            argContractType = it.getString(ARG_CONTRACT_TYPE)
            // Only the exact value INDEFINIDO in any case maps to "1": "Indefinido" gives "1", any
            // other text gives "2", and null stays null.
            contractTypeCode = argContractType?.uppercase(Locale.ROOT)?.let { type ->
                if (type == "INDEFINIDO") "1" else "2"
            }
            folio = it.getString(ARG_FOLIO).toString()
            sucursal = it.getString(ARG_SUCURSAL).toString()
            businessId = it.getInt(ARG_BUSINESS_ID)
        }

        // Tied to this fragment's lifecycle and enabled from the start, so it replaces the default
        // back action; popBackStack only pops when online, so back does nothing offline.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popBackStack()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The cast requires the host activity to be SidebarActivity; any other host throws
        // ClassCastException here and in every later cast.
        GenericPlatform.trackScreen(
            context as SidebarActivity, getString(R.string.AfiliadoAceptaRentaDetalle)
        )

        // Also repeated in onResume so the title and navigation state come back when this screen
        // returns from the back stack.
        SidebarActivity.title = getString(R.string.consulta_tramos)
        SidebarActivity.updateNavigationState(context as SidebarActivity)
        _binding = DetalleTramoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.title = getString(R.string.consulta_tramos)
        SidebarActivity.updateNavigationState(context as SidebarActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Offline, the method returns before the header, listeners and adapters are set up, so the
        // screen stays as inflated and no data is requested.
        if (!checkInternetConnection(requireContext())) return

        setHasOptionsMenu(true)
        bindHeader()
        setupListeners()

        // Status is compared with a localized string resource. With period 202305 and a
        // non-accepted status, loadRentas receives "202305" and the mapped contract code.
        if (argStatus == getString(R.string.aceptado)) {
            loadDetalle(folio, sucursal)
        } else {
            loadRentas(argPeriod.toString(), contractTypeCode.toString())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showDetalleList(isResumen: Boolean, list: List<Detalle>) {
        with(binding) {
            // One recycler is shared; the adapter is swapped on every call, so the last list shown
            // decides which adapter is attached.
            itemsRecycler.adapter = if (isResumen) resumenTramoAdapter else detalleTramoAdapter
            itemsRecycler.layoutManager = LinearLayoutManager(itemsRecycler.context)
            itemsRecycler.isNestedScrollingEnabled = false

            if (isResumen) {
                GenericPlatform.trackScreen(
                    context as SidebarActivity, getString(R.string.AfiliadoDetalleD)
                )

                // The breakdown adapter never shows the TOTAL row; since onRentasLoaded passes
                // only the first item, this list holds at most one entry.
                val filteredList = list.filter { it.periodo != "TOTAL" } as MutableList<Detalle>

                resumenTramoAdapter.setItems(filteredList)
                resumenTramoAdapter.notifyDataSetChanged()
            } else {
                detalleTramoAdapter.setItems(list)
                detalleTramoAdapter.notifyDataSetChanged()
            }

            // The scroll container appears only once some list has arrived.
            scrollMain.visibility = View.VISIBLE
        }
    }

    private fun setupListeners() {
        with(binding) {
            // Both the checkbox and email edits re-run updateAcceptEnabled, so the button tracks
            // both conditions.
            declarationCheckBox.setOnCheckedChangeListener { _, _ -> updateAcceptEnabled() }

            emailInput.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit clears a previous invalid-email error.
                    emailInput.setErrorVisible(false)
                    updateAcceptEnabled()
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            acceptRentaButton.setOnClickListener {
                // Email format is checked only on click; an invalid address shows the error and
                // sends nothing.
                if (emailInput.isValid()) {
                    if (checkInternetConnection(requireContext())) {
                        // The payload takes the detail adapter's current rows with the TOTAL row
                        // removed; the remaining arguments are passed as literals.
                        val income = PutAffilliateIncome(
                            incomeType, 0, 0,"L",
                            detalleTramoAdapter.items.filter { it.periodo != "TOTAL" })
                        saveIncome(income)
                    }
                } else {
                    emailInput.setCustomError(getString(R.string.emailInvalido))
                }
            }

            editRentaLayout.setOnClickListener { openEditTramo() }
            btnReturn.setOnClickListener { popBackStack() }
        }
    }

    /**
     * Besides the texts, this method creates both adapters, which is why onViewCreated calls it
     * before any load.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindHeader() {
        val title: String
        val description: String

        with(binding) {
            // Statuses matching none of the three strings keep the default status background and
            // get an empty title and description.
            when (argStatus) {
                getString(R.string.aceptado) -> {
                    statusText.setBackgroundResource(R.drawable.accepted_status_background)
                    title = getString(R.string.titulo_tramo, argPeriod.toString())
                    description = getString(R.string.period_description, argPeriod.toString())
                }

                getString(R.string.en_proceso) -> {
                    statusText.setBackgroundResource(R.drawable.in_process_status_background)
                    title = getString(R.string.titulo_tramo, argPeriod.toString())
                    description = getString(R.string.descripcion_estado_no_aceptado)
                }

                getString(R.string.pendiente) -> {
                    statusText.setBackgroundResource(R.drawable.pending_status_background)
                    title = getString(R.string.period_title, argPeriod.toString())
                    description = getString(R.string.ingresos)
                }

                else -> {
                    title = ""
                    description = ""
                }
            }

            titleText.text = title
            tvDescription.text = description

            // A null contract type hides the in-process header and footer; otherwise both show and
            // the type is inserted into the text.
            if (argContractType == null) {
                inProcessHeaderLayout.isVisible = false
                inProcessFooterLayout.isVisible = false
            } else {
                inProcessHeaderLayout.isVisible = true
                inProcessFooterLayout.isVisible = true

                textViewTipoContrato.text = getString(R.string.tipo_de_contrato_tipo_a, argContractType)
                // Bolds the contract type inside the formatted sentence set on the line above.
                textViewTipoContrato.boldText(argContractType.toString())
            }

            statusText.text = argStatus
            // The detail adapter gets the contract type and this fragment as its click listener.
            detalleTramoAdapter = AllowanceDetailAdapter(this@DetalleTramoFragment, argContractType)
            resumenTramoAdapter = DetailBreakdownAdapter()
        }
    }

    /**
     * Requires a non-null status because of the !! below; the edit screen receives the mapped
     * contract code, the raw type, and an empty string in the seventh position.
     */
    private fun openEditTramo() {
        GenericPlatform.trackScreen(
            context as SidebarActivity, getString(R.string.AfiliadoEditaRentaDetallePeriodo)
        )

        (context as SidebarActivity).supportFragmentManager.apply {
                beginTransaction().replace(
                    R.id.mainfragment, EditarTramoFragment.newInstance(
                        argPeriod,
                        argStatus!!,
                        contractTypeCode,
                        argContractType,
                        folio,
                        sucursal,
                        "",
                        businessId
                    ), getString(R.string.consulta_tramos)
                ).addToBackStack("EditarTramoFragment").commit()
            // Runs right after commit is scheduled, while this view still exists, so the scroll
            // reset applies before the replacement takes over.
            binding.scrollMain.scrollTo(0, 0)

        }
    }

    /**
     * Used when the email request fails; it hides the loader and opens the same error screen as
     * the income flows.
     */
    private fun handleAcceptError() {
        SidebarActivity.setLoadingVisible(false)
        showErrorProcess()
    }

    private fun showErrorProcess() {
        GenericPlatform.trackScreen(
            context as SidebarActivity, getString(R.string.AfiliadoAceptaRentaError)
        )

        (context as SidebarActivity).supportFragmentManager.apply {
                // The error screen replaces the main container and is added to the back stack, so
                // back returns here.
                beginTransaction().replace(
                    R.id.mainfragment, ProcesoFragment(
                        getString(R.string.consulta_tramos),
                        getString(R.string.volver_a_consultas_de_tramos),
                        "DetalleTramoFragment",
                        ResultStatus.ERROR,
                        requireContext().getString(R.string.family_certificate),
                    ), getString(R.string.consulta_tramos)
                ).addToBackStack("ErrorProcesoFragment").commit()
        }
    }

    /**
     * Shared by the income, detail, save and status requests.
     */
    private fun handleRentasError() {
        SidebarActivity.setLoadingVisible(false)
        showErrorProcess()
    }

    /**
     * Same effect as showLoadingIndicator; the email flow uses this one.
     */
    private fun showLoader() {
        SidebarActivity.setLoadingVisible(true)
    }

    private fun showLoadingIndicator() {
        SidebarActivity.setLoadingVisible(true)
    }

    /**
     * Non-accepted path: the incomes go to the detail adapter, TOTAL row included.
     */
    private fun showRentasDetalle(list: List<Detalle>) {
        SidebarActivity.setLoadingVisible(false)
        showDetalleList(false, list)
    }

    private fun hideLoader() {
        SidebarActivity.setLoadingVisible(false)
    }

    /**
     * Needs at least two detail rows. With rows 202301…202306 plus TOTAL and promedio 150000.0,
     * title becomes " enero de 2023 a junio de 2023 es de " followed by formatMoney(150000).
     */
    private fun showAcceptSuccess(model: GetStatusDeclarationModel) {
        GenericPlatform.trackScreen(
            context as SidebarActivity, getString(R.string.AfiliadoAceptaRentaExito)
        )

        val list = detalleTramoAdapter.items
        // The second to last entry is the last period; the last one is the total row
        val title = " "+formatPeriod(list[0].periodo).replace("´", " de ") + " a " + formatPeriod(
            list[list.size - 2].periodo
        ).replace("´", " de ") + " es de " + formatAmount(model.promedio.toString())
        val description = " Tramo " + model.tramo
        // Fills the resource placeholders in order: first period, last period, average, bracket
        // and bracket value.
        val successDescription = String.format(
            getString(R.string.asignacion_tramo_success_description),
            formatPeriod(list[0].periodo).replace("´", " de "), formatPeriod(
                list[list.size - 2].periodo
            ).replace("´", " de "), formatAmount(model.promedio.toString()), model.tramo, formatAmount(
                model.valorTramo.toString()
            )
        )

        (context as SidebarActivity).supportFragmentManager.apply {
                beginTransaction().replace(
                    R.id.mainfragment, ProcesoFragment(
                        getString(R.string.consulta_tramos),
                        getString(R.string.volver_a_consultas_de_tramos),
                        "DetalleTramoFragment",
                        ResultStatus.SUCCESS,
                        requireContext().getString(R.string.family_certificate),
                        successDescription,
                        listOf(title, description),
                        false,
                        getString(R.string.ya_hemos_registrado_tu_asignacion_de_tramo)
                    ), getString(R.string.consulta_tramos)
                ).addToBackStack("ErrorProcesoFragment").commit()


            // The loader is hidden before the email goes out; a failed email then opens the error
            // screen on top of the success screen.
            SidebarActivity.setLoadingVisible(false)

            sendEmail()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onRentasLoaded(modo: String, list: List<Detalle>) {
        SidebarActivity.setLoadingVisible(false)

        if (modo == "R") {
            GenericPlatform.trackScreen(
                context as SidebarActivity, getString(R.string.AfiliadoDetalleR)
            )

            if (list.isNotEmpty()) showDetalleList(true, listOf(list[0]))

            with(binding) {
                tvDescription.isVisible = false
                layoutResumeInfo.isVisible = true
                btnReturn.isVisible = true
            }
        } else {
            showDetalleList(false, list)
        }
    }

    private fun updateAcceptEnabled() {
        // Only the empty string counts as missing, so text made only of spaces enables the button
        // once the box is checked.
        val isValid = binding.emailInput.text != "" && binding.declarationCheckBox.isChecked
        binding.acceptRentaButton.isEnabled = isValid
    }

    // Turns a "yyyyMM" period into "<month>´<year>" in Spanish
    private fun formatPeriod(period: String): String {
        val inputFormat: DateFormat = SimpleDateFormat("yyyyMM", Locale("es", "ES"))
        // Both formatters use the same zone, so parsing and formatting do not shift the month.
        inputFormat.timeZone = TimeZone.getTimeZone("UTC+1")
        val date = inputFormat.parse(period)
        // For example "202301" parses to January 2023 and formats as "enero´2023"; callers replace
        // the mark with " de ".
        val outputFormat = SimpleDateFormat("MMMM´yyyy", Locale("es", "ES"))
        outputFormat.timeZone = inputFormat.timeZone
        return outputFormat.format(date) ?: period
    }

    private fun formatAmount(amount: String): String {
        // A trailing ".0" is stripped before parsing. "150000.0" becomes 150000 and is passed to
        // formatMoney, and "0.0" becomes "0" and is returned as is. Any text that still fails
        // toLong comes back unchanged.
        val cleaned = amount.removeSuffix(".0")
        return try {
            if (cleaned != "0") {
                formatMoney(cleaned.toLong())
            } else {
                cleaned
            }
        } catch (e: Exception) {
            amount
        }
    }

    private fun loadRentas(
        period: String, contractType: String
    ) {
        // The LiveData emits Loading, then Success or Failure; on success the rows are read from
        // the nested rentas list.
        rentasViewModel.getAffiliateIncome(period, contractType).observe(viewLifecycleOwner) {

            when (it) {
                is Result2.Failure -> handleRentasError()
                is Result2.Loading -> showLoadingIndicator()
                is Result2.Success -> showRentasDetalle(it.value.entObtenerRentasPorRutPerOutEBM.listaRentas.renta)
            }
        }
    }

    private fun loadDetalle(folio: String, sucursal: String) {
        // Accepted path; the response's mode decides between the summary and the full list in
        // onRentasLoaded.
        rentasViewModel.getSectionDetail(folio, sucursal).observe(viewLifecycleOwner) {

            when (it) {
                is Result2.Failure -> handleRentasError()
                is Result2.Loading -> showLoadingIndicator()
                is Result2.Success -> onRentasLoaded(it.value.modo, it.value.detalle)
            }
        }
    }


    /**
     * Called only after a successful save, so it uses the folio returned by the save.
     */
    private fun loadDeclarationStatus() {
        rentasViewModel.getStatusDeclaration(folio, sucursal).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Failure -> handleRentasError()
                is Result2.Loading -> showLoadingIndicator()
                is Result2.Success -> showAcceptSuccess(it.value)
            }
        }
    }

    /**
     * Save and status lookup are chained: the status request starts only from this success branch.
     */
    private fun saveIncome(income: PutAffilliateIncome) {
        rentasViewModel.putAffiliateIncome(income).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Failure -> handleRentasError()
                is Result2.Loading -> showLoadingIndicator()
                is Result2.Success -> {
                    folio = it.value.entActualizarRentasPorRutPerOutEBM.folio
                    loadDeclarationStatus()
                }
            }
        }
    }

    /**
     * The request is built at call time, so it uses the email text present when the acceptance
     * succeeded.
     */
    private fun sendEmail() {
        val clase = buildEmailRequest()
        declarationViewModel.sendEmail(clase).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Failure -> handleAcceptError()
                is Result2.Loading -> showLoader()
                is Result2.Success -> hideLoader()
            }
        }
    }

    private fun popBackStack() {
        // Navigation back is blocked while offline; both the back callback and the return button
        // go through here.
        if (checkInternetConnection(requireContext())) {
            (context as SidebarActivity).supportFragmentManager.popBackStack()
        }
    }


    // Collapses every open row and expands the clicked one
    override fun onItemClick(position: Int) {
        // Walks every row of the detail adapter; a row whose view holder is not attached makes the
        // !! below throw.
        for (index in 0 until detalleTramoAdapter.itemCount) {
            val viewHolder = binding.itemsRecycler.findViewHolderForAdapterPosition(index)!!
            val layoutDetail =
                viewHolder.itemView.findViewById<LinearLayout>(R.id.layoutDetail)
            val tvTotal = viewHolder.itemView.findViewById<TextView>(R.id.tvTotal)
            val ivArrow = viewHolder.itemView.findViewById<ImageView>(R.id.ivArrow)

            // An open row is closed even when it is the tapped one, so tapping an expanded row
            // leaves every row collapsed.
            if (layoutDetail.visibility == View.VISIBLE) {
                tvTotal.showTotal()
                ivArrow.setImageResource(R.drawable.ic_arrow_down)
                layoutDetail.collapse()

            } else if (index == position) {
                tvTotal.hideTotal()
                ivArrow.setImageResource(R.drawable.ic_arrow_up)
                layoutDetail.expand()
            }
        }
    }

    /**
     * The body is a ";;"-separated key list, e.g. "NombreUsuario=<short name in title
     * case>;;Período=202305;;".
     */
    fun buildEmailRequest(): EnviomailRequest {
        val system = requireContext().resources.getString(R.string.email_system)
        val from = requireContext().resources.getString(R.string.email_from)
        val to = binding.emailInput.text
        val cc = requireContext().resources.getString(R.string.email_cc)
        val body =
            "NombreUsuario=" + toTitleCase(getShortName()) + ";;" + "Período=" + argPeriod + ";;"

        return EnviomailRequest(system, from, to, cc, "TRAMO_FACIL", body)
    }

    companion object {
        /**
         * These keys must match between newInstance and onCreate, or the arguments read back as
         * defaults.
         */
        private const val ARG_PERIOD = "argPeriod"
        private const val ARG_STATUS = "argStatus"
        private const val ARG_CONTRACT_TYPE = "argContractType"
        private const val ARG_FOLIO = "argFolio"
        private const val ARG_SUCURSAL = "argSucursal"
        private const val ARG_BUSINESS_ID = "argBusinessId"

        /** The contract type screen opens the detail under this name. */
        fun createInstance(
            period: Int, status: String, contractType: String?, folio: String, sucursal: String, businessId: Int
        ) = newInstance(period, status, contractType, folio, sucursal, businessId)

        /**
         * Status must be non-null, while contract type may be null, which hides the contract
         * layouts in bindHeader.
         */
        fun newInstance(
            period: Int,
            status: String,
            contractType: String?,
            folio: String,
            sucursal: String,
            businessId: Int
        ) = DetalleTramoFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_PERIOD, period)
                putString(ARG_STATUS, status)
                putString(ARG_CONTRACT_TYPE, contractType)
                putString(ARG_FOLIO, folio)
                putString(ARG_SUCURSAL, sucursal)
                putInt(ARG_BUSINESS_ID, businessId)
            }
        }
    }
}
