/*
 * Supplies CreationExtras for ViewModel creation as a callable object. It takes them from an
 * optional producer first, then from the owner's default extras, and finally falls back to
 * CreationExtras.Empty.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }

        // Fall back to the owner's default extras, or empty ones
        val resolved =
            owner.value as? HasDefaultViewModelProviderFactory
        return resolved?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
