/*
 * Moves between screens inside SidebarActivity and hands off to other apps. The screen-change
 * methods add a fragment into the mainfragment container and push it on the back stack, optionally
 * clearing the stack first. One path shows an error dialog instead when offline; the other
 * launches login instead when the session flag says logged out. openDestiny maps short codes onto
 * those two paths, and goHome clears the stack and replaces the container with the home screen.
 * The rest hand off to the phone dialer, the default browser or WhatsApp.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.session2.SessionState
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.ayuda.TeAyudamosFragment
import cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022.InicioCajaEscolarFragment
import cl.rentabex.mobile.droid.ui.convenios.view.HomeConveniosFragment
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.SoyFocusFragment
import cl.rentabex.mobile.droid.ui.creditos.view.fragment.HomeCreditoSaludFragment
import cl.rentabex.mobile.droid.ui.home.view.HomeFragment
import cl.rentabex.mobile.droid.ui.inbox.InboxFragment
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.HomeLicenciaMedicaFragment
import cl.rentabex.mobile.droid.ui.login.view.LoginActivity
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.misdatos.view.HomeMisDatosFragment
import cl.rentabex.mobile.droid.ui.sucursal.SucursalFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoHomeFragment
import navigation.NavigationState
import java.net.URLEncoder

object Navigator {

    val instance: Navigator
        get() = this

    /**
     * Without CALL_PHONE granted, it only asks for it with request code 225 and does not dial;
     * nothing here redials once the grant arrives. With the permission, ACTION_CALL places the
     * call directly instead of opening the dialer.
     */
    fun callPhone(context: Context?, activity: FragmentActivity?) {
        context ?: return
        activity ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 225)
        } else {
            context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "6001234567")))
        }
    }

    fun replaceFragment(context: Context?, fragment: Fragment, fragmentTag: String, fragmentNavCode: String, clearBackStack: Boolean, animate: Boolean) {
        context ?: return
        // Throws ClassCastException unless the context is the SidebarActivity, which owns the
        // drawer and the mainfragment container.
        val activity = context as SidebarActivity
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The same pair serves as enter/exit and pop-enter/pop-exit animations, so going back
        // replays the slide.
        if(animate) transaction.setCustomAnimations(R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right)
        if (clearBackStack) {
            // Entry 0 is the oldest, and popping it inclusively empties the whole back stack. At
            // least one entry must exist, or getBackStackEntryAt throws.
            val entry = fragmentManager.getBackStackEntryAt(0)
            fragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Offline, the dialog takes the place of navigation: the drawer stays open and the
        // transaction is never committed, though a stack clear requested above has already been
        // queued.
        if(!isNetworkAvailable(context)) {
            val dialogHelper = DialogHelper()
            dialogHelper.createUpsDialog(context, context.getString(R.string.error_internet)).show()
        } else {
            activity.closeDrawer()
            // add, not replace, keeps the previous fragment alive underneath, and addToBackStack
            // lets Back remove the new one again.
            transaction.add(R.id.mainfragment, fragment, fragmentTag)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Follows the same transaction flow as replaceFragment, but the gate is the session flag
     * instead of the network.
     */
    fun replaceFragmentIfLoggedIn(context: Context?, fragment: Fragment, fragmentTag: String, fragmentNavCode: String, clearBackStack: Boolean, animate: Boolean) {
        context ?: return
        val activity = context as SidebarActivity
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if(animate) transaction.setCustomAnimations(R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right)
        if (clearBackStack) {
            val entry = fragmentManager.getBackStackEntryAt(0)
            fragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // "FALSO" counts as logged out. Login opens with "nav_home" as its nav extra, and the
        // requested fragment is not shown, so anything after login depends on how the result for
        // loginRequestCode is handled.
        if(SessionState.stringFlag == "FALSO") {
            val loginIntent = Intent(context, LoginActivity::class.java)
            loginIntent.putExtra("nav", "nav_home")
            activity.startActivityForResult(loginIntent, NavigationState.loginRequestCode)
        } else {
            activity.closeDrawer()
            transaction.add(R.id.mainfragment, fragment, fragmentTag)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Returns true for each of the ten known codes, even when no network or no session keeps the
     * target from showing. It returns false only for a null context or an unknown code. SUC, AYU
     * and CON open without login; every other code goes through the login gate.
     */
    fun openDestiny(context: Context?, destiny: String): Boolean {
        context ?: return false
        when (destiny) {
            "SUC" -> {
                replaceFragment(context, SucursalFragment(), "Sucursales", "nav_sucursales", false, false)
                return true
            }

            "FOC" -> {
                replaceFragmentIfLoggedIn(context, SoyFocusFragment(), context.getString(R.string.soy_focus), "nav_ahorro", false, false)
                return true
            }

            "AYU" -> {
                replaceFragment(context, TeAyudamosFragment(), "Ayuda", "nav_ayuda", false, false)
                return true
            }

            "BEN" -> {
                replaceFragmentIfLoggedIn(context, InicioCajaEscolarFragment(), context.getString(R.string.titulo_caja_escolar), "nav_cajaescolar", false, false)
                return true
            }

            "AGE" -> {
                replaceFragmentIfLoggedIn(context, AgendamientoHomeFragment.creator.newInstance(), "Agendamiento", "nav_agendar", false, false)
                return true
            }

            "BUZ" -> {
                replaceFragmentIfLoggedIn(context, InboxFragment(), "Mensajes", "nav_inbox", false, false)
                return true
            }

            "CRE" -> {
                replaceFragmentIfLoggedIn(context, HomeCreditoSaludFragment(), "Créditos", "nav_creditos", false, false)
                return true
            }

            "CON" -> {
                replaceFragment(context, HomeConveniosFragment(0), "Convenios", "nav_convenios", false, false)
                return true
            }

            "LIC" -> {
                replaceFragmentIfLoggedIn(context, HomeLicenciaMedicaFragment(), "Licencias Médicas", "nav_licencias", false, false)
                return true
            }

            "DAT" -> {
                replaceFragmentIfLoggedIn(context, HomeMisDatosFragment(), "Mi cuenta", "nav_mi_cuenta", false, false)
                return true
            }
        }
        return false
    }

    /**
     * Offline, it only shows the error dialog. Otherwise it launches the device's browser app
     * through a main-selector intent that carries the URL as its data.
     */
    fun openInBrowser(context: Context?, url: String) {
        context ?: return
        if (!isNetworkAvailable(context)) {
            val dialogHelper = DialogHelper()
            dialogHelper.createUpsDialog(context, context.getString(R.string.error_internet)).show()
            return
        }
        val selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
        selectorIntent.data = Uri.parse(url)
        context.startActivity(selectorIntent)
    }

    fun shareViaWhatsApp(context: Context?, message: String, numeroContacto: String) {
        context ?: return
        // Only the message is URL-encoded, so "Hola mundo" becomes "Hola+mundo"; numeroContacto is
        // inserted as given and must already be URL-safe digits.
        val url = "https://api.whatsapp.com/send?phone=${numeroContacto}&text=" + URLEncoder.encode(message, "UTF-8")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    /**
     * There is no network check, and it uses replace, so the container holds only the home
     * fragment, tagged "Más Caja". The pop is queued before commit, so it runs first and the home
     * entry ends up alone on the back stack; an empty stack makes getBackStackEntryAt throw.
     */
    fun goHome(context: Context?) {
        context ?: return
        val fragment = HomeFragment()
        val sidebar = context as SidebarActivity
        val fragmentManager = sidebar.supportFragmentManager
        with(fragmentManager.beginTransaction()) {
            val entry = fragmentManager.getBackStackEntryAt(0)
            fragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            sidebar.closeDrawer()
            replace(R.id.mainfragment, fragment, "Más Caja")
            addToBackStack(null)
            commit()
        }
    }
}
