/*
 * Pushes a ProcesoFragment onto the activity's fragment back stack, so the back button returns to
 * the screen beneath it.
 */
package message

import android.content.Context
import app.result.ResultStatus
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.ProcesoFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import rentabex.cla.R

/** Shows the result screen over the current one, with the button that leads back to the named screen. */
object MessageHelper {

    /**
     * The context must be a SidebarActivity or the cast throws. add keeps the current fragment
     * under the new one, and commit applies the change asynchronously.
     */
    fun show(
        context: Context,
        toolbarTitle: String,
        buttonText: String,
        fragmentToGoName: String,
        status: ResultStatus,
        backToolbarTitle: String
    ) {
        (context as SidebarActivity).supportFragmentManager.beginTransaction()
            .add(R.id.mainfragment, ProcesoFragment(toolbarTitle, buttonText, fragmentToGoName, status, backToolbarTitle))
            .addToBackStack(null)
            .commit()
    }
}
