/*
 * Backs the OtrasSolicitudes screen. showAgendamientoFragment stacks the main scheduling screen,
 * and trackAction and openSection report under screenPath. openSection also sets the title,
 * unchecks bottom navigation group 0 and marks "Agendamiento" as the selected option. Every
 * context passed in must be a SidebarActivity.
 */
package app.agendamiento

import android.content.Context
import androidx.fragment.app.FragmentActivity
import rentabex.cla.R
import app.util.AppConfig
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoFragment
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.google.android.material.bottomnavigation.BottomNavigationView

class OtrasSolicitudesPresenter {

    private var view: View? = null
    private val screenPath = "/Afiliado/Agendamiento/OtrasSolicitudes"

    interface View

    fun attach(view: View) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    /**
     * Adding rather than replacing keeps the current screen underneath, and the back-stack entry
     * lets Back return to it.
     */
    fun showAgendamientoFragment(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(
                R.anim.slide_out_to_right,
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_right,
                R.anim.slide_in_from_right)
            addToBackStack(null)
            add(R.id.mainfragment, AgendamientoFragment(), "Agendamiento")
            commit()
        }
    }

    fun trackAction(context: Context?, action: String) {
        GenericPlatform.trackEvent(context as SidebarActivity, screenPath, action, "OK")
    }

    /**
     * The bare cast line smart-casts context, so findViewById and trackScreen below run on
     * SidebarActivity.
     */
    fun openSection(title: String, context: Context) {
        SidebarActivity.setTitle(title)
        context as SidebarActivity
        context.findViewById<BottomNavigationView>(R.id.navigation).menu.setGroupCheckable(0, false, true)
        GenericPlatform.trackScreen(context, screenPath)
        AppConfig.setSelectedOption("Agendamiento")
    }
}
