/*
 * Shows the signed-in user's current bracket by chaining remote lookups: the employer first, then
 * that employer's cargas, then, if any carga is active, the tramos list, and finally the
 * declaration status of the most recent tramo. Each step starts only from the previous step's
 * Success, so the order is fixed and every request after the first depends on data from earlier
 * ones. The shared SidebarActivity.helper holds the title and the loading spinner, which stays
 * visible until a detail, empty or error screen is reached. Any Failure replaces this screen with
 * an error ProcesoFragment, and empty data pushes SinCargasFragment on top.
 */
package cl.rentabex.mobile.droid.ui.cytavan.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.binding.MiTramoVigenteBinding

import cl.rentabex.mobile.droid.data.apigee.model.Empresa
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ConsultaTramosResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Result
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import app.remote.api.ApigeeRepositoryImpl

import app.util.Result2
import app.util.ErrorDialog
import app.util.checkInternetConnection
import app.util.formatMoney
import app.util.formatRut
import app.util.getShortName
import app.extensions.setTextWithBoldKeywords
import app.util.toTitleCase

import app.session2.SessionState

import app.result.ResultStatus

import app.remote.DataSource

import cytavan.viewmodel.ConsultaCargasViewModelFactory
import cytavan.viewmodel.MiTramoVigenteViewModelFactory
import cytavan.viewmodel.MiTramoVigenteViewModel
import cytavan.viewmodel.ConsultaTramosViewModel

import apigee.api.ApiClient
import rentabex.cla.R

class MiTramoVigenteFragment : Fragment(R.layout.fragment_mi_tramo_vigente) {
    private var _binding: MiTramoVigenteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * The factory lambda runs on first access, which happens in onViewCreated, so requireContext
     * is called only while attached; each view model gets its own repository and DataSource.
     */
    private val cargasViewModelLazy by viewModels<MiTramoVigenteViewModel> {
        MiTramoVigenteViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }
    private val tramosViewModelLazy by viewModels<ConsultaTramosViewModel> {
        ConsultaCargasViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }

