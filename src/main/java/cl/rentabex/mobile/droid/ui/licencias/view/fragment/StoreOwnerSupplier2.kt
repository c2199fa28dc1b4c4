/*
 * On every call, it casts whatever the supplier returns to ViewModelStoreOwner.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier2(private val  supplier: () -> Any): () -> ViewModelStoreOwner {
          override fun invoke() = supplier() as ViewModelStoreOwner
}
