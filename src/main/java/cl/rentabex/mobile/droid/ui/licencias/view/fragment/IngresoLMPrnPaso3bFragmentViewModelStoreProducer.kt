/*
 * Supplies the ViewModelStore of an owner held behind Lazy.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class IngresoLMPrnPaso3bFragmentViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading the Lazy here defers resolving the owner until the first call.
     */
    override fun invoke() = owner.value.viewModelStore
}
