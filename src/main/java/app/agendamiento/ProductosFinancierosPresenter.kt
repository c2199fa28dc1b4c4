/*
 * Backs the ProductosFinancieros screen. openProductFragment hands the screen for the chosen
 * product to Navigator. openSection and trackAction report to tracking under screenPath with a
 * leading slash added. openSection also stores screenPath, without the slash, as the selected
 * option. Tracking calls need a SidebarActivity context.
 */
package app.agendamiento

import android.content.Context
import app.util.AppConfig
import app.util.Navigator
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.turnomovil.view.ProductosFinAhorrosFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.ProductosFinCreditosFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.ProductosFinSegurosFragment
import cl.rentabex.mobile.droid.util.GenericPlatform

class ProductosFinancierosPresenter {

    private var view: View? = null
    /**
     * Passed to Navigator for every product screen, so all three share this tag.
     */
    private val fragmentTag = "Agendamiento"
    private val screenPath = "Afiliado/Agendamiento/ProductosFinancieros"

    interface View

    // The view the topic screens implement; it is a View of this presenter.
    interface View2 : View

    fun attach(view: View) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    /**
     * A null context skips everything. Each matching type builds a fresh screen instance and
     * passes it to Navigator with identical arguments, so only the screen class differs between
     * branches.
     */
    fun openProductFragment(context: Context?, type: Byte) {
        context?.let {
            // 0: creditos, 1: ahorros, 2: seguros; other values do nothing
            when(type.toInt()) {
                0 -> {
                    val fragment = ProductosFinCreditosFragment()
                    Navigator.replaceFragment(it, fragment, fragmentTag, "", false, true)
                }
                1 -> {
                    val fragment = ProductosFinAhorrosFragment()
                    Navigator.replaceFragment(it, fragment, fragmentTag, "", false, true)
                }
                2 -> {
                    val fragment = ProductosFinSegurosFragment()
                    Navigator.replaceFragment(it, fragment, fragmentTag, "", false, true)
                }
            }
        }
    }

    fun openSection(context: Context) {
        // For example, this tracks "/Afiliado/Agendamiento/ProductosFinancieros".
        GenericPlatform.trackScreen(context as SidebarActivity, "/$screenPath")
        AppConfig.setSelectedOption(screenPath)
    }

    fun trackAction(context: Context, action: String) {
        GenericPlatform.trackEvent(context as SidebarActivity,"/$screenPath", action, "OK")
    }
}
