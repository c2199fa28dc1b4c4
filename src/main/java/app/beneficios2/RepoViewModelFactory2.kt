/*
 * Creates a Paso3CorreoAndiViewModel with the given ApiService when the requested class can hold
 * one. Any other requested class throws IllegalArgumentException.
 */
package app.beneficios2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class RepoViewModelFactory2(private val repo: ApiService) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            modelClass.isAssignableFrom(Paso3CorreoAndiViewModel::class.java) ->
                return Paso3CorreoAndiViewModel(repo) as T
            else ->
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
