/*
 * Builds BuscarReservaViewModel instances for ViewModelProvider, passing the same ApiService and
 * optional ReservaRepository to each one it creates.
 */
package app.turismo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dao2.ReservaRepository
import app.remote.api.ApiService

class BuscarReservaViewModelFactory (private val repo: ApiService, private val api: ReservaRepository?)
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The assignability check is what makes the unchecked cast below hold; any other requested
        // class falls through to the exception.
        if (modelClass.isAssignableFrom(BuscarReservaViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BuscarReservaViewModel(repo,api) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
