/*
 * Shows a company's currently active dependents ("cargas") and opens the first deletion step for
 * them. Data is loaded by a chain of LiveData observers: onViewCreated calls observeEmpresa, whose
 * success calls handleEmpresaDetails, then observeExtinciones, handleExtinciones,
 * observeConsultaCargas and finally showActiveCargas. Each step stores fields (company data,
 * cargas, mail, activeResults) that later steps and openEliminarPaso1 read. An empty result at any
 * step shows the empty layout, and a failure adds a ProcesoFragment error screen on top.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import adapter.CargasVigentesAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import apigee.api.ApiClient
import app.binding.DeleteBurdensBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Carga
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Detail
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ExtincionesDatosResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Result
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.result.ResultStatus
import app.util.Result2
import app.util.checkInternetConnection
import cytavan.viewmodel.EliminarCargasViewModel
import cytavan.viewmodel.EliminarCargasViewModelFactory

class EliminarCargasFragment :
    Fragment(R.layout.fragment_eliminar_cargas),
    CargasVigentesAdapter.Listener {
    @Suppress("ktlint:standard:backing-property-naming")
    private var _binding: DeleteBurdensBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!
    /**
     * These defaults of 0 and "" stay in place until handleEmpresaDetails copies them from the
     * first Detail.
     */
    private var rutEmpresa: Int? = 0
    private var razonSocial: String? = ""
    private var semSucemp: Int? = 0
    /**
     * activeResults is filled by showActiveCargas, while cargas and mail are filled by
     * handleExtinciones; openEliminarPaso1 passes all of them on.
     */
    private var activeResults: MutableList<Result> = mutableListOf()
    private var cargas: MutableList<Carga> = mutableListOf()
    private var mail: String = ""

    private lateinit var cargasVigentesAdapter: CargasVigentesAdapter

    /**
     * The factory lambda runs on first access of viewModel and builds ApiClient, then DataSource,
     * then repository. It uses requireContext, so that first access must happen while the fragment
     * is attached.
     */
    private val viewModel: EliminarCargasViewModel by viewModels {
        val apiClient = ApiClient.apigeeApi
        val dataSource = DataSource(apiClient, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        EliminarCargasViewModelFactory(repository)
    }

    override fun onItemSelected(data: Result) {
    }

    private fun navigateBack() {
        // While offline nothing happens, so the back press leaves the user on this screen.
        if (!checkInternetConnection(requireContext())) return

        (context as SidebarActivity).supportFragmentManager.popBackStack()
    }

    private fun setupView() {
        with(binding) {
            cargasVigentesAdapter = CargasVigentesAdapter(this@EliminarCargasFragment)

            burdensList.apply {
                layoutManager = LinearLayoutManager(this.context)
                adapter = cargasVigentesAdapter
                visibility = View.VISIBLE
            }
            deleteAllLayout.setOnClickListener {
                openEliminarPaso1()
            }
            homeButton.setOnClickListener {
                navigateBack()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showActiveCargas(list: List<Result>) {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)

        // Only entries whose uppercased estado equals "ACTIVA" are kept. For example "activa" is
        // kept, while "Inactiva" becomes "INACTIVA" and is dropped. estado is asserted non-null.
        activeResults = list.filter { it.estado!!.uppercase() == "ACTIVA" } as MutableList<Result>
        with(binding) {
            if (activeResults.isEmpty()) {
                showEmptyCargas()
            } else {
                // The adapter's items are replaced as a whole, so a full notifyDataSetChanged
                // refresh follows.
                cargasVigentesAdapter.setItems(activeResults)
                cargasVigentesAdapter.notifyDataSetChanged()
                infoLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun showEmptyCargas() {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        binding.noInfoLayout.visibility = View.VISIBLE

        // Records the no-dependents screen as its own tracked screen, separate from the listing
        // screen tracked in onCreateView.
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoSinCargas),
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleExtinciones(response: ExtincionesDatosResponse) {
        // Only the first element of result is read. A null result or null cargas becomes an empty
        // list and leads to the empty screen.
        cargas = (response.result?.get(0)?.cargas ?: mutableListOf<Carga>()) as MutableList<Carga>
        mail = response.result?.get(0)?.mail.orEmpty()
        with(binding) {
            if (cargas.isEmpty()) {
                showEmptyCargas()
            } else {
                // The burdens query runs only when the extinciones step returned at least one
                // carga.
                observeConsultaCargas()
            }
        }
    }

    private fun handleEmpresaDetails(list: List<Detail>?) {
        // A missing or empty company list ends the chain on the empty screen. Otherwise only the first
        // Detail supplies rutEmpresa, razonSocial and semSucemp.
        if (list.isNullOrEmpty()) {
            showEmptyCargas()
        } else {
            rutEmpresa = list?.get(0)!!.rutEmpresa
            razonSocial = list[0].razonSocial
            semSucemp = list[0].semSucemp
            observeExtinciones()
        }
    }

    private fun observeEmpresa() {
        // Loading turns the toolbar spinner on. It is turned off by showActiveCargas,
        // showEmptyCargas or one of the error handlers.
        viewModel.getBusiness("S").observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Loading -> showSidebarLoading()
                is Result2.Success -> handleEmpresaDetails(it.value.result)
                is Result2.Failure -> onEmpresaErrorBody()
            }
        }
    }

    private fun observeExtinciones() {
        viewModel.getBurdensId().observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Loading -> onExtincionesLoadingBody()
                is Result2.Success -> handleExtinciones(it.value)
                is Result2.Failure -> onExtincionesErrorBody()
            }
        }
    }

    private fun observeConsultaCargas() {
        // rutEmpresa was set by handleEmpresaDetails before this step can be reached; a null
        // rutEmpresa from the Detail would throw here.
        viewModel.getBurdens(rutEmpresa!!.toString()).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Loading -> onConsultaLoadingBody()
                is Result2.Success -> showActiveCargas(it.value.result as MutableList<Result>)
                is Result2.Failure -> onConsultaErrorBody()
            }
        }
    }

    private fun openEliminarPaso1() {
        // Offline taps are ignored without feedback.
        if (!checkInternetConnection(requireContext())) return

        // Uses add rather than replace, so this fragment stays underneath and popping the back
        // stack returns to it. If tapped before the chain finishes, the step receives the defaults
        // 0, "" and empty lists.
        with((context as SidebarActivity).supportFragmentManager.beginTransaction()) {
            add(
                R.id.mainfragment,
                EliminarCargasPaso1Fragment(cargas, activeResults, rutEmpresa!!, razonSocial!!, semSucemp!!, mail),
                requireContext().getString(R.string.eliminacion_de_cargas),
            )
            addToBackStack("EliminarCargasPaso1Fragment")
            commit()
        }
    }

    /**
     * Each error handler hides the spinner first, then shows the shared error screen.
     */
    private fun onEmpresaErrorBody() {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        showErrorProceso()
    }

    private fun onExtincionesErrorBody() {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        showErrorProceso()
    }

    private fun onConsultaErrorBody() {
        SidebarActivity.toolbarHelper.setLoadingVisible(false)
        showErrorProceso()
    }

    private fun showErrorProceso() {
        // The error screen is added on top with the "ErrorProcesoFragment" back-stack name. The
        // "HomeAsignacionFamiliarFragment" tag and ResultStatus.ERROR are passed to it as given.
        with((context as SidebarActivity).supportFragmentManager.beginTransaction()) {
            add(
                R.id.mainfragment,
                ProcesoFragment(
                    getString(R.string.eliminacion_de_cargas),
                    getString(R.string.volver_home),
                    "HomeAsignacionFamiliarFragment",
                    ResultStatus.ERROR,
                    requireContext()
                        .getString(R.string.family_certificate),
                ),
                requireContext().getString(R.string.eliminacion_de_cargas),
            )
            addToBackStack("ErrorProcesoFragment")
            commit()
        }
    }

    /**
     * Later chain steps show nothing new while loading and rely on the spinner already turned on
     * by observeEmpresa.
     */
    private fun onExtincionesLoadingBody() {
    }

    private fun onConsultaLoadingBody() {
    }

    private fun showSidebarLoading() {
        SidebarActivity.toolbarHelper.setLoadingVisible(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { it1 ->
        }

        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        // Registered with this fragment as lifecycle owner, so the callback only intercepts back
        // presses while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Tracked each time the view is created, before the binding exists.
        GenericPlatform.trackScreen(
            context as SidebarActivity,
            requireContext().getString(R.string.AfiliadoEliminacionCargasListado),
        )
        SidebarActivity.toolbarHelper.apply {
            setTitleText(requireContext().getString(R.string.eliminacion_de_cargas))
            updateNavigationState(context as SidebarActivity)
        }

        _binding = DeleteBurdensBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the same title and navigation state as onCreateView on every resume.
        SidebarActivity.toolbarHelper.apply {
            setTitleText(requireContext().getString(R.string.eliminacion_de_cargas))
            updateNavigationState(context as SidebarActivity)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // When offline, the list, click listeners and data chain are never set up, so only the
        // inflated layout is shown.
        if (!checkInternetConnection(requireContext())) return

        setHasOptionsMenu(true)
        setupView()
        // Starts the observer chain described at the top.
        observeEmpresa()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being retained while the fragment
        // lives on in the back stack.
        _binding = null
    }
}
