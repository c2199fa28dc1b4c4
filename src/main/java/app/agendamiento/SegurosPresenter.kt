/*
 * Tracks the Seguros screen. openSection records a screen view and stores screenPath as the
 * selected option, and trackAction records events. Both cast the context to SidebarActivity.
 */
package app.agendamiento

import android.content.Context
import app.util.AppConfig
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.util.GenericPlatform

class SegurosPresenter {

    private var view: View? = null
    /**
     * Stored without a leading slash. Tracking adds the slash, while AppConfig gets the path
     * unchanged.
     */
    private val screenPath = "Afiliado/Agendamiento/ProductosFinancieros/Seguros"

    interface View

    // The view the topic screens implement; it is a View of this presenter.
    interface View2 : View

    fun attach(view: View) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    fun openSection(context: Context) {
        GenericPlatform.trackScreen(context as SidebarActivity, "/$screenPath")
        AppConfig.setSelectedOption(screenPath)
    }

    fun trackAction(context: Context, action: String) {
        GenericPlatform.trackEvent(context as SidebarActivity,"/$screenPath", action, "OK")
    }
}
