/*
 * Shows one period's contribution status and asks the member to pick a contract type before
 * continuing to the next screen. onCreate reads the period, status, folio, sucursal and business
 * id from the Bundle that newInstance builds. onViewCreated then wires the spinner and the button.
 * Choosing a real spinner entry fills contractType and contractTypeCode and enables the button. A
 * click then branches on status: an in-process period opens the detail screen, while a pending one
 * queries the affiliate's incomes, shows a dialog, and from onDelete moves to the options or add
 * screen. Each navigation runs only if the internet check passes.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.binding.ConsultaTramosBinding
import app.licencias.DeleteListener
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.result.ResultStatus
import app.ui.spinner.SpinnerAdapter
import app.util.ErrorDialog
import app.util.Result2 as Result
import app.util.checkInternetConnection
import app.util.toTitleCase
import apigee.api.ApiClient
import cytavan.viewmodel.ConsultaCargasViewModelFactory
import cytavan.viewmodel.ConsultaTramosViewModel
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.RentasAfiliadoResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

class ConsultaDeTramosTipoDeContratoFragment : Fragment(), DeleteListener {

    /**
     * Throws if read before onCreateView assigns _binding, so only view callbacks may use it.
     */
    private val binding get() = _binding!!
    /**
     * Built lazily on first access through the factory, so requireContext() runs only once the
     * fragment is attached.
     */
    private val viewModel: ConsultaTramosViewModel by viewModels {
        val api = ApiClient.apigeeApi
        val dataSource = DataSource(api, requireContext())
        val apigeeRepositoryImpl = ApigeeRepositoryImpl(dataSource)
        ConsultaCargasViewModelFactory(apigeeRepositoryImpl)
    }

    /**
     * Filled from the "argStatus" argument and compared with the localized status strings.
     */
    private var status: String? = null
    /**
     * Both values are set by the spinner listener and stay null until the first selection
     * callback.
     */
    private var contractType: String? = null
    private var contractTypeCode: String? = null

    private var period: Int = 0
    private var folio: String = ""
    private var sucursal: String = ""
    private var businessId: Int = 0
    /**
     * Spinner entries; a list index equals the spinner position that the listener reads.
     */
    val contractTypes = mutableListOf<String>()
    /**
     * Stays empty until an income query succeeds; onDelete sends "S" to the options screen and any
     * other value to the add screen.
     */
    private var regularizacion: String = ""

    private var _binding: ConsultaTramosBinding? = null

    /**
     * Loading turns on the toolbar spinner. Failure turns it off and stacks the error screen.
     * Success stores rentasPeriodo and opens the confirmation dialog. The observer is bound to the
     * view lifecycle, so it stops with the view.
     */
    private fun acceptarRenta(period: String, contractType: String) {
        val observerLiveData = viewModel.getAffiliateIncome(period, contractType)
        observerLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success<RentasAfiliadoResponse> -> {
                    regularizacion = result.value.entObtenerRentasPorRutPerOutEBM.rentasPeriodo
                    showConfirmDialog()
                }
                is Result.Failure -> showErrorState()
                is Result.Loading -> showLoadingState()
            }
        }
    }

    /**
     * For period 2023, "Indefinido" gives "enero 2023 a junio 2023" and "Plazo fijo" gives "julio
     * 2022 a junio 2023". The placeholder or a null type gives an empty string.
     */
    private fun getPeriodRange(): String {
        return when {
            contractType.equals("Indefinido") -> "enero $period a junio $period"
            contractType.equals("Plazo fijo") -> "julio ${period - 1} a junio $period"
            else -> ""
        }
    }

    /**
     * Pops every entry up to and including the one named "ConsultaDeTramosTipoDeContratoFragment".
     * With no connection, the enabled callback still consumes the back press, so nothing happens.
     */
    private fun navigateBack() {
        if (checkInternetConnection(requireContext())) {
            val sidebar = activity as SidebarActivity
            sidebar.supportFragmentManager.popBackStack(
                "ConsultaDeTramosTipoDeContratoFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Statuses other than in-process and pending do nothing. The button is enabled only after a
     * non-placeholder choice, so contractType and contractTypeCode are set by the time it is
     * clicked.
     */
    private fun setupAcceptButton() {
        binding.detailButton.setOnClickListener {
            if (binding.detailButton.isEnabled) {
                when (status) {
                    getString(R.string.en_proceso) -> navigateToDetalle(
                        period,
                        status.toString(),
                        contractType.toString(),
                        folio,
                        sucursal
                    )

                    getString(R.string.pendiente) -> {
                        if (checkInternetConnection(requireContext())) {
                            acceptarRenta(period.toString(), contractTypeCode.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Position 0 is the placeholder that keeps the button disabled. Entries are inserted at fixed
     * indices so they line up with the spinner positions.
     */
    private fun setupContractTypeSpinner() {
        contractTypes.add(0, "Tipo de contrato")
        contractTypes.add(1, "Indefinido")
        contractTypes.add(2, "Plazo fijo")

        val parent = context as SidebarActivity
        val adapter = SpinnerAdapter(
            parent, R.layout.spinner_simple_text, contractTypes
        )
        adapter.setDropDownViewResource(R.layout.simple_spinner_item_custom)

        binding.contractSpinner.apply {
            isEnabled = true
            this.adapter = adapter
        }
    }

    /**
     * Position 0 disables the button. Any other position stores that entry's text. The code is "1"
     * only for "Indefinido" (matched case-insensitively) and "2" for anything else: "Plazo fijo"
     * becomes "PLAZO FIJO" and then "2", and the placeholder also maps to "2".
     */
    private fun setupSpinnerListener() {
        binding.apply {
            contractSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    detailButton.isEnabled = position != 0
                    contractType = contractTypes[position]
                    contractTypeCode = if (contractType == null) null else when (contractType!!.uppercase()) {
                        "INDEFINIDO" -> "1"
                        else -> "2"
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * A status that matches none of the three strings keeps the layout's default background. The
     * title inserts the period into the titulo_tramo format.
     */
    private fun updateStatusView() {
        when (status) {
            getString(R.string.aceptado) -> binding.statusText.setBackgroundResource(R.drawable.accepted_status_background)
            getString(R.string.en_proceso) -> binding.statusText.setBackgroundResource(R.drawable.in_process_status_background)
            getString(R.string.pendiente) -> binding.statusText.setBackgroundResource(R.drawable.pending_status_background)
        }
        binding.titleText.text = getString(R.string.titulo_tramo, period.toString())
        binding.statusText.text = status
    }

    /**
     * status!! throws if the fragment was created without "argStatus". The range text is
     * title-cased before it is handed over.
     */
    private fun navigateToAnadirTramo() {
        if (checkInternetConnection(requireContext())) {
            val sidebar = context as SidebarActivity
            sidebar.supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.mainfragment, AnadirTramoFragment.createInstance(
                        period,
                        status!!,
                        contractTypeCode,
                        contractType,
                        folio,
                        sucursal,
                        getPeriodRange().toTitleCase(),
                        businessId
                    ), requireContext().getString(R.string.consulta_tramos)
                )
                addToBackStack("EditarTramoFragment")
                commit()
            }
        }
    }

    /**
     * Reached from onDelete when regularizacion is "S"; it passes the same period data as the add
     * screen except the contract type code.
     */
    private fun navigateToRegularizarOpciones() {
        if (checkInternetConnection(requireContext())) {
            (context as SidebarActivity).supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.mainfragment, RegularizarTramoOpcionesFragment.newInstance(
                        period, status!!, contractType, folio, sucursal,
                        getPeriodRange().toTitleCase(), businessId
                    ), requireContext().getString(R.string.consulta_tramos)
                )
                addToBackStack("RegularizarTramoOpcionesFragment")
                commit()
            }
        }
    }

    /**
     * Takes its values as parameters, while businessId comes from the field. The new fragment is
     * added over this one, not in its place, so the back stack returns here.
     */
    private fun navigateToDetalle(
        period:Int,
        status:String,
        contractType:String,
        folio:String,
        sucursal:String
    ) {
        if (checkInternetConnection(requireContext())) {
            val sidebar = context as SidebarActivity
            sidebar.supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.mainfragment, DetalleTramoFragment.createInstance(
                        period,status,contractType,folio,sucursal,businessId
                    ), requireContext().getString(R.string.consulta_tramos)
                )
                addToBackStack("DetalleTramoFragment")
                commit()
            }
        }
    }

    /**
     * Records the screen view before stacking the edit screen, which gets the same arguments as
     * the add screen.
     */
    private fun navigateToEditarTramo() {
        if (checkInternetConnection(requireContext())) {
            GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.AfiliadoRegularizarListaMes))
            val sidebar = context as SidebarActivity
            sidebar.supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.mainfragment, EditarTramoFragment.FACTORY.create(
                        period,
                        status!!,
                        contractTypeCode,
                        contractType,
                        folio,
                        sucursal,
                        getPeriodRange().toTitleCase(),
                        businessId
                    ), requireContext().getString(R.string.consulta_tramos)
                )
                addToBackStack("EditarTramoFragment")
                commit()
            }
        }
    }

    /**
     * Records the error screen view and stacks a ProcesoFragment in the ERROR state over this
     * fragment.
     */
    private fun showErrorFragment() {
        GenericPlatform.trackScreen(context as SidebarActivity, requireContext().getString(R.string.AfiliadoAceptaRentaError))
        val parent = context as SidebarActivity
        parent.supportFragmentManager.beginTransaction().apply {
            add(
                R.id.mainfragment, ProcesoFragment(
                    getString(R.string.consulta_tramos),
                    getString(R.string.volver_a_consultas_de_tramos),
                    "DetalleTramoFragment",
                    ResultStatus.ERROR,
                    requireContext().getString(R.string.family_certificate)
                ), requireContext().getString(R.string.consulta_tramos)
            )
            addToBackStack("ErrorProcesoFragment")
            commit()
        }
    }

    /**
     * Hides the toolbar loading indicator before the error screen appears.
     */
    private fun showErrorState() {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        showErrorFragment()
    }

    private fun showLoadingState() {
        SidebarActivity.toolbarHelper.setLoadingVisible(true)
    }

    /**
     * The dialog gets this fragment as its DeleteListener, so its answer comes back through
     * onDelete. It is shown only if the internet check passes.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showConfirmDialog() {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        if (checkInternetConnection(requireContext())) {
            ErrorDialog().createRegularizeRentDialog(
                requireContext(),
                getString(R.string.regularizar_renta), this
            ).show()
        }
    }

    /**
     * Requires a connection as well, so without one the dialog's answer leads nowhere.
     */
    override fun onDelete(dialog: ErrorDialog) {
        if (checkInternetConnection(requireContext())) {
            // "S" (the period has incomes) asks whether the member had them, which leads to the
            // edit or the add screen. Anything else, including the initial empty value, leads to
            // the add screen.
            when (regularizacion) {
                "S" -> navigateToRegularizarOpciones()
                else -> navigateToAnadirTramo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing folio or sucursal becomes the text "null" through toString(), and a missing
        // int becomes 0.
        arguments?.let {
            period = requireArguments().getInt("argPeriod")
            status = requireArguments().getString("argStatus")
            folio = requireArguments().getString("argFolio").toString()
            sucursal = requireArguments().getString("argSucursal").toString()
            businessId = requireArguments().getInt("argBusinessId")
        }
        // Registered with the fragment as lifecycle owner, so it intercepts back presses only
        // while this fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {navigateBack()}
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The toolbar title and navigation state are refreshed each time the view is created.
        _binding = ConsultaTramosBinding.inflate(inflater, container, false)
        SidebarActivity.toolbarHelper.apply {
            setTitleText(requireContext().getString(R.string.consulta_tramos))
            updateNavigationState(context as SidebarActivity)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before the adapter, so the spinner's first selection callback
        // already finds it in place. updateStatusView relies on the period and status read in
        // onCreate.
        setupAcceptButton()
        setupSpinnerListener()
        setupContractTypeSpinner()
        updateStatusView()
        GenericPlatform.trackScreen(context as SidebarActivity,requireContext().getString(R.string.AfiliadoAceptaRentaTipoCont))
    }

    /**
     * These Bundle keys must match the ones onCreate reads; a renamed key would leave its field at
     * the default value.
     */
    companion object Factory {
        fun newInstance(period: Int, status: String,folio: String, sucursal: String, businessId: Int)
        = ConsultaDeTramosTipoDeContratoFragment().apply {
            arguments = Bundle().apply {
                putInt("argPeriod", period)
                putString("argStatus", status)
                putString("argFolio", folio)
                putString("argSucursal", sucursal)
                putInt("argBusinessId",businessId)
            }
        }
    }

}