    private val cargasViewModel get() = cargasViewModelLazy
    private val tramosViewModel get() = tramosViewModelLazy

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from creation and tied to this fragment's lifecycle, so it takes every back
        // press while the fragment is started and is removed when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) { // Habilitar el callback
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Repeated in onResume so the title comes back after a fragment added on top is popped;
        // the cast fails if the host is not a SidebarActivity.
        SidebarActivity.helper.apply {
            setTitleText(requireContext().getString(R.string.mi_tramo_vigente))
            setAppContext(this@MiTramoVigenteFragment.context as SidebarActivity)
        }
        _binding = MiTramoVigenteBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Override
    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.apply {
            setTitleText(requireContext().getString(R.string.mi_tramo_vigente))
            setAppContext(this@MiTramoVigenteFragment.context as SidebarActivity)
        }
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Validar conexión a internet
        if (!checkInternetConnection(requireContext())) return
        setHasOptionsMenu(true)
        populateHeader()
        setupClickListeners()
        observeEmpresa()
    }

    private fun navigateBack() {
        // Offline, the back press is consumed without popping, so the user stays on this screen.
        if (!checkInternetConnection(requireContext())) return
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.popBackStack()
    }

    private fun setupClickListeners() {
        binding.layoutAsignacion.setOnClickListener {
            showInfoDialog()
        }
        binding.layoutRevisar.setOnClickListener {
            openConsultaTramos()
        }
    }

    private fun populateHeader() {
        binding.tvUserName.text = getShortName().toTitleCase()
        binding.tvRut.text = SessionState.appCode.formatRut()
    }

    private fun showInfoDialog() {
        if (!checkInternetConnection(requireContext())) return
        // Informational dialog only; it does not depend on any loaded data.
        ErrorDialog().createSectionInfoDialog(requireContext()).show()
    }

    private fun showError() {
        SidebarActivity.helper.setLoadingVisible(false)
        openErrorFragment()
    }

    private fun openErrorFragment() {
        val fragmentManager = (context as SidebarActivity)
            .supportFragmentManager
        // The error screen is added with its own back stack entry, while the removal of this
        // fragment is a second commit that is not recorded on the back stack.
        fragmentManager.beginTransaction().also {
            it.add(
                R.id.mainfragment,
                ProcesoFragment(
                    getString(R.string.mi_tramo_vigente),
                    getString(R.string.volver_asignacion_familiar),
                    "MiTramoVigenteFragment",
                    ResultStatus.ERROR,
                    requireContext().getString(R.string.family_certificate)
                ),
                requireContext().getString(R.string.consulta_tramos)
            ).addToBackStack("ErrorProcesoFragment")
            it.commit()
        }
        fragmentManager.beginTransaction().remove(this).commit()
    }

    private fun showSidebarLoading() {
        SidebarActivity.helper.setLoadingVisible(true)
    }

    private fun observeEmpresa() = cargasViewModel.getEmpresa().observe(viewLifecycleOwner) { result ->
        when (result) {
            is Result2.Loading -> showSidebarLoading()

            is Result2.Failure -> showError()

            is Result2.Success -> {
                // A null at any link of the chain gives null, which is handled as having no
                // cargas.
                val empresa = result.value?.listaConsultEmpresa?.listaEmpresas?.empresa
                showEmpresa(empresa)
            }
        }
    }

    private fun showEmpresa(empresa: Empresa?) {
        if (empresa == null) showSinCargas()
        else {
            binding.tvNombreEmpresa.text = empresa.razonSocial.toTitleCase()
            binding.tvRUTEmpresa.text = empresa.rut.formatRut()
            // Only the part before the first hyphen is sent, e.g. "12345678-9" becomes "12345678";
            // a RUT without a hyphen is sent whole.
            loadCargas(empresa.rut.split("-")[0])
        }
    }

    /**
     * Loading is ignored here because the spinner shown by observeEmpresa is still visible.
     */
    private fun loadCargas(rut: String) = cargasViewModel.getCargas(rut)
        .observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> showError()
                is Result2.Success -> {
                    // The list is cast to MutableList before filtering; a carga whose estado is
                    // null makes the non-null assertion throw.
                    checkActiveCargas(result.value.result as MutableList<Result>)
                }
                is Result2.Loading -> {}
            }
        }

    private fun checkActiveCargas(result: List<Result>) {
        val activeCargas = result.filter {
            // Upper-casing makes the match case-insensitive, so "activa" and "Activa" both count.
            it.estado!!.uppercase() == "ACTIVA"
        }
        binding.apply {
            if (activeCargas.isEmpty()) showSinCargas()
            else observeTramos()
        }
    }

    /**
     * Requested only after at least one active carga is found; the call takes no arguments.
     */
    private fun observeTramos() = tramosViewModel.getTramos()
        .observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> showFirstTramo(it.value)
                is Result2.Failure -> showError()
                else -> {}
            }
        }

    private fun showFirstTramo(response: ConsultaTramosResponse) {
        response.value.apply {
            // Ordena los tramos del periodo más reciente al más antiguo
            if (this.size > 1) this.sortWith { a, b ->
                compareValues(b.periodo, a.periodo)
            }
        }.also {
            // An empty list, or a latest tramo whose folio is "0" or empty, means there is no
            // declaration to show.
            if (it.isEmpty()) showSinCargas()
            else it[0].also { tramo ->
                if (tramo.folio == "0" || tramo.folio.isEmpty()) showSinCargas()
                else observeStatusDeclaration(tramo.periodo, tramo.folio, tramo.sucursal)
            }
        }
    }

    /**
     * periodo is not used by the request; it is only passed along for the title in
     * showTramoDetails.
     */
    private fun observeStatusDeclaration(periodo: CharSequence, folio: String, sucursal: String) =
        tramosViewModel.getStatusDeclaration(
            folio,
            sucursal
        ).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> showTramoDetails(
                    periodo,
                    it.value.tramo,
                    it.value.promedio,
                    it.value.valorTramo
                )

                is Result2.Failure -> showError()
                else -> {}
            }
        }

    private fun showTramoDetails(
        periodo: CharSequence,
        tramo: String,
        promedio: Int,
        valorTramo: Int
    ) {
        // Asignar datos a las vistas
        SidebarActivity.helper.setLoadingVisible(false)
        binding.apply {
            // The periodo is inserted into the formatted title and then that same text is bolded
            // inside it.
            tvTituloPromedio.text = getString(R.string.titulo_ingreso_promedio, periodo)
            tvTituloPromedio.setTextWithBoldKeywords(periodo.toString())
            // Both Int amounts are widened to Long before formatting.
            tvPromedio.text = promedio.toLong().formatMoney()
            tvTramo.text = getString(R.string.tipo_tramo, tramo)
            tvValorCarga.text = valorTramo.toLong().formatMoney()
            // The main layout is made visible only here, after the whole chain has succeeded.
            layoutMain.visibility = View.VISIBLE
        }
    }

    private fun showSinCargas() {
        SidebarActivity.helper.setLoadingVisible(false)
        // Unlike the error path, this fragment is not removed; SinCargasFragment is added over it
        // with a back stack entry.
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager.beginTransaction().also {
            it.add(
                R.id.mainfragment,
                SinCargasFragment(),
                requireContext().getString(R.string.consulta_tramos)
            ).addToBackStack("SinCargasFragment")
            it.commit()
        }
    }

    private fun openConsultaTramos() {
        if (!checkInternetConnection(requireContext())) return
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        // Added over this fragment with a back stack entry, so back returns here; offline taps do
        // nothing.
        fragmentManager.beginTransaction().also {
            it.add(
                R.id.mainfragment,
                ConsultaTramosFragment(),
                requireContext().getString(R.string.consulta_tramos)
            ).addToBackStack("ConsultaTramosFragment")
            it.commit()
        }
    }
}
