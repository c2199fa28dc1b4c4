/*
 * Implementers supply hideKeyboard only; onFocusLost defaults to calling it with the same view.
 */
package l3

import android.view.View

/**
 * The withdrawal amount screen as SavingAmountField holds it: when the amount field loses focus
 * the screen hides the keyboard.
 */
interface SavingAmountMvpView {
    fun hideKeyboard(view: View)

    fun onFocusLost(view: View) = hideKeyboard(view)
}
