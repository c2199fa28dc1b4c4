/*
 * Wraps a producer of ViewModelStoreOwner as a function that calls the producer anew on each
 * invoke.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val producer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
