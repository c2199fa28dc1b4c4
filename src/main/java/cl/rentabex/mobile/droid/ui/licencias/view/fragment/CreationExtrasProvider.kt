/*
 * Yields CreationExtras for a ViewModel lookup: the callback's result when present and non-null,
 * else the lazy owner's defaults if it has a default factory, else CreationExtras.Empty.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProvider(private val extrasCallback: (() -> Any?)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras = (extrasCallback?.invoke() as CreationExtras? ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras) ?: CreationExtras.Empty
}
