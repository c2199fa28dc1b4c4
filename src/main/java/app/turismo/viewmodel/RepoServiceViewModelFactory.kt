/*
 * Builds ResumenReservaViewModel from one ApiService and two nullable repositories held by the
 * factory, and every created model receives these same instances. Any requested class that is
 * neither ResumenReservaViewModel nor one of its supertypes throws IllegalArgumentException.
 */
package app.turismo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dao2.CentroRepository
import app.dao2.ReservaRepository
import app.remote.api.ApiService

class RepoServiceViewModelFactory constructor(
    private val repo: ApiService,
    private val service: ReservaRepository?,
    private val helper: CentroRepository?
) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(ResumenReservaViewModel::class.java))
            ResumenReservaViewModel(repo, service, helper) as T
        else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
