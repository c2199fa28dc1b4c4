/*
 * Builds EvaluanosViewModel with the given ApiService for ViewModelProvider. It throws for any
 * other requested class, which keeps the unchecked cast valid.
 */
package app.evaluation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class EvaluationViewModelFactory(private val repository: ApiService) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(EvaluanosViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        @Suppress("UNCHECKED_CAST")
        return EvaluanosViewModel(repository) as T
    }

}
