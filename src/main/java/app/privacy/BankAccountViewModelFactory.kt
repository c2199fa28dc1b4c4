/*
 * Lets ViewModelProvider build BankAccountViewModel with the given ApiService passed to its
 * constructor.
 */
package app.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class BankAccountViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // Passes for BankAccountViewModel or any of its supertypes, and every other class throws.
        if (modelClass.isAssignableFrom(BankAccountViewModel::class.java)) {
            return BankAccountViewModel(repo) as T
        }
        throw  IllegalArgumentException("Unknown ViewModel class")
    }
}
