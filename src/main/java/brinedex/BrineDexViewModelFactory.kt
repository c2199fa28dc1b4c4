/*
 * Creates BrineDexViewModel for ViewModelProvider and hands it the ApiService held by this
 * factory.
 */
package brinedex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class BrineDexViewModelFactory (private val repository: ApiService)
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts BrineDexViewModel or any supertype of it. Any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(BrineDexViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BrineDexViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }



}
