/*
 * Returns the fragment passed in at construction, unchanged, each time it is invoked.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.fragment.app.Fragment

public class ParentFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
