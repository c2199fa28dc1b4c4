/*
 * Calls the owner lambda and casts its value; a wrong type throws ClassCastException.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

public class OwnerStoreSupplier(private val owner: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = owner.invoke() as ViewModelStoreOwner
}
