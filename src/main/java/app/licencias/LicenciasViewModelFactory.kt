/*
 * Lets ViewModelProvider build RutRequestViewModel with the supplied ApiService; asking for any
 * other ViewModel class throws IllegalArgumentException.
 */
package app.licencias

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class LicenciasViewModelFactory(val repository: ApiService)
    : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check is what justifies the unchecked cast.
        if (modelClass.isAssignableFrom(RutRequestViewModel::class.java)) {
            return RutRequestViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
