/*
 * Supplies ViewModelProvider with a new HomeViewModel sharing the given ApiService when
 * HomeViewModel or one of its supertypes is requested, and throws IllegalArgumentException for any
 * other class.
 */
package app.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class HomeViewModelFactory(
    private val repo: ApiService
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(repo) as T
        } else
            throw IllegalArgumentException("Unknown ViewModel class")
    }

}
