/*
 * Shows the user's excess balance (Pex products) inside SidebarActivity and sends them to one of
 * three next screens. montoExceso is the shared state: it starts from the fragment arguments,
 * grows in onLoadSuccess, and is read by updateView, loadTextView and the navigation to
 * ConsultaMandatoFragment. The flow runs onCreateView (binding), then onViewCreated (observer),
 * then the load result, then updateView. updateView either shows the formatted amount or adds
 * SinSaldoExcesoFragment; a failure adds a ProcesoFragment error screen. Every `context as
 * SidebarActivity` cast requires that host activity and otherwise throws ClassCastException.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.SaldoExcesoBinding
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.result.ResultStatus
import app.session2.SessionState
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.Result2
import app.util.sendAnalyticsScreen
import app.viewmodel2.CreditoSaludViewModel
import app.viewmodel2.RepoViewModelFactory
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.pex.PexProductos
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.ProcesoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.text.NumberFormat
import java.util.Locale

class ConSaldoExcesoFragment : Fragment() {

    /**
     * Built lazily on first access, which is in setupObservers; requireContext() there needs the
     * fragment to be attached.
     */
    private val viewModel: CreditoSaludViewModel by viewModels {
        val apiInterface = ApiClient.apigeeApi
        val dataSource = DataSource(apiInterface, requireContext())
        val repository = ApigeeRepositoryImpl(dataSource)
        RepoViewModelFactory(repository)
    }
    private var binding: SaldoExcesoBinding? = null
    /**
     * Throws NullPointerException if called before onCreateView has assigned binding.
     */
    private fun getBinding(): SaldoExcesoBinding = this.binding!!
    private var montoExceso = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the key is absent, getInt returns 0, so the amount starts at zero.
        arguments?.let { montoExceso = it.getInt("monto_exceso") }
        (context as SidebarActivity).findViewById<BottomNavigationView>(R.id.navigation).menu.setGroupCheckable(0,false,true)

        // For example, stringFlag "SI" with platform "2" gives "Carga", while stringFlag "FALSO"
        // gives "FALSO" whatever the platform.
        val tipo = if (SessionState.stringFlag != "FALSO") {
            when (SessionState.platform) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> "FALSO"
            }
        } else "FALSO"
        sendAnalyticsScreen(context as SidebarActivity, "Pex", tipo )

        AppConfig.selectedOption = getString(R.string.mis_pagos_excesos)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = SaldoExcesoBinding.inflate(inflater, container, false)
        SidebarActivity.helper.setTitleText(getString(R.string.mis_pagos_excesos))
        // The callback is tied to viewLifecycleOwner, so it is dropped when this fragment's view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popSelfFromBackStack()
                }
            })

        return getBinding().root
    }

    override fun onResume() {
        super.onResume()
        // Same mapping as onCreate; the screen event is sent on every resume, so first display
        // reports it from both onCreate and onResume.
        val tipo = if (SessionState.stringFlag != "FALSO") {
            when (SessionState.platform) {
                "1" -> "Afiliado"
                "2" -> "Carga"
                else -> "FALSO"
            }
        } else "FALSO"
        sendAnalyticsScreen(context as SidebarActivity, "Pex", tipo )

        SidebarActivity.helper.setTitleText(getString(R.string.mis_pagos_excesos))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    private fun updateView() {
        // Zero or a negative amount both lead to the no-balance screen instead of the amount view.
        if (montoExceso > 0) {
            getBinding().scrollView.visibility = View.VISIBLE
            bindButtonClick()
            loadTextView()
        } else showNoSaldoFragment()
    }


    private fun setupObservers() {
        // The observer is bound to the view lifecycle, so results arriving after the view is
        // destroyed are not delivered.
        viewModel.getPexProducts().observe(viewLifecycleOwner) {result ->
            when(result) {
                is Result2.Failure -> onLoadError()
                is Result2.Loading -> onLoadingStarted()
                is Result2.Success<*> -> onLoadSuccess(result.value)
            }

        }
    }

    private fun onLoadingStarted() {
        SidebarActivity.helper.setLoadingVisible(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onLoadSuccess(value: Any?) {
        SidebarActivity.helper.setLoadingVisible(false)
        try {
            // The total is added on top of the argument amount. For example, argument 1000 plus
            // entries "Total" 500 and "TOTAL" 200 gives 1700. A failed cast or any exception in
            // the loop sets the amount to 0, which routes to the no-balance screen.
            val pexProductos = value as PexProductos
            pexProductos.result.forEach {
                if(it.producto.lowercase(Locale.getDefault()) == "total")
                    montoExceso += it.comMonto
            }
        } catch (_: Exception) {
            montoExceso = 0
        }
        updateView()
    }

    private fun onLoadError() {
        SidebarActivity.helper.setLoadingVisible(false)
        showErrorScreen()
    }

    private fun showErrorScreen() {
        val fragmentManager = (this.context as SidebarActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(
            R.id.mainfragment,
            ProcesoFragment(
                getString(R.string.ecfg_title),
                getString(R.string.volver_a_creditos),
                "MasInformacionCSFragment",
                ResultStatus.ERROR,
                requireContext().getString(R.string.creditos)
            ),
            requireContext().getString(R.string.ecfg_title)
        ).addToBackStack(null)
        transaction.commit()
    }

    // Shows the amount with dots as thousands separators
    private fun loadTextView() {
        val formatter = NumberFormat.getInstance()
        // For example, 1234567 formats as "1,234,567" in a locale with comma grouping and becomes
        // "$1.234.567". Digits already grouped with dots are left unchanged.
        getBinding().textoMontoExceso.text = "$"+formatter.format(montoExceso).replace(",",".")
    }

    private fun bindButtonClick() {
        getBinding().layoutVerExceso.setOnClickListener {
            // Navigation only happens with connectivity; otherwise an error dialog is shown and
            // this screen stays as it is.
            if (SidebarActivity.helper.isNetworkAvailable()) {
                openConsultaMandatoFragment()
            } else
                ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        }
    }

    private fun openConsultaMandatoFragment() {
        val fragmentManager = (this.context as SidebarActivity).supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // add, not replace, keeps this fragment underneath; the named back stack entry lets back
        // return to it.
        transaction.add(
            R.id.mainfragment,
            ConsultaMandatoFragment.newInstance(montoExceso),
            getString(R.string.mis_pagos_excesos)
        ).addToBackStack("ConSaldoExcesoFragmentIn")
        transaction.commit()
    }

    /**
     * Also added over this fragment with an unnamed back stack entry.
     */
    private fun showNoSaldoFragment() {
        (this.context as SidebarActivity).supportFragmentManager.beginTransaction().add(
                R.id.mainfragment,
                SinSaldoExcesoFragment(),
                requireContext().getString(R.string.volver_a_creditos)
        ).addToBackStack(null)
        .commit()
    }

    private fun popSelfFromBackStack() {
        val fragmentManager = (this.context as SidebarActivity).supportFragmentManager
        // Pops the top back stack transaction synchronously, then removes this fragment in a
        // separate asynchronous commit.
        fragmentManager.popBackStackImmediate()
        val transaction = fragmentManager.beginTransaction().remove(this)
        transaction.commit()
    }
}
