/*
 * Callable that always returns the single fragment passed to its constructor.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.fragment.app.Fragment

class FragmentProvider4: () -> Fragment {
    private val fragment: Fragment

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun invoke(): Fragment {
        return fragment
    }
}
