/*
 * Drives the Agendamiento home screen: it holds the attached view, stacks the chosen section
 * screen on the activity's fragments, builds the flow object, and reports tracking under
 * "/Afiliado/Agendamiento/Home". attach stores the view and detach clears it. initFlow reads the
 * view when it is called, so attach must come first for the flow to get a view. Tracking and
 * openSection cast the context they get to SidebarActivity, so callers must pass that activity.
 */
package app.agendamiento

import android.content.Context
import androidx.fragment.app.FragmentActivity
import rentabex.cla.R
import app.util.AppConfig
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoBBFFFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoLLMMFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoOtrosFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.ProductosFinancierosFragment
import cl.rentabex.mobile.droid.util.GenericPlatform
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.menu.AgendamientoFlow

class AgendamientoPresenter {

    private var view: View? = null
    /**
     * Every screen this presenter adds carries this same tag, so stacked screens can share it.
     */
    private val fragmentTag = "Agendamiento"
    private var flow: AgendamientoFlow? = null

    interface View

    fun attach(view: View) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    /**
     * Does nothing when the activity or its fragment manager is null. Each call adds one screen
     * over the current one plus one back-stack entry, so Back removes it. For example, type 2
     * opens AgendamientoBBFFFragment, and type 4 or -1 opens AgendamientoFragment.
     */
    fun navigateToAgendamientoFragment(activity: FragmentActivity?, type: Byte) {
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.apply {
            setCustomAnimations(
                R.anim.slide_out_to_right,
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_right,
                R.anim.slide_in_from_right)
            addToBackStack(null)
            // The type picks the section screen; anything else opens the main scheduling screen
            when(type.toInt()) {
                0 -> {
                    add(R.id.mainfragment, AgendamientoLLMMFragment.newInstance(), fragmentTag)
                    commit()
                }
                1 -> {
                    add(R.id.mainfragment, ProductosFinancierosFragment(), fragmentTag)
                    commit()
                }
                2 -> {
                    add(R.id.mainfragment, AgendamientoBBFFFragment.newInstance(), fragmentTag)
                    commit()
                }
                3 -> {
                    add(R.id.mainfragment, AgendamientoOtrosFragment.newInstance(), fragmentTag)
                    commit()
                }
                else -> {
                    add(R.id.mainfragment, AgendamientoFragment(), fragmentTag)
                    commit()
                }
            }
        }
    }

    /**
     * Replaces any earlier flow. The flow gets the view attached at this moment, and later attach
     * calls do not reach it.
     */
    fun initFlow(context: Context?, activity: FragmentActivity?) {
        flow = AgendamientoFlow(context, view, activity)
    }

    fun trackAction(context: Context?, action: String) {
        GenericPlatform.trackEvent(context as SidebarActivity, "/Afiliado/Agendamiento/Home", action, "OK")
    }

    /**
     * Turning off checkable for group 0 leaves no bottom navigation item shown as selected. The
     * bare cast line lets the following calls use context as SidebarActivity.
     */
    fun openSection(title: String, context: Context) {
        SidebarActivity.setTitle(title)
        context as SidebarActivity
        context.findViewById<BottomNavigationView>(R.id.navigation).menu.setGroupCheckable(0, false, true)
        GenericPlatform.trackScreen(context, "/Afiliado/Agendamiento/Home")
        AppConfig.setSelectedOption("Agendamiento")
    }
}
