/*
 * Creates LicenseStepFourViewModel with the shared ApiService for ViewModelProvider; any other
 * requested class gets IllegalArgumentException.
 */
package app.license.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

@Suppress("UNCHECKED_CAST")
class LicenseStepFourViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LicenseStepFourViewModel::class.java)) {
            return LicenseStepFourViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
