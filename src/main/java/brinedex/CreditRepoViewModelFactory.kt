/*
 * Creates CreditRepoViewModel for ViewModelProvider and injects the stored ApiService.
 */
package brinedex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class CreditRepoViewModelFactory (private val repository: ApiService)
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only classes that CreditRepoViewModel can be assigned to are accepted. Other classes
        // throw IllegalArgumentException.
        if (modelClass.isAssignableFrom(CreditRepoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreditRepoViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
