/*
 * Declares a ViewModel with no state or behaviour of its own.
 */
package brinedex

import androidx.lifecycle.ViewModel

class EmptyViewModel: ViewModel() {
}
