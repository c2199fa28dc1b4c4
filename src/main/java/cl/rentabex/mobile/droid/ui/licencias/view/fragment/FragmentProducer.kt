/*
 * Returns the same wrapped Fragment instance on every invocation.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
