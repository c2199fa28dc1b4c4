package licencias.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.remote.api.ApiService

import java.lang.IllegalArgumentException

/**
 * Factory to create a [CachedRutViewModel] with a constructor that takes a [The Repository].
 */
class CachedRutViewModelFactory(private val repository: ApiService) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel, and the cast below holds
        // for it too.
        if (modelClass.isAssignableFrom(CachedRutViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CachedRutViewModel(repository) as T
        }
        // Any other requested class is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
