/*
 * Supplies PrivacyPolicyViewModel instances built with the given ApiService when a
 * ViewModelProvider asks for one.
 */
package app.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class PrivacyViewModelFactory(private val repository: ApiService) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype request such as ViewModel itself; any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PrivacyPolicyViewModel::class.java)) {
            return PrivacyPolicyViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
