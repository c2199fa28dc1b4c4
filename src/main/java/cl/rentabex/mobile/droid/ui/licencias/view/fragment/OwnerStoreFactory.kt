/*
 * Invokes the owner lambda on each call and casts the result to ViewModelStoreOwner.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

public class OwnerStoreFactory(private val owner: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = owner.invoke() as ViewModelStoreOwner
}
