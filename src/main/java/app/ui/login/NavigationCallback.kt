/*
 * Single-method hook a caller implements to react to navigation.
 */
package app.ui.login

interface NavigationCallback {
    fun onNavigate()
}
