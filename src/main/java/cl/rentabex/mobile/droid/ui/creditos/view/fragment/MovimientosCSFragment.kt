/*
 * Shows the health-credit movement list, switching to a fallback detail view or an error screen
 * when a load fails. Once the view exists and a connection is present, it observes the movements
 * stream and sets up the list. A failed movements load triggers the credit-detail request, and a
 * failed detail load opens an error process fragment. The back button and both on-screen buttons
 * pop the activity's back stack, but only when the device is online.
 */
package cl.rentabex.mobile.droid.ui.creditos.view.fragment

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
import app.binding.MovementsBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.DetallesCredito
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.ProcesoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.credits.CreditDetailAdapter
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.result.ResultStatus
import app.util.Result2
import app.util.checkInternetConnection
import app.viewmodel2.CreditoSaludViewModel
import app.viewmodel2.RepoViewModelFactory

/**
 * The layout id passed to the constructor is not used for display, because onCreateView returns
 * the root of the inflated MovementsBinding instead.
 */
class MovimientosCSFragment : Fragment(R.layout.fragment_movimientos_cs) {

    /**
     * Lateinit: it is assigned only in setupList, and showMovements and showDetalle call it, so
     * the list must be set up before any success result is shown.
     */
    private lateinit var movimientosCSAdapter: CreditDetailAdapter
    /**
     * Non-null only between onCreateView and onDestroyView, and dereferenced with !! everywhere,
     * so it must not be touched outside that window.
     */
    private var binding: MovementsBinding? = null
    /**
     * Built lazily on first access, so requireContext() inside the factory only runs once the
     * fragment is attached.
     */
    private val viewModel: CreditoSaludViewModel by viewModels {
        RepoViewModelFactory(
            ApigeeRepositoryImpl(
                DataSource(
                    ApiClient.apigeeApi,
                    requireContext()
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The title is set here on creation and again in onResume, so returning to this fragment
        // restores it after another screen changed it.
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.ecfg_title))

        binding = MovementsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Called when the view previously created by onCreateView has been detached from the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // stays on the back stack.
        binding = null
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.ecfg_title))
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has returned,
     * but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a connection the method returns early, so neither the observer nor the adapter
        // and button listeners are set up.
        if (!checkInternetConnection(requireContext()))
            return

        observeMovements()
        setupList()
    }

    /**
     * Called to do initial creation of the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        //Intercepta cuando se hace el botón "Atrás"
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Registering with the fragment as lifecycle owner keeps this callback active only while
        // the fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Vuelve al fragmento anterior de la pila del SidebarActivity
     */
    private fun navigateBack() {
        // When offline, a back press or button tap does nothing: the stack is not popped.
        if (!checkInternetConnection(requireContext()))
            return

        (context as SidebarActivity).supportFragmentManager.popBackStack()
    }

    private fun setupList() {
        binding!!.let {
            //Adaptador
            movimientosCSAdapter = CreditDetailAdapter()
            //View del adptador
            it.movementsList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = movimientosCSAdapter
                visibility = View.VISIBLE
            }
            // Both buttons share the same back navigation, so their offline behaviour matches the
            // system back button.
            it.returnButton.setOnClickListener {
                navigateBack()
            }

            it.myCreditsButton.setOnClickListener {
                navigateBack()
            }
        }

    }

    private fun showErrorProcess() {
        // The error screen is added on top of R.id.mainfragment rather than replacing it, and is
        // named "ErrorProcesoFragment" on the back stack.
        val fragmentManager = (context as SidebarActivity).supportFragmentManager
        fragmentManager
            .beginTransaction()
            .add(
                R.id.mainfragment, ProcesoFragment(
                    toolbarTitle = getString(R.string.ecfg_title),
                    buttonText = getString(R.string.volver_a_creditos),
                    fragmentToGoName = "CreditoSaludFragment",
                    processType = ResultStatus.ERROR,
                    backToolbarTittle = requireContext().getString(R.string.creditos)
                ),
                requireContext().getString(R.string.ecfg_title),
            )
            .addToBackStack("ErrorProcesoFragment") // Agregar a la pila de retorno
            .commit()
    }

    private fun observeDetallesCredito() {
        // The loading overlay shown by showMovementsLoading is hidden here before returning, so it
        // does not stay visible when offline.
        if (!checkInternetConnection(requireContext())) {
            //Oculta Cargando
            SidebarActivity.helper.setLoadingVisible(false)
            return
        }

        with(viewModel) {
            // A Loading result is ignored because the overlay is already shown from the earlier
            // movements request.
            getHealthCreditMovement().observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Failure -> handleDetailsError(result.exception)
                    is Result2.Loading -> {}
                    is Result2.Success -> showDetalle(result.value.result?.detalles_Credito)
                }
            }
        }
    }

    private fun handleDetailsError(exception: Exception) {
        //Oculta Cargando
        SidebarActivity.helper.setLoadingVisible(false)
        // The exception is not inspected; any detail failure leads to the same error screen.
        showErrorProcess()
    }

    private fun observeMovements() {
        if (!checkInternetConnection(requireContext()))
            return

        //Movimientos Salud en Crédito
        with(viewModel) {
            getHealthCreditMovements().observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Failure -> handleMovementsError(result.exception)
                    is Result2.Loading -> showMovementsLoading()
                    is Result2.Success -> showMovements(result.value.result?.detalles_Credito)
                }
            }
        }
    }

    private fun handleMovementsError(exception: Exception) {
        // A movements failure is not shown to the user directly; it starts the credit-detail
        // request as a fallback, whose own failure opens the error screen.
        observeDetallesCredito()
    }

    /*Movimientos Loading*/
    private fun showMovementsLoading() {
        //Muestra Cargando overlay
        SidebarActivity.helper.setLoadingVisible(true)
    }

    /**
     * En caso de no encontrar Movimientos Salud en Crédito
     * Cargamos detalle salud en crédito.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showDetalle(movements: DetallesCredito?) {
        //Oculta Cargando
        SidebarActivity.helper.setLoadingVisible(false)
        //Llena vista Detalle
        with(binding!!) {
            // A null detail means nothing to show, so the empty-state layout replaces the list.
            if(movements == null) {
                this.movementsLayout.visibility = View.GONE
                this.noMovementsLayout.visibility = View.VISIBLE
            }else{
                // The single detail is wrapped in a one-element list so the same adapter used for
                // movements can render it.
                movimientosCSAdapter.setData(listOf(movements))
                movimientosCSAdapter.notifyDataSetChanged()
                this.movementsLayout.visibility = View.VISIBLE
                this.noMovementsLayout.visibility = View.GONE
            }
            this.mainLayout.visibility = View.VISIBLE

        }
    }

    /*Movimientos OnSucess*/
    @SuppressLint("NotifyDataSetChanged")
    private fun showMovements(movements: List<DetallesCredito>?) {
        //Oculta Cargando
        SidebarActivity.helper.setLoadingVisible(false)
        //Llena vista Movimientos
        with(binding!!) {
            // Both null and an empty list count as having no movements, so either one shows
            // noMovementsLayout.
            if(movements.isNullOrEmpty()) {
                this.movementsLayout.visibility = View.GONE
                this.noMovementsLayout.visibility = View.VISIBLE
            }else{
                movimientosCSAdapter.setData(movements)
                movimientosCSAdapter.notifyDataSetChanged()
                this.movementsLayout.visibility = View.VISIBLE
                this.noMovementsLayout.visibility = View.GONE
            }

            // mainLayout is made visible in both branches, so it appears only after the first
            // success result.
            this.mainLayout.visibility = View.VISIBLE
        }
    }

}
