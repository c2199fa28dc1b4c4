/*
 * Builds InicioCajaEscolarViewModel with the ApiService given to the factory, so the ViewModel
 * provider can create it with that dependency.
 */
package app.beneficios2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService

class InicioCajaEscolarViewModelFactory constructor(private val repo : ApiService) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(InicioCajaEscolarViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InicioCajaEscolarViewModel(this.repo) as T
        }
        // Any other requested class is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }



}
