/*
 * Wraps one fixed Fragment as a () -> Fragment that returns it.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.fragment.app.Fragment

class FragmentSupplier(private val  fragment: Fragment): () -> Fragment {
          override fun invoke() = fragment
}
