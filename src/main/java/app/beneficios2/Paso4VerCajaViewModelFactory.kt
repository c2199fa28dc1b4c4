/*
 * Builds Paso4VerCajaViewModel with both API services and the activity, which the default factory
 * could not pass in; a request for any other view model class throws IllegalArgumentException.
 */
package app.beneficios2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class Paso4VerCajaViewModelFactory(
    private val repo: ApiService,
    private val repoHideUri: ApiService,
    private val activity: FragmentActivity
) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(Paso4VerCajaViewModel::class.java)) {
            return Paso4VerCajaViewModel(repo, repoHideUri, activity) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
