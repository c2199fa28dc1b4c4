/*
 * Creates a ConsultaTramosViewModel that receives the given ApiService. A request for any other
 * ViewModel class throws IllegalArgumentException.
 */
package cytavan.viewmodel

import app.remote.api.ApiService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConsultaCargasViewModelFactory(
    private val repo: ApiService
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(ConsultaTramosViewModel::class.java)) ConsultaTramosViewModel(repo) as T
        else throw IllegalArgumentException("Unknown ViewModel class")
}
