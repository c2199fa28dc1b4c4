/*
 * Returns the lazy owner's ViewModelStore, resolving the Lazy on the first call if nothing
 * resolved it earlier.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        owner.value.viewModelStore
}
