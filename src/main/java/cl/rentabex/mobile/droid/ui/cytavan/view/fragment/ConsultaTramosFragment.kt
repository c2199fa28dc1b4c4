/*
 * Shows a company's active sections by chaining three view-model requests, each started only from
 * the success handler of the one before. onViewCreated sets up the list and calls observeEmpresa.
 * handleDetails stores the first company's data and calls observeCargas. filterActiveTramos calls
 * observeTramos only if at least one active entry exists, and showTramos then fills the adapter.
 * The shared fields binding and rutEmpresa must be set before these steps and before any row click
 * opens a detail screen. The back button, the home button and the error screen all lead to
 * HomeAsignacionFamiliarFragment.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import adapter.ConsultaTramosAdapter
import app.allowance.adapter.SingleItemAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import apigee.api.ApiClient
import app.binding.FragmentConsultaTramosBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ConsultaTramosResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Detail
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Result
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.result.ResultStatus
import app.util.Result2
import app.util.checkInternetConnection
import cytavan.viewmodel.ConsultaCargasViewModelFactory
import cytavan.viewmodel.ConsultaTramosViewModel

/**
 * Row clicks from ConsultaTramosAdapter arrive in onDetailClick. The screen title is set again in
 * onCreateView, onResume, on back press and in navigateHome.
 */
