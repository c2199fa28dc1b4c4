/*
 * Wraps a fixed Fragment as a function that returns that same instance on every call.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
