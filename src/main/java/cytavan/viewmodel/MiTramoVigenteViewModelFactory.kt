/*
 * Creates MiTramoVigenteViewModel for ViewModelProvider and hands it the given ApiService. Any
 * other requested class throws IllegalArgumentException.
 */
package cytavan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.remote.api.ApiService

class MiTramoVigenteViewModelFactory(
    private val repository: ApiService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MiTramoVigenteViewModel::class.java))
            // The unchecked cast holds because the assignability check above has passed.
            return MiTramoVigenteViewModel(repository) as T

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
