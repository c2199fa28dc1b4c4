/*
 * Lets ViewModelProvider build ConveniosViewModel with the given ApiService; asking for any other
 * class throws IllegalArgumentException.
 */
package app.licencias

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

/**
 *  Instancia el viewmodel [ConveniosViewModel]
 */


class ConveniosViewModelFactory(val repository: ApiService) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only this check makes the unchecked cast below sound.
        if (modelClass.isAssignableFrom(ConveniosViewModel::class.java)) {
            return ConveniosViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
