/*
 * Forwards each call to the wrapped provider, so the owner is fetched anew every time.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
