/*
 * Creates DesistirReservaViewModel with the held ApiService. Requests for any class that is
 * neither DesistirReservaViewModel nor one of its supertypes throw IllegalArgumentException.
 */
package app.turismo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class RepoViewModelFactory constructor(private val repo: ApiService) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(DesistirReservaViewModel::class.java))
            DesistirReservaViewModel(repo) as T
        else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
