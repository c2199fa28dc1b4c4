/*
 * Delegates to the wrapped producer on each call and returns the ViewModelStoreOwner it yields,
 * without caching it.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider1: () -> ViewModelStoreOwner {
    private val producer: () -> ViewModelStoreOwner

    constructor(producer: () -> ViewModelStoreOwner) {
        this.producer = producer
    }

    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
