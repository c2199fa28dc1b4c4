/*
 * Returns CreationExtras for a ViewModel lookup. It tries the given producer first, then the
 * owner's default extras, and finally CreationExtras.Empty, so invoke never returns null.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        var extras: CreationExtras?
        extras = extrasProducer?.invoke()
        if (extras == null) {
            // The lazy owner is resolved only when the producer is absent or yields null.
            val storeOwner = owner.value
            val lifecycleOwner = storeOwner as? HasDefaultViewModelProviderFactory
            extras = lifecycleOwner?.defaultViewModelCreationExtras
            if (extras == null) {
                extras = CreationExtras.Empty
            }
        }
        return extras
    }
}
