/*
 * Single-method hook invoked once a login flow has finished.
 */
package app.ui.login

interface LoginCallback {
    fun onLoginDone()
}
