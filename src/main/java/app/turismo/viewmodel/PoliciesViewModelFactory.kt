/*
 * Creates PoliciesViewModel without dependencies for any requested class it is assignable to, and
 * throws IllegalArgumentException otherwise.
 */
package app.turismo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PoliciesViewModelFactory : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(PoliciesViewModel::class.java)) PoliciesViewModel() as T
        else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
