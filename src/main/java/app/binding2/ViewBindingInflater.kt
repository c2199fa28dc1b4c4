/*
 * A one-method contract that inflates a ViewBinding of type B under an optional parent.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

fun interface ViewBindingInflater<B: ViewBinding> {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): B
}
