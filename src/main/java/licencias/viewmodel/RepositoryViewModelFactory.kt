/*
 * Builds a LocalidadViewModel around the given ApiService for ViewModelProvider, and throws
 * IllegalArgumentException when the requested class cannot hold a LocalidadViewModel.
 */
package licencias.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class RepositoryViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(LocalidadViewModel::class.java)) {
            return LocalidadViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
