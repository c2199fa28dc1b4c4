/*
 * Creates view models that need the ApiService. Only CreditoSaludViewModel is supported, and it
 * gets the factory's repo; asking for any other class throws IllegalArgumentException.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class RepoViewModelFactory(private val repo: ApiService): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(CreditoSaludViewModel::class.java) -> CreditoSaludViewModel(repo) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
