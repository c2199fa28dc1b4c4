/*
 * Yields CreationExtras by trying the optional producer, then the owner's default extras, then
 * CreationExtras.Empty. The owner is held lazily.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtras4: () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)?
    private val owner: Lazy<ViewModelStoreOwner>

    constructor(extrasProducer: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>) {
        this.extrasProducer = extrasProducer
        this.owner = owner
    }

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Resolving owner.value here delays creating the owner until the producer has given
        // nothing.
        val v = owner.value
        val extras = (v as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return extras ?: CreationExtras.Empty
    }
}
