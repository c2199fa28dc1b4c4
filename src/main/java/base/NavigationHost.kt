/*
 * An activity base class whose one hook subclasses may override.
 */
package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the activities that host the app's fragments (SidebarActivity, RegistrarseActivity).
 * BaseFragment tells its host here when it attaches.
 */
abstract class NavigationHost : AppCompatActivity() {

    /**
     * Empty by default, so a host that does not override it ignores attachments.
     */
    open fun onFragmentAttached() {
    }
}
