/*
 * Shows a list of medical leave records, either in a RecyclerView or, when the list is empty, as
 * an empty-state panel. newInstance packs the list and a position into the arguments, onCreate
 * unpacks them, and onCreateView builds the adapter around them, so the arguments must be set
 * before the view is created. Tapping an item runs licenseOpener, which requests the item's detail
 * from the view model and drives the activity's shared loading indicator. On success it replaces
 * the main container with the detail screen; on failure showServiceError hides the loader, shows a
 * dialog and pops the back stack.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import app.adapter.LicenciaListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apigee.api.ApiClient
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaApi
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.session2.SessionState
import app.util.AppConfig
import app.util.ErrorDialog
import app.util.Result2
import licencias.viewmodel.LicenciaViewModel

class LicenciaFragmentSupport : Fragment() {
    /**
     * Set only in onCreate from the arguments, so onCreateView needs "list" to be present or this
     * property is still unset when read.
     */
    private lateinit var licencias: List<LicenciaApi>
    /**
     * Picks the empty-state texts: 1 selects the paid texts, and any other value selects the
     * pending ones.
     */
    private var position = 0
    lateinit var adapter: LicenciaListAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var layoutEmpty: LinearLayout
    lateinit var txtLicensesEmptyTittle: TextView
    lateinit var txtLicensesEmpty: TextView

    /**
     * The factory wraps the Apigee API client in a new repository and passes the fragment context,
     * so it can only be resolved while the fragment is attached.
     */
    private val viewModel: LicenciaViewModel by viewModels {
        LicenciaViewModel.LicenciaViewModelFactory(ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, requireContext())))
    }

    /**
     * The adapter passes in the tapped item's license number. Each call starts a new observation
     * bound to the view lifecycle, so it stops when the view is destroyed.
     */
    private val licenseOpener: (Context, String) -> Unit = { context, numeroLM ->
        GenericPlatform.setCrashKey("rut_licencia", SessionState.appCode)
        GenericPlatform.setCrashKey("nro_licencia", numeroLM)

        viewModel.getDetalleLicencia(numeroLM).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> {
                    // The indicator stays on until the Failure or Success branch turns it off.
                    SidebarActivity.setLoadingVisible(true)
                }

                is Result2.Failure -> {
                    result.exception
                    showServiceError()
                }

                is Result2.Success -> {
                    SidebarActivity.setLoadingVisible(false)

                    // Adding to the back stack lets Back return to this list from the detail
                    // screen.
                    requireFragmentManager().beginTransaction()
                        .replace(
                            R.id.mainfragment,
                            EstadoLicenciaMedicaFragment.newInstance(result.value),
                            context.getString(R.string.detalle_de_licencia)
                        )
                        .addToBackStack("EstadoLicenciaMedicaFragment")
                        .commit()
                }
            }
        }
    }

    fun setupRecyclerView() {
        // Layout Manager
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Adapter
        recyclerView.adapter = adapter

    }

    fun showServiceError() {
        SidebarActivity.setLoadingVisible(false)
        ErrorDialog().createUpsDialog(
            requireContext(),
            requireContext().getString(R.string.error_servicios)
        ).show()
        // Removes the top back-stack entry after the dialog is shown.
        requireFragmentManager().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The unchecked cast relies on the array stored by newInstance, and the array is
            // turned into a List.
            licencias = (it.getParcelableArray("list") as Array<LicenciaApi>).toList()
            position = it.getInt("position")
        }
    }

    companion object {
        fun newInstance(licenciaApis: List<LicenciaApi>, position: Int) =
            LicenciaFragmentSupport().apply {
                arguments = Bundle().apply {
                    putParcelableArray("list", licenciaApis.toTypedArray())
                    putInt("position", position)
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Both items must exist in the inflated menu, because findItem returns null otherwise and
        // setting isVisible would then throw.
        menu.findItem(R.id.search_button).isVisible = false
        menu.findItem(R.id.icono_notificaciones).isVisible = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.licencia_fragment_support, container, false)
        SidebarActivity.setTitleText(getString(R.string.mis_licencias_medicas))
        adapter = LicenciaListAdapter(licencias, licenseOpener)
        recyclerView = view.findViewById(R.id.licensesRecyclerView)
        layoutEmpty = view.findViewById(R.id.imgAndyNoLicencesLayout)
        txtLicensesEmptyTittle = view.findViewById(R.id.payedLicensesEmptyTittle)
        txtLicensesEmpty = view.findViewById(R.id.payedLicensesEmpty)

        // With an empty list and position 1, the paid titles are shown. With position 0 or any
        // other value, the pending titles are shown.
        if (licencias.isEmpty()) {
            layoutEmpty.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE

            if (position == 1) {
                txtLicensesEmptyTittle.text =
                    resources.getString(R.string.payed_license_empty_tittle)
                txtLicensesEmpty.text = resources.getString(R.string.payed_licenses_empty)
            } else {
                txtLicensesEmptyTittle.text =
                    resources.getString(R.string.pending_licenses_empty_tittle)
                txtLicensesEmpty.text = resources.getString(R.string.pending_licenses_empty)
            }
        } else {
            layoutEmpty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // The layout manager and adapter are attached only when there are items to show.
            setupRecyclerView()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        (context as SidebarActivity).findViewById<BottomNavigationView>(R.id.navigation).menu.setGroupCheckable(
            0, false, true
        )
        // Stores this screen's title in shared configuration each time the fragment resumes.
        AppConfig.selectedOption = getString(R.string.mis_licencias_medicas)
    }
}