class ConsultaTramosFragment : Fragment(R.layout.fragment_consulta_tramos),
    ConsultaTramosAdapter.OnDetailsClickListener {

    /**
     * Holds the binding only between onCreateView and onDestroyView. The `!!` uses in observer
     * callbacks rely on observing with viewLifecycleOwner, which stops delivery once the view is
     * destroyed.
     */
    private var binding: FragmentConsultaTramosBinding? = null
    /**
     * The factory lambda runs lazily on the first access of viewModel, in observeEmpresa, so
     * requireContext() is called only after the fragment is attached.
     */
    private val viewModel: ConsultaTramosViewModel by viewModels<ConsultaTramosViewModel> {
        ConsultaCargasViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }
    /**
     * Both adapters are initialized in setupRecyclerView. That call is skipped when onViewCreated
     * returns early without a connection, but the request chain that uses them is skipped too.
     */
    private lateinit var tituloTramosAdapter: SingleItemAdapter
    private lateinit var consultaTramosAdapter: ConsultaTramosAdapter

    /**
     * handleDetails sets these from the first company detail. rutEmpresa is read by observeCargas
     * and passed to both detail screens, and a null value there would throw at the `!!`.
     */
    private var rutEmpresa: Int? = 0
    private var razonSocial: String? = ""
    private var semSucemp: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // The callback is registered with this fragment as lifecycle owner. It is active only
        // while the fragment is started and is removed when the fragment is destroyed. While
        // active, back press goes home instead of popping the back stack.
        val callback = object : OnBackPressedCallback(true /* enabled by default */) {

            override fun handleOnBackPressed() {
                SidebarActivity.helper.setTitleText(
                    requireContext()
                        .getString(R.string.consulta_tramos)
                )
                navigateHome()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        SidebarActivity.helper.setTitleText(
            requireContext()
                .getString(R.string.consulta_tramos)
        )
        // The cast assumes the host activity is a SidebarActivity; any other host throws
        // ClassCastException.
        SidebarActivity.helper.updateNavigationState(context as SidebarActivity)

        binding = FragmentConsultaTramosBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. Any `binding!!` after this point throws
        // NullPointerException.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(
            requireContext()
                .getString(R.string.consulta_tramos)
        )
        SidebarActivity.helper.updateNavigationState(context as SidebarActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a connection this returns before any setup. No adapters are attached and no
        // request is made.
        if (!checkInternetConnection(requireContext())) return

        setHasOptionsMenu(true)
        setupRecyclerView()
        observeEmpresa()
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoTramoFacilHistorial)
        )
    }

    private fun observeEmpresa() {
        // Loading shows the spinner. Failure here, as in observeCargas, shows the no-burdens card
        // rather than the error screen.
        viewModel.getBusiness("S").observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> showNoBurdens()
                is Result2.Loading -> showLoading()
                is Result2.Success -> {
                    val detailList = result.value.result
                    handleDetails(detailList)
                }
            }
        }
    }

    private fun observeCargas() {
        viewModel.getBurdens(rutEmpresa!!.toString()).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> showNoBurdens()
                is Result2.Loading -> showLoading()
                is Result2.Success -> {
                    // At runtime the cast to MutableList succeeds for any List, since both map to
                    // java.util.List. A null result would throw.
                    val tramos0 = result.value.result as MutableList<Result>
                    filterActiveTramos(tramos0)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        tituloTramosAdapter = SingleItemAdapter()
        consultaTramosAdapter = ConsultaTramosAdapter(this)
        binding!!.sectionsRecycler.apply {
            adapter = ConcatAdapter(tituloTramosAdapter, consultaTramosAdapter)
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }
        binding!!.homeButton.setOnClickListener { navigateHome() }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTramos(sections: ConsultaTramosResponse) {
        SidebarActivity.helper.setLoadingVisible(false)

        // An empty response returns before cvSectionsList is made visible, so only the no-burdens
        // card is shown.
        if (sections.value.isEmpty()) {
            showNoBurdens()
            return
        } else {
            // Sorts the response's own list in place so the largest periodo comes first, then
            // refreshes every row.
            sections.value.sortByDescending { it.periodo }
            consultaTramosAdapter.updateItems(sections.value)
            consultaTramosAdapter.notifyDataSetChanged()
        }
        binding!!.cvSectionsList.visibility = View.VISIBLE
    }

    private fun handleDetails(detailsList: List<Detail>?) {
        // A missing or empty list shows the no-burdens card and stops the chain, so burdens and sections are
        // never requested.
        if (detailsList.isNullOrEmpty()) {
            showNoBurdens()
        } else {
            // The list is known to be non-empty here, so index 0 exists. A null rutEmpresa becomes
            // 0, and observeCargas then requests "0".
            rutEmpresa = detailsList?.get(0)!!.rutEmpresa ?: 0
            razonSocial = detailsList[0].razonSocial
            semSucemp = detailsList[0].semSucemp
            observeCargas()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun filterActiveTramos(sections: List<Result>) {
        // Only whether an active entry exists matters: the filtered list is not passed on, because
        // observeTramos fetches sections separately. Matching is case-insensitive on the entry's
        // side ("activa" also passes), and a null estado throws.
        val activeSections = sections
            .filter {
                it.estado!!.uppercase() == "ACTIVA"
            } as MutableList<Result>

        with(binding!!) {
            if (activeSections.isEmpty()) {
                showNoBurdens()
            } else {
                observeTramos()
            }
        }
    }

    private fun navigateToContractTypes(
        tramoId: Int,
        estado: String,
        fechaProrroga: String,
        numLote: String
    ) {
        // A tap without a connection is ignored. The new screen is added on top rather than
        // replacing this one, so back returns here. It receives the row index as tramoId and the
        // current rutEmpresa.
        if (!checkInternetConnection(requireContext())) return
        (context as SidebarActivity)
            .supportFragmentManager
            .beginTransaction()
            .add(
                R.id.mainfragment,
                ConsultaDeTramosTipoDeContratoFragment.newInstance(
                    tramoId,
                    estado,
                    fechaProrroga,
                    numLote,
                    rutEmpresa!!,
                ),
                requireContext().getString(R.string.consulta_tramos)
            )
            .addToBackStack("ConsultaDeTramosTipoDeContratoFragment")
            .commit()
    }

    private fun navigateToDetail(
        position: Int,
        estado: String,
        fechaIngreso: String?,
        fechaProrroga: String,
        numLote: String,
    ) {
        // Same flow as navigateToContractTypes, but fechaIngreso is always passed as null from
        // onDetailClick.
        if (!checkInternetConnection(requireContext())) return
        (context as SidebarActivity)
            .supportFragmentManager
            .beginTransaction()
            .add(
                R.id.mainfragment,
                DetalleTramoFragment.newInstance(
                    position,
                    estado,
                    fechaIngreso,
                    fechaProrroga,
                    numLote,
                    rutEmpresa!!
                ),
                requireContext().getString(R.string.consulta_tramos)
            )
            .addToBackStack("DetalleTramoFragment")
            .commit()
    }

    private fun showLoading() {
        SidebarActivity.helper.setLoadingVisible(true)
    }

    private fun showNoBurdens() {
        binding!!.cvNoBurdens.visibility = View.VISIBLE
        SidebarActivity.helper.setLoadingVisible(false)
    }

    private fun showError() {
        SidebarActivity.helper.setLoadingVisible(false)
        openErrorScreen()
    }

    /**
     * The title is set before the connection check, so without a connection only the title
     * changes. Otherwise the back stack is popped up to and including the entry named
     * "HomeAsignacionFamiliarFragment", and a fresh home screen is added under that same name.
     */
    private fun navigateHome() {
        SidebarActivity.helper.setTitleText(
            requireContext()
                .getString(R.string.consulta_tramos)
        )
        if (!checkInternetConnection(requireContext())) return

        (activity as SidebarActivity).supportFragmentManager.popBackStack(
            "HomeAsignacionFamiliarFragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        (context as SidebarActivity)
            .supportFragmentManager
            .beginTransaction()
            .add(
                R.id.mainfragment,
                HomeAsignacionFamiliarFragment(),
                getString(R.string.family_certificate)
            )
            .addToBackStack("HomeAsignacionFamiliarFragment")
            .commit()
    }

    /**
     * Adds ProcesoFragment with ERROR status and the home back-stack name, so its button can
     * return to the same home entry that navigateHome uses.
     */
    private fun openErrorScreen() {
        (context as SidebarActivity)
            .supportFragmentManager
            .beginTransaction()
            .add(
                R.id.mainfragment,
                ProcesoFragment(
                    getString(R.string.consulta_tramos),
                    getString(R.string.volver_home),
                    "HomeAsignacionFamiliarFragment",
                    ResultStatus.ERROR,
                    requireContext().getString(R.string.family_certificate)
                ),
                requireContext().getString(R.string.consulta_tramos)
            )
            .addToBackStack("ErrorProcesoFragment")
            .commit()
    }

    /**
     * folio is forwarded as fechaProrroga and sucursal as numLote. For example, a status equal to
     * the localized R.string.aceptado text opens DetalleTramoFragment; any other status opens
     * ConsultaDeTramosTipoDeContratoFragment.
     */
    override fun onDetailClick(
        i: Int,
        status: String,
        folio: String,
        sucursal: String,
    ) {
        if (status == requireContext().getString(R.string.aceptado)) {
            navigateToDetail(i, status, null, folio, sucursal)
        } else {
            navigateToContractTypes(i, status, folio, sucursal)
        }
    }

    private fun observeTramos() {
        // Unlike the two earlier steps, a failure here opens the error screen instead of the
        // no-burdens card.
        viewModel.getSections().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> showError()
                is Result2.Loading -> showLoading()
                is Result2.Success -> showTramos(
                    result.value
                )
            }
        }
    }
}
