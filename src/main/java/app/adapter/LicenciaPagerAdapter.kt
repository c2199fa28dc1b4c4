/*
 * Supplies the two pages of a ViewPager2 for one licence detail, and both are built from the same
 * LicenciaDetalleApi and pending-documents list passed in. Page 0 is a
 * MedicalLicencesUploadDocumentFragment, given the value 1, and page 1 is a
 * ListaSolicitudesFragment.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.ListaSolicitudesFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.MedicalLicencesUploadDocumentFragment
import model.PendingDocument

class LicenciaPagerAdapter(
    fa: FragmentActivity, private val detalleLicenciaApi: LicenciaDetalleApi, private val pendingDocumentsList: List<PendingDocument>
) : FragmentStateAdapter(fa) {

    companion object {}

    /**
     * The page count is fixed at two, so positions 0 and 1 are the ones requested.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // The default is built before the when and covers any other position; for position 0 it is
        // replaced.
        var fragment: Fragment = ListaSolicitudesFragment(detalleLicenciaApi, pendingDocumentsList)
        when (position) {
            0 -> {
                fragment = MedicalLicencesUploadDocumentFragment(detalleLicenciaApi, 1, pendingDocumentsList)
            }
            1 -> {
                fragment = ListaSolicitudesFragment(detalleLicenciaApi, pendingDocumentsList)
            }
        }
        return fragment

    }
}
