/*
 * Shows a two-tab pager for a medical license's documents, with a tab strip kept in step with the
 * pages. The API object and the pending-document list come in through the constructor and go
 * straight to the pager adapter. onCreateView inflates the binding. Then onViewCreated runs
 * setupViews, which wires the adapter, tabs and titles and finally moves to initialPage.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import app.adapter.LicenciaPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.MedicalLicenseDocsBinding
import model.PendingDocument

class DocumentosLicenciaMedicaFragment(
    private val detalleLicenciaApi: LicenciaDetalleApi,
    private val pendingDocumentsList: List<PendingDocument>,
    private val initialPage: Int = 0
) : Fragment() {
    lateinit var viewPager2: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var adapter: LicenciaPagerAdapter

    private var binding: MedicalLicenseDocsBinding? = null
    /**
     * Throws if read before onCreateView has set binding, so setupViews must only run from
     * onViewCreated or later.
     */
    private val requireBinding get() = binding!!

    private fun setupViews() {
        viewPager2 = requireBinding.myLayout.viewPager
        tabLayout = requireBinding.myLayout.dots

        adapter = LicenciaPagerAdapter(requireActivity(), detalleLicenciaApi, pendingDocumentsList)
        viewPager2.adapter = adapter


        // con tabMode fixed busca ocupar todo el tamaño posible de la view
        // a diferencia de scrollable que "achica" en tamaño las opciones de cada tab
        tabLayout.tabMode = TabLayout.MODE_FIXED;
        // los tabs se reparten todo el ancho disponible
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL;


        // Tab titles come from the position: 0 is the upload tab and 1 is the sent tab, and any
        // other position gets no text. attach() needs the pager adapter to be set first, as done
        // above.
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            when (position) {
                0 -> tab.setText("Subir Documentos")
                1 -> tab.setText("Doc. Enviados")
            }
        }.attach()

        // The page change is posted rather than called directly, so it runs on a later turn of the
        // message loop, after this setup has finished. For example, initialPage 1 opens on the
        // "Doc. Enviados" tab.
        viewPager2.postDelayed({
            viewPager2.setCurrentItem(initialPage)
        }, 1)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Nada por aqui de momento
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SidebarActivity.setTitleText(getString(R.string.documentos_licencia_medica))
        binding = MedicalLicenseDocsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
