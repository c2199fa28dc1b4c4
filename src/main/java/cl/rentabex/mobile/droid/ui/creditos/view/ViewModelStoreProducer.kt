/*
 * Returns the ViewModelStore of a lazily resolved owner. The first invoke resolves the owner, and
 * later calls reuse it.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val viewModelStore = owner.value.viewModelStore
        return viewModelStore
    }
}
