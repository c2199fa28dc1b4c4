/*
 * Gives ViewModelProvider a SolicitudViewModel built on the given ApiService. Any other requested
 * class throws.
 */
package app.licencias

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class SecondaryViewModelFactory (
    private val repo: ApiService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when T is SolicitudViewModel or a supertype of it, so the unchecked cast
        // below holds.
        if (modelClass.isAssignableFrom(SolicitudViewModel::class.java)) {
            return SolicitudViewModel(repo) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
