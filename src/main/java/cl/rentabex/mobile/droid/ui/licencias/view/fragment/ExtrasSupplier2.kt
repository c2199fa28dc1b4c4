/*
 * Provides ViewModel CreationExtras as a () -> CreationExtras function object that is passed to
 * code expecting such a lambda.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A given producer always wins, since its result is non-null; otherwise the Lazy owner is
 * resolved, and Empty is used if it has no defaults.
 */
class ExtrasSupplier2(
          private val extrasProducer: (() -> CreationExtras)?,
          private val  owner: Lazy<ViewModelStoreOwner>
):
          () -> CreationExtras {
          // Producer first, then the owner's defaults, else empty extras
          override fun invoke() = extrasProducer?.invoke()
          ?: owner.value.let {
              (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
          }
          ?: CreationExtras.Empty
}
