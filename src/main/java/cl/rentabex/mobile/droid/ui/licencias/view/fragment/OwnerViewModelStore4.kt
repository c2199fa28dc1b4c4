/*
 * Hands back the ViewModelStore of the owner wrapped in a Lazy, resolving that owner on first use.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore4: () -> ViewModelStore {
    private val owner: Lazy<ViewModelStoreOwner>

    constructor(owner: Lazy<ViewModelStoreOwner>) {
        this.owner = owner
    }

    override fun invoke(): ViewModelStore {
        val viewModelStore = owner.value.viewModelStore
        return viewModelStore
    }
}
