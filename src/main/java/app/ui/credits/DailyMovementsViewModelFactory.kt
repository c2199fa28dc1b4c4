/*
 * Builds DailyMovementsViewModel instances for ViewModelProvider and hands each one the ApiService
 * given to the factory.
 */
package app.ui.credits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

/**
 * Factory for creating [DailyMovementsViewModel] with a constructor that takes an [ApiService].
 */
class DailyMovementsViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when the requested class is DailyMovementsViewModel or one of its supertypes, such
        // as ViewModel.
        if (modelClass.isAssignableFrom(DailyMovementsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DailyMovementsViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
