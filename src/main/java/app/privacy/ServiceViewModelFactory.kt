/*
 * Gives the ViewModelProvider PersonalInfoViewModel instances built on the given ApiService,
 * rejecting other classes.
 */
package app.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

// factory para crear el viewmodel
class ServiceViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches supertypes, so requesting ViewModel itself yields a PersonalInfoViewModel.
        if (modelClass.isAssignableFrom(PersonalInfoViewModel::class.java))
            return PersonalInfoViewModel(repo) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
