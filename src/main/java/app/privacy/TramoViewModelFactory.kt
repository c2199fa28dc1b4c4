/*
 * Gives the ViewModelProvider TramoViewModel instances built on the given ApiService, rejecting
 * other classes.
 */
package app.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class TramoViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes match too, so requesting ViewModel itself yields a TramoViewModel.
        if (modelClass.isAssignableFrom(TramoViewModel::class.java))
            return TramoViewModel(repo) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
