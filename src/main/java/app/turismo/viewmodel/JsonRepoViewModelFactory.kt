/*
 * Supplies HomeTurismoViewModel with two ApiService instances and two optional repositories,
 * passed in the order repo, jsonRepo, service, helper, with nulls forwarded unchanged. Any
 * requested class that is neither HomeTurismoViewModel nor one of its supertypes throws
 * IllegalArgumentException.
 */
package app.turismo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dao2.CentroRepository
import app.dao2.ReservaRepository
import app.remote.api.ApiService

class JsonRepoViewModelFactory constructor(
    private val repo: ApiService,
    private val jsonRepo: ApiService,
    private val service: ReservaRepository?,
    private val helper: CentroRepository?
) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(HomeTurismoViewModel::class.java))
            HomeTurismoViewModel(repo, jsonRepo, service, helper) as T
        else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
