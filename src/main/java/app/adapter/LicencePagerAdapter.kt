/*
 * Supplies two ViewPager2 pages, each a LicenciaFragmentSupport built from one inner list of
 * licencia with its page index. The outer list must hold at least two lists, or page creation
 * throws IndexOutOfBoundsException.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaApi
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.LicenciaFragmentSupport

class LicencePagerAdapter(fa: FragmentActivity, licencia: List<List<LicenciaApi>>) : FragmentStateAdapter(fa) {
    private val licences = licencia
    /**
     * Fixed at two pages whatever the size of licencia.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> LicenciaFragmentSupport.newInstance(licences[position], position)
            // The second page only shows the last six licences
            1 -> LicenciaFragmentSupport.newInstance(licences[position].takeLast(6), position)
            else -> LicenciaFragmentSupport.newInstance(licences[position], 0)
        }
    }
}
