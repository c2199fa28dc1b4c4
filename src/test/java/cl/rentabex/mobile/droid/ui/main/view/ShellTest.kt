/*
 * Drives the app shell after sign-in through AppTest. It covers session registration and the
 * periodic session check, re-registration after a version change, and the optional and forced
 * update screens. It also covers the home and drawer, onboarding and logout, the inbox, push
 * notifications and outside links. Tests read AppTest's backend request log, member records and
 * shell data section to confirm what the app sent and stored. The private helpers find views by
 * text in the drawer and inbox, and locate the WebView a screen loaded. The update tests change
 * shell parameters before logging in.
 */
package cl.rentabex.mobile.droid.ui.main.view

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.session2.SessionState
import cl.rentabex.mobile.droid.ui.cytavan.hold
import cl.rentabex.mobile.droid.ui.login.view.LoginActivity
import cl.rentabex.mobile.droid.util.GenericPlatform
import cl.rentabex.mobile.droid.util.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import rentabex.cla.R
import support.AppTest

/** The app shell's jobs from the launcher, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {

    /** Signs the member in (AppTest walks the onboarding and closes the welcome message over the home). */
    private fun AppTest.home(rut: String = "12.345.678-5", password: String = "Clave2024"): FragmentActivity {
        // The cast fails the test if login returns something other than a FragmentActivity. The
        // class is then checked by its simple name.
        val sidebar = login(rut, password) as FragmentActivity
        assertEquals("SidebarActivity", sidebar.javaClass.simpleName)
        return sidebar
    }

    /** Opens the side menu and taps its item [text] (the home grid shows the same titles). */
    private fun AppTest.drawerItem(text: String) {
        // The first child of the content view is taken to be the DrawerLayout. The cast throws if
        // it is not.
        val drawer = (top().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as DrawerLayout
        drawer.openDrawer(GravityCompat.START)
        settle()
        // the list shows a few rows at a time: scrolled until the item is among them
        val list = top().findViewById<RecyclerView>(R.id.list_view_inside_nav1)
        // The list is scrolled one position at a time, and pending work runs after each scroll
        // before the rows are searched. The loop stops at the first row whose text matches.
        var v: View? = null
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            settle(500) { false }
            v = find(list, text)
            if (v != null) break
        }
        // If no position produced the text, the test fails here naming the item.
        var tap: View = v ?: throw AssertionError("no drawer item $text")
        // The matching text view may not be clickable itself, so parents are climbed to the first
        // clickable one, which receives the tap.
        while (!tap.isClickable) tap = tap.parent as View
        this.tap(tap)
    }

    /**
     * Depth-first search in child order. It returns the first TextView whose whole text equals
     * text, or null.
     */
    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Gives the simple class name of the fragment in the main container, or null when it holds
     * none.
     */
    private fun FragmentActivity.screen() = supportFragmentManager.findFragmentById(R.id.mainfragment)?.javaClass?.simpleName

    /**
     * Changes param_value in place on every entry whose param_name matches. An unknown name
     * changes nothing.
     */
    private fun AppTest.param(name: String, value: String) {
        for (p in backend.section("shell").getAsJsonArray("parametros")) {
            val o = p.asJsonObject
            if (o.get("param_name").asString == name) o.addProperty("param_value", value)
        }
    }

    /**
     * Returns the first inbox entry with that id, or null once it has been deleted.
     */
    private fun inbox(app: AppTest, id: String): JsonObject? =
        app.backend.section("shell").getAsJsonArray("inbox").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }

    @Test
    fun theLoginRegistersThePushTokenAndTheSessionCheckKeepsTheSession() = AppTest().use { app ->
        app.login("12.345.678-5", "Clave2024")
        // Waiting lets the push registration and the first session check reach the backend.
        app.settle(3000)

        val id = GenericPlatform.getLoginId(app.app)
        val member = app.backend.memberByRut("12345678")
        assertTrue(id.isNotEmpty())
        // The login id kept on the phone must match the session id stored on the member, and the
        // session check URL carries both RUT digits and this id.
        assertEquals(id, member.get("identificadorSesion").asString)
        assertTrue(member.get("sesionActiva").asBoolean)
        assertTrue(member.get("tokenFirebase").asString.startsWith("fcm-"))
        assertTrue(app.backend.log.contains("GET /apoyo/canales/appmobile/v1/sesion/estado/12345678/$id"))
        // appCode holds the RUT without dots or dash, check digit included.
        assertEquals("123456785", SessionState.instance.appCode)
    }

    @Test
    fun anUpdateFromOneDigitToTwoDigitVersionNumbersTakesTheUpgradePath() = AppTest().use { app ->
        val info = shadowOf(app.app.packageManager).getInternalMutablePackageInfo(app.app.packageName)
        val posts = { app.backend.log.count { it == "POST /apoyo/canales/appmobile/v1/sesion/actualizar" } }
        info.versionName = "1.9.0"
        app.login("12.345.678-5", "Clave2024")
        app.settle(3000)
        val before = posts()
        // updated to 1.10.0: the sidebar's next start (a rotation here) registers the session again
        info.versionName = "1.10.0"
        app.rotate()
        app.settle { posts() == before + 1 }
        assertEquals(before + 1, posts())
        // and so from 1.9.0 as an earlier install stored it, without its dots
        app.app.getSharedPreferences("UpdateSessions", 0).edit().putString("version", "190").commit()
        app.rotate()
        app.settle { posts() == before + 2 }
        assertEquals(before + 2, posts())
    }

    @Test
    fun aSessionTakenElsewhereEndsOnTheInterruptedSessionScreen() = AppTest().use { app ->
        app.login("12.345.678-5", "Clave2024")
        app.settle(3000)
        // another phone registered its own session for the member: the next check (3 minutes) finds it
        app.backend.memberByRut("12345678").addProperty("identificadorSesion", "otro-telefono")
        // Idling the main looper four minutes in one-minute steps passes one three-minute check.
        // That check finds the other session id.
        repeat(4) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1)) }
        app.settle { app.top().javaClass.simpleName == "SesionInterrumpidaActivity" }
        assertEquals("SesionInterrumpidaActivity", app.top().javaClass.simpleName)
        assertTrue(app.backend.log.contains("POST /apoyo/canales/appmobile/v1/auth/logout"))
        // Ending the session clears appCode to an empty string.
        assertEquals("", SessionState.instance.appCode)
        // its two ways on: registration, and the login again
        app.clickId("layoutRecoverKey")
        assertEquals("RegistrarseActivity", app.top().javaClass.simpleName)
        // Finishing the registration screen returns to the interrupted-session screen so that its
        // second button can be tried.
        app.top().finish()
        app.clickId("btnEnter")
        assertTrue(app.top() is LoginActivity)
    }

    @Test
    fun homeShowsTheWelcomeMessageMenuAndBannersAndOpensAFeature() = AppTest().use { app ->
        val sidebar = app.login("12.345.678-5", "Clave2024") as FragmentActivity
        // the welcome message showed (AppTest's login closed it)
        val welcome = ShadowDialog.getLatestDialog()!!
        assertEquals("BIENVENIDO A MÁS CAJA", welcome.findViewById<TextView>(R.id.bienvenida_titulo).text.toString())
        assertFalse(welcome.isShowing)

        assertEquals("HomeFragment", sidebar.screen())
        assertTrue(app.shows("María"))
        assertTrue(app.shows("Recuerda mantener tus datos de contacto al día."))
        // The item name is the assertion message, so a failure names the missing entry.
        for (item in listOf("Licencias médicas", "Turismo", "Buzón de mensajes", "Cerrar sesión")) assertTrue(item, app.shows(item))
        // the data's two BannerHome campaigns, not the benefits' ones
        assertEquals(2, sidebar.findViewById<ViewPager2>(R.id.vpItem).adapter!!.itemCount)

        // The drawer is used even though the home grid shows the same titles.
        app.drawerItem("Te ayudamos")
        assertEquals("TeAyudamosFragment", sidebar.screen())
        // telemedicine: its page in the app's web screen
        app.drawerItem("Telemedicina")
        assertEquals("TelemedicinaActivity", app.top().javaClass.simpleName)
        // The telemedicine URL is the one the found WebView last loaded.
        assertEquals("https://www.rentabex.cl/telemedicina", shadowOf(findWebView(app.top().window.decorView)).lastLoadedUrl)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the page dots drawn
    fun onboardingComesOnTheFirstLoginOnlyAndLogOutReturnsToLogin() = AppTest().use { app ->
        app.launch()
        app.click(app.app.getString(R.string.net_login_ingresar))
        app.type("rutInput", "12.345.678-5")
        app.type("passwordInput", "Clave2024")
        app.clickId("loginButton")
        app.settle { app.top().javaClass.simpleName == "OnBoardingActivity" }
        assertEquals("OnBoardingActivity", app.top().javaClass.simpleName)
        // pages is the 1-based number of the onboarding page on screen.
        var pages = 1
        // the page dots: the current page's in the primary colour, the others grey
        val bar = app.byId("pageIndicator") as ViewGroup
        val strip = bar.getChildAt(0) as ViewGroup
        // The indicator is drawn into a bitmap and one pixel is read at the centre of each dot.
        // For example, a dot spanning 10 to 30 in a strip whose left is 100 is read at x 120.
        val dots = { Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
            .let { b -> (0 until strip.childCount).map { strip.getChildAt(it).run { b.getPixel(strip.left + (left + right) / 2, strip.top + (top + bottom) / 2) } } } }
        while (app.shows("Continuar")) {
            // On page 2 of 3 the expected colours are gris2, primary, gris2. Each Continuar moves
            // the primary colour one dot right.
            assertEquals((0 until strip.childCount).map { app.app.getColor(if (it == pages - 1) R.color.primary else R.color.gris2) }, dots())
            app.click("Continuar"); pages++
        }
        // The loop must have run at least once, so there is more than one page.
        assertTrue(pages > 1)
        app.click("Finalizar")
        assertEquals("SidebarActivity", app.top().javaClass.simpleName)
        app.settle { app.shows("BIENVENIDO A MÁS CAJA") }
        // x_cerrar closes the welcome message before logout.
        app.clickId("x_cerrar")

        // The log is cleared so that only logout's requests are checked.
        app.backend.log.clear()
        app.drawerItem("Cerrar sesión")
        app.settle { app.top() is LoginActivity }
        assertTrue(app.top() is LoginActivity)
        assertTrue(app.backend.log.contains("POST /apoyo/canales/appmobile/v1/sesion/cerrar"))
        assertTrue(app.backend.log.contains("POST /apoyo/canales/appmobile/v1/auth/logout"))
        // Logout must mark the member's session inactive in the backend data.
        assertFalse(app.backend.memberByRut("12345678").get("sesionActiva").asBoolean)
        assertEquals("", SessionState.instance.appCode)

        // the second login goes straight to the home
        assertEquals("SidebarActivity", app.login("12.345.678-5", "Clave2024").javaClass.simpleName)
    }

    @Test
    fun aMinimumVersionAboveTheAppsOpensTheUpdateOptionalOrForced() = AppTest().use { app ->
        app.param("lastVersionSupportAnd", "99.0.0")
        app.param("disableVersion", "no")
        app.login("12.345.678-5", "Clave2024")
        app.settle { app.top().javaClass.simpleName == "UpdateActivity" }
        // optional: over the home, and "later" goes back to it
        assertEquals("UpdateActivity", app.top().javaClass.simpleName)
        assertEquals(app.app.getString(R.string.actualizacion_disponible), app.top().findViewById<TextView>(R.id.tittleTextView).text)
        val update = app.top()
        // Menu loads are counted before "later" so that the count after it shows the home was not
        // loaded again.
        val menuLoads = app.backend.log.count { it.endsWith("/menus/android/1") }
        app.clickId("buttonEvaluateLater")
        // the home under it, with its menu: no second home load, no second offer
        assertTrue(update.isFinishing)
        assertEquals("SidebarActivity", app.top().javaClass.simpleName)
        assertEquals("HomeFragment", (app.top() as FragmentActivity).screen())
        assertEquals(menuLoads, app.backend.log.count { it.endsWith("/menus/android/1") })
    }

    @Test
    fun aMinimumVersionEqualToTheAppsOffersNoUpdate() = AppTest().use { app ->
        // the app is 1.0: its parts are compared as numbers, so 1.0.0 is the same version
        app.param("lastVersionSupportAnd", "1.0.0")
        app.param("disableVersion", "si")
        app.login("12.345.678-5", "Clave2024")
        assertEquals("SidebarActivity", app.top().javaClass.simpleName)
        assertEquals("HomeFragment", (app.top() as FragmentActivity).screen())
    }

    @Test
    fun aForcedUpdateLeavesNoWayBack() = AppTest().use { app ->
        app.param("lastVersionSupportAnd", "99.0.0")
        app.param("disableVersion", "si")
        app.login("12.345.678-5", "Clave2024")
        app.settle { app.top().javaClass.simpleName == "UpdateActivity" }
        assertEquals("UpdateActivity", app.top().javaClass.simpleName)
        assertEquals(app.app.getString(R.string.es_momento_de_actualizar_la_app), app.top().findViewById<TextView>(R.id.tittleTextView).text)
        assertEquals(View.GONE, app.top().findViewById<View>(R.id.buttonEvaluateLater).visibility)
        // the home was closed under it
        app.top().onBackPressed()
        app.settle()
        assertFalse(runCatching { app.top() }.getOrNull()?.javaClass?.simpleName == "SidebarActivity")
    }

    @Test
    fun theInboxListsTheMembersMessagesOpensMarksAndDeletes() = AppTest().use { app ->
        val sidebar = app.home()
        app.drawerItem("Buzón de mensajes")
        assertEquals("InboxFragment", sidebar.screen())
        assertTrue(app.shows("Tu licencia fue recibida"))
        assertTrue(app.shows("Nuevo convenio disponible"))
        // another member's message
        assertFalse(app.shows("Tu crédito fue aprobado"))

        // delete from the list: gone from the server's data and the list
        app.tap(rowOf(sidebar.findViewById(android.R.id.content)!!, "Nuevo convenio disponible")!!.findViewById(R.id.deleteBtn))
        // 502 is the inbox entry of the message just deleted.
        assertNull(inbox(app, "502"))
        assertFalse(app.shows("Nuevo convenio disponible"))

        // opening one marks it read and shows it whole
        app.click("Tu licencia fue recibida")
        assertEquals("InboxDetalle", sidebar.screen())
        assertTrue(app.shows("Recibimos tu licencia médica y la estamos revisando."))
        // Opening message 501 sets its leido flag in the server data.
        assertTrue(inbox(app, "501")!!.get("leido").asBoolean)
        // deleted from its detail: gone from the server and from the list the detail closes to
        app.tap(sidebar.supportFragmentManager.findFragmentById(R.id.mainfragment)!!.requireView().findViewById(R.id.deleteBtn))
        assertNull(inbox(app, "501"))
        assertEquals("InboxFragment", sidebar.screen())
        assertFalse(app.shows("Tu licencia fue recibida"))
        // another one's detail is rebuilt with its text on a rotation
        app.click("Actualiza tus datos")
        assertTrue(app.rotate().values.hold("Confirma tu correo y teléfono de contacto."))
    }

    @Test
    fun aPushMessagePostsANotificationThatOpensTheMessage() = AppTest().use { app ->
        app.home()
        // The Bundle stands in for the message the push service delivers. The gcm.n.* keys hold
        // title and body, and id 501 is the inbox entry the notification must open.
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Tu licencia fue recibida")
            putString("gcm.n.body", "Recibimos tu licencia médica y la estamos revisando.")
            putString("id", "501")
            putString("date", "20/11/2026 10:15:00")
        }
        // The service is built and created by Robolectric, and the message is handed to it
        // directly.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))

        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(app.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Tu licencia fue recibida", shadowOf(notification).contentTitle)
        // tapping it opens the sidebar on that message
        val sidebar = Robolectric.buildActivity(SidebarActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        app.settle { sidebar.screen() == "InboxDetalle" }
        assertEquals("InboxDetalle", sidebar.screen())
    }

    @Test
    fun theRegistrationAndHelpLinksOpenTheirPages() = AppTest().use { app ->
        // registration, from the login screen: the app's web screen on its page
        app.launch()
        // From the login screen, layoutRecoverKey opens the registration web screen.
        app.clickId("layoutRecoverKey")
        assertEquals("RegistrarseActivity", app.top().javaClass.simpleName)
        assertEquals(app.app.getString(R.string.url_recuperar_clave), shadowOf(findWebView(app.top().window.decorView)).lastLoadedUrl)
        // Finishing the registration screen returns to the login before signing in.
        app.top().finish()

        // help: the help centre once the member agrees to leave the app, the social links at once
        val sidebar = app.home()
        app.drawerItem("Te ayudamos")
        // The help-centre row first shows a leave-the-app dialog. Only its btnExitApp sends the
        // ACTION_VIEW intent with the help-centre link.
        app.tap(sidebar.findViewById<View>(R.id.linkEscribenos).findViewById(R.id.layoutMenu))
        app.tap(ShadowDialog.getLatestDialog()!!.findViewById(R.id.btnExitApp))
        assertEquals(Intent.ACTION_VIEW, app.outside.last().action)
        assertEquals(app.app.getString(R.string.link_centro_de_ayuda), app.outside.last().dataString)
        // The Facebook link sends its intent at once, with no dialog.
        app.tap(sidebar.findViewById(R.id.linkFb))
        assertEquals(app.app.getString(R.string.link_facebook), app.outside.last().dataString)
    }

    /**
     * Depth-first search. It returns the first WebView under v, or null.
     */
    private fun findWebView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

    /**
     * From the TextView whose text equals title, parents are climbed until the parent's id is
     * recyclerInbox. The view reached is the row. Without such an ancestor the cast throws once a
     * parent is not a View.
     */
    private fun rowOf(v: View, title: String): View? {
        if (v is TextView && v.text.toString() == title) {
            var row: View = v
            while ((row.parent as? View)?.id != R.id.recyclerInbox) row = row.parent as View
            return row
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) rowOf(v.getChildAt(i), title)?.let { return it }
        return null
    }
}
