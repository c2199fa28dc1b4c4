/*
 * Creates DetalleReservaViewModel and gives every instance the same ApiService that this factory
 * holds. Any requested class that is neither DetalleReservaViewModel nor one of its supertypes
 * throws IllegalArgumentException.
 */
package app.turismo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class DetalleReservaViewModelFactory constructor(private val repo: ApiService) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(DetalleReservaViewModel::class.java))
            DetalleReservaViewModel(repo) as T
        else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
