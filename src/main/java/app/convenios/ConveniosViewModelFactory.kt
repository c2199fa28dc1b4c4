/*
 * Builds ConveniosViewModel instances with the supplied ApiService for ViewModelProvider, and
 * rejects requests for any other class.
 */
package app.convenios

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class ConveniosViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of ConveniosViewModel, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(ConveniosViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ConveniosViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
