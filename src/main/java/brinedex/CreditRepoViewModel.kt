/*
 * Holds an ApiService inside a ViewModel and adds no behaviour.
 */
package brinedex

import androidx.lifecycle.ViewModel
import app.remote.api.ApiService

class CreditRepoViewModel(private val repository: ApiService): ViewModel() {
}
