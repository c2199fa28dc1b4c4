/*
 * Builds only CertificateViewModel, passing it the ApiService given to the factory; asking for any
 * other class makes create throw IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class RepoViewModelFactory (private val repo: ApiService) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(CertificateViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            CertificateViewModel(repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
