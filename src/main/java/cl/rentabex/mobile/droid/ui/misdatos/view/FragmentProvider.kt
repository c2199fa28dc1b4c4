/*
 * Returns the same wrapped Fragment instance on every call.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
