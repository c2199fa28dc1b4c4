/*
 * Builds PagoTransferenciaViewModel instances for ViewModelProvider and hands each one the
 * ApiService given to this factory.
 */
package app.license.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.remote.api.ApiService

class PagoTransferenciaViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts this class or any supertype of it, and every other class reaches the throw
        // below.
        if (modelClass.isAssignableFrom(PagoTransferenciaViewModel::class.java))
            return PagoTransferenciaViewModel(repo) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
