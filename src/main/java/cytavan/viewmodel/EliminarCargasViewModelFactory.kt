/*
 * Creates an EliminarCargasViewModel that receives the given ApiService. A request for any other
 * ViewModel class throws IllegalArgumentException.
 */
package cytavan.viewmodel

import app.remote.api.ApiService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EliminarCargasViewModelFactory (
    private val repo: ApiService
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(EliminarCargasViewModel::class.java)) EliminarCargasViewModel(repo) as T
        else throw IllegalArgumentException("Unknown ViewModel class")
}
