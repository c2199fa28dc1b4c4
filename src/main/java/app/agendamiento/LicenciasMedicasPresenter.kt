/*
 * Backs the LicenciasMedicas screen. It supplies the login link from menu option 1 or the
 * url_login resource, can stack the main scheduling screen, and reports tracking under screenPath.
 * openSection also sets the title, clears the bottom navigation selection and marks "Agendamiento"
 * as selected. Tracking calls need a SidebarActivity context.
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
import app.menu.MenuRepository

class LicenciasMedicasPresenter {

    private var view: View? = null
    /**
     * Already starts with a slash, so tracking gets it unchanged.
     */
    private val screenPath = "/Afiliado/Agendamiento/LicenciasMedicas"

    interface View

    fun attach(view: View) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    fun getLoginUrl(context: Context): String {
        // Menu id 1; a null list or url, or zero or duplicate matches, fall back.
        return MenuRepository.options?.singleOrNull { it.id == 1 }?.url
            ?: context.getString(R.string.url_login)
    }

    /**
     * With a null activity nothing happens. Otherwise the screen is added over the current one
     * with a back-stack entry, so Back removes it.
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

    fun openSection(title: String, context: Context) {
        SidebarActivity.setTitle(title)
        // The bare cast smart-casts context for the findViewById and trackScreen calls below.
        context as SidebarActivity
        context.findViewById<BottomNavigationView>(R.id.navigation).menu.setGroupCheckable(0, false, true)
        GenericPlatform.trackScreen(context, screenPath)
        AppConfig.setSelectedOption("Agendamiento")
    }
}
