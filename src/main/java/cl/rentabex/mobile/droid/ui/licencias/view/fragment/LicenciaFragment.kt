/*
 * Shows the user's medical licences, fetched through the view model, as two tabs of a ViewPager2.
 * onCreateView registers back handling, inflates the layout, shows the shared loading indicator
 * and observes the list result. A failure replaces the main container with an error fragment, and
 * a success hands the list to showLicencias. showLicencias sorts the list, splits it by state code
 * and builds the pager adapter and tab mediator. Lifecycle hooks keep the host's title, bottom
 * navigation and analytics in step, and every cast assumes the host is a SidebarActivity.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import apigee.api.ApiClient

import app.adapter.LicencePagerAdapter
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import app.util.AppConfig
import app.util.Result2
import app.util.getUserType
import app.util.sendAnalyticsScreen

import rentabex.cla.R

import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaApi
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.view.ErrorSistemaFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import licencias.viewmodel.LicenciaViewModel

class LicenciaFragment : Fragment(), View.OnLayoutChangeListener {

    /**
     * Assigned only in the non-empty branch of showLicencias, so reading this or
     * listaLicenciasSinPagar before a non-empty success throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listaLicenciasPagadas: List<LicenciaApi>
    lateinit var listaLicenciasSinPagar: List<LicenciaApi>
    lateinit var adapter: LicencePagerAdapter
    /**
     * Built lazily on first access and needs requireContext, so it must not be touched before the
     * fragment is attached; its first use is in onCreateView.
     */
    private val viewModel: LicenciaViewModel by viewModels { LicenciaViewModel.LicenciaViewModelFactory(ApigeeRepositoryImpl(
        DataSource(ApiClient.apigeeApi, requireContext()))) }
    lateinit var v: View

    lateinit var viewPager2: ViewPager2
    lateinit var tabLayout: TabLayout
    /**
     * Used as the tag of the error fragment transaction.
     */
    private val detailTag = "Detalle Licencia"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendAnalyticsScreen(context as SidebarActivity, "LicenciasMedicas", getUserType())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Delegar el botón de retroceso manualmente
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popBackStackFragment()
                }
            }
        )

        SidebarActivity.setTitleText(getString(R.string.mis_licencias_medicas))

        val view = inflater.inflate(R.layout.fragment_licencia_list, container, false)
        setHasOptionsMenu(true)
        (requireActivity() as SidebarActivity).closeDrawer()


        viewPager2 = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.dots)

        // Shown before observing, so the indicator stays up until the first result arrives.
        SidebarActivity.setLoadingVisible(true)

        viewModel.getListaLicencias().observe(viewLifecycleOwner) { result ->
            when(result){
                is Result2.Failure -> {
                    // showErrorFragment hides the loading indicator itself before swapping
                    // fragments.
                    showErrorFragment()
                }
                is Result2.Loading -> {
                    SidebarActivity.setLoadingVisible(true)
                }
                is Result2.Success -> {
                    SidebarActivity.setLoadingVisible(false)
                    showLicencias(result.value.licenciasMedicas)
                }
            }

        }

        v = view
        return v
    }

    fun showErrorFragment(){
        SidebarActivity.setLoadingVisible(false)
        val errorFragment = ErrorSistemaFragment()

        (context as SidebarActivity).supportFragmentManager.commit {
            // Replaces the whole main container and adds the change to the back stack, so back
            // returns from the error screen to this fragment.
            replace(R.id.mainfragment, errorFragment, detailTag)
            addToBackStack(null)
        }
    }

    fun showLicencias(licencias: List<LicenciaApi>){
        if(licencias.isEmpty()){
            // Empty list: the no-licences panel is shown, the user block is hidden and the pager
            // is left without an adapter.
            view?.findViewById<ConstraintLayout>(R.id.constraintLayoutNoLicencias)?.visibility = View.VISIBLE
            sendAnalyticsScreen(
                context as SidebarActivity,
                resources.getString(R.string.SinLicencias),
                getUserType()
            )
            view?.findViewById<LinearLayout>(R.id.constraintUser)?.visibility = View.GONE

        } else {
            sendAnalyticsScreen(
                context as SidebarActivity,
                resources.getString(R.string.VerLicencias),
                getUserType()
            )
            view?.findViewById<LinearLayout>(R.id.constraintUser)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.constraintLayoutNoLicencias)?.visibility = View.GONE

            // Copied into an ArrayList because the incoming List is read-only and sortWith needs a
            // mutable list.
            val listaLicencias = ArrayList(licencias)


            // Sorts by fechaRecepcion in descending order: if A has a lower value than B,
            // compareValues(B, A) is positive, so B comes first.
            if (listaLicencias.size>1){
                listaLicencias.sortWith(kotlin.Comparator { licencia1, licencia2 ->
                    compareValues(licencia2.fechaRecepcion,licencia1.fechaRecepcion)
                })
            }

            // Codes "12" and "13" go to the paid list and every other code to the in-process list,
            // so each licence lands in exactly one tab while keeping the sorted order.
            listaLicenciasPagadas = listaLicencias.filter{ it.estadoDeLicenciaMedica.codigo == "12" || it.estadoDeLicenciaMedica.codigo == "13" } as MutableList<LicenciaApi>
            listaLicenciasSinPagar = listaLicencias.filter{ it.estadoDeLicenciaMedica.codigo != "12" && it.estadoDeLicenciaMedica.codigo != "13"} as MutableList<LicenciaApi>

            // Configurar el ViewPager con el adaptador
            adapter = LicencePagerAdapter(requireActivity(), listOf(listaLicenciasSinPagar, listaLicenciasPagadas))
            // The list order matters: index 0 holds the unpaid licences, matching tab 0 "En
            // proceso", and index 1 holds the paid ones, matching tab 1 "Pagadas".
            viewPager2.adapter = adapter

            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL

            // Vincular TabLayout con ViewPager2
            adapter.notifyDataSetChanged()

            // Attached after the adapter is set; each Success result builds a new adapter and
            // mediator for the same pager and tabs.
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                when (position) {
                    0 -> tab.text = "En proceso"
                    1 -> tab.text = "Pagadas"
                }
            }.attach()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Both items come from the activity's menu: search is hidden and the notifications icon is
        // shown while this screen is active.
        menu.findItem(R.id.search_button).isVisible = false
        menu.findItem(R.id.icono_notificaciones).isVisible = true
    }

    private fun popBackStackFragment() {
        val sidebarActivity = context as SidebarActivity
        sidebarActivity.supportFragmentManager.popBackStack()
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        SidebarActivity.setLoadingVisible(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the activity refresh its title and bottom navigation for whatever screen is shown
        // once this fragment is gone.
        SidebarActivity.updateTitleFromFragments()
        SidebarActivity.updateNavigationState(context as SidebarActivity)
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.setTitleText(getString(R.string.mis_licencias_medicas))
        val side = context as SidebarActivity
        val navigationView: BottomNavigationView = side.findViewById(R.id.navigation)
        // Makes group 0 uncheckable, so no bottom navigation item appears selected while this
        // screen is shown.
        navigationView.menu.setGroupCheckable(0, false, true)
        sendAnalyticsScreen(
            side, "LicenciasMedicas", getUserType()
        )
        // Records this screen as the selected option in shared app configuration.
        AppConfig.selectedOption = getString(R.string.mis_licencias_medicas)

    }
}
