/*
 * Creates MisCargasViewModel for ViewModelProvider with the given ApiService. Requests for any
 * other class fail with IllegalArgumentException.
 */
package cytavan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.remote.api.ApiService

class MisCargasViewModelFactory(
    private val repository: ApiService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, and those receive a
        // MisCargasViewModel.
        if (modelClass.isAssignableFrom(MisCargasViewModel::class.java))
            return MisCargasViewModel(repository) as T

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
