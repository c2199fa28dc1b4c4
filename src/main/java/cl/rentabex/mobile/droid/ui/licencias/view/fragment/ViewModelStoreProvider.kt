package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.fragment.app.i0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads viewModelStore on every call instead of caching it.
 */
public class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = i0_2.a(owner).viewModelStore
}
