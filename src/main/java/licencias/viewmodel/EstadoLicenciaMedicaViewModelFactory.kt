/*
 * Builds EstadoLicenciaMedicaViewModel instances for ViewModelProvider, passing on the factory's
 * ApiService.
 */
package licencias.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.remote.api.ApiService

import java.lang.IllegalArgumentException

/**
 * Factory to create a [EstadoLicenciaMedicaViewModel] with a constructor that takes a [The Repository].
 */
class EstadoLicenciaMedicaViewModelFactory(private val repository: ApiService) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for that class or any supertype, so a request for ViewModel::class.java also
        // receives an EstadoLicenciaMedicaViewModel.
        if (modelClass.isAssignableFrom(EstadoLicenciaMedicaViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EstadoLicenciaMedicaViewModel(repository) as T
        }
        // Any unrelated class, such as IngresoLMPaso1bViewModel, ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
