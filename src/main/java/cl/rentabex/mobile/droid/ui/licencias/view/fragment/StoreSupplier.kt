/*
 * Reads the ViewModelStore from the Lazy owner, which is first resolved when invoke runs.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreSupplier(private val  owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
          override fun invoke() = owner.value.viewModelStore
}
