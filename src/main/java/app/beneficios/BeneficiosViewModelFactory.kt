/*
 * Gives ViewModelProvider a BeneficiosDestacadosViewModel built with the given ApiService. Any
 * requested class it cannot satisfy causes an IllegalArgumentException.
 */
package app.beneficios

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class BeneficiosViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BeneficiosDestacadosViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BeneficiosDestacadosViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
