/*
 * Backs the BeneficiosFamiliares screens. It resolves the links they open from MenuRepository's
 * options, falling back to string resources. It can also stack the main scheduling screen and
 * reports screen views and events. The view is held only between attach and detach. Tracking casts
 * the context to SidebarActivity, so that activity is required.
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

class BeneficiosFamiliaresPresenter {

    private var view: View? = null
    /**
     * Used unchanged, with no leading slash, for both screen and event tracking.
     */
    private val screenPath = "Agendamiento/BeneficiosFamiliares"

    interface View

    // The view the topic screens implement; it is a View of this presenter.
    interface View2 : View

    fun attach(view: View) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    // Each URL comes from the single menu option with the given id, falling back to the bundled resource
    fun getAcreditacionUrl(context: Context): String {
        // No option, several options with this id, or a null list or url use the fallback.
        return MenuRepository.options?.singleOrNull { it.id == 11 }?.url
            ?: context.resources.getString(R.string.url_acreditacion_link)
    }

    /**
     * Menu id 13. It shares the url_login fallback with getSecondLoginUrl, so both return the same
     * link when neither option resolves.
     */
    fun getLoginUrl(context: Context): String {
        return MenuRepository.options?.singleOrNull { it.id == 13 }?.url
            ?: context.resources.getString(R.string.url_login)
    }

    /**
     * Menu id 12, with the same fallback rules as the other links.
     */
    fun getSecondLoginUrl(context: Context): String {
        return MenuRepository.options?.singleOrNull { it.id == 12 }?.url
            ?: context.resources.getString(R.string.url_login)
    }

    /**
     * Menu id 14.
     */
    fun getModificacionViajeUrl(context: Context): String {
        return MenuRepository.options?.singleOrNull { it.id == 14 }?.url
            ?: context.resources.getString(R.string.url_modificacion_viaje)
    }

    /**
     * Menu id 16.
     */
    fun getReembolsoUrl(context: Context): String {
        return MenuRepository.options?.singleOrNull { it.id == 16 }?.url
            ?: context.resources.getString(R.string.url_reembolso_link)
    }

    /**
     * A null activity or fragment manager means no transaction. Otherwise the screen is added with
     * a back-stack entry, so Back returns to the screen below.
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
     * Marks "Agendamiento" rather than screenPath as the selected option. Turning off group 0
     * checkability means no bottom navigation item stays highlighted.
     */
    fun openSection(title: String, context: Context) {
        SidebarActivity.setTitle(title)
        context as SidebarActivity
        context.findViewById<BottomNavigationView>(R.id.navigation).menu.setGroupCheckable(0, false, true)
        GenericPlatform.trackScreen(context, screenPath)
        AppConfig.setSelectedOption("Agendamiento")
    }
}
