package support

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import phone.Phone
import phone.PickedDocuments
import rentabex.cla.R
import java.nio.file.Path
import java.time.Duration

/**
 * Test helper for every part: the backend replacement started on the port of the built base_url from
 * a data file, the phone's stand-ins installed, and the app driven from the launcher Activity named in
 * the manifest as a user would (tap a text, type into a field, go back), each started Activity
 * launched in turn. [login] signs a member in through the login screens and returns the Activity that
 * opens after them (SidebarActivity).
 */
class AppTest(dataFile: Path = Path.of(System.getProperty("backend.data"))) : AutoCloseable {

    val app = RuntimeEnvironment.getApplication()
    val backend: Backend
    private val stack = mutableListOf<Activity>()
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Intents the app started that none of its Activities answers (a viewer, Downloads, a picker). */
    val outside = mutableListOf<Intent>()

    init {
        Phone.install()
        backend = Backend.start(dataFile, Uri.parse(app.getString(R.string.base_url)).port)
    }

    /** Starts the manifest's launcher Activity and lets its screen settle. */
    fun launch(): Activity {
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return top()
    }

    /**
     * Signs in from the login screen: "Ingresar", the RUT and password typed, the login button (and,
     * on a first login, through the onboarding; [onOnboarding] runs when it shows). Returns the Activity
     * that opens then (SidebarActivity).
     */
    fun login(rut: String, password: String, closeWelcome: Boolean = true, onOnboarding: () -> Unit = {}): Activity {
        if (stack.isEmpty()) launch()
        click(app.getString(R.string.net_login_ingresar))
        type("rutInput", rut)
        type("passwordInput", password)
        clickId("loginButton")
        settle { stack.any { !it.isFinishing && it.javaClass.simpleName != "LoginActivity" } }
        // a first login shows the onboarding first: its button walks on to the sidebar
        var pages = 0
        if (top().javaClass.simpleName == "OnBoardingActivity") onOnboarding()
        while (top().javaClass.simpleName == "OnBoardingActivity" && pages++ < 10) clickId("btnAction")
        // the home shows its welcome message once per run of the app: its X closes it
        val welcome = ShadowDialog.getLatestDialog()
        if (closeWelcome && welcome != null && welcome.isShowing && welcome.findViewById<View>(R.id.x_cerrar) != null) clickId("x_cerrar")
        return top()
    }

    /** The Activity on top (finished ones dropped). */
    fun top(): Activity {
        stack.removeAll { it.isFinishing }
        return stack.last()
    }

    /**
     * Rotates the phone: the top Activity recreated from its saved state, passed through a Parcel as
     * a process restore reads it back. Returns the view each fragment of the new Activity was built
     * with, by class; they are read as built, since the sidebar reloads its menu and then puts its
     * home over them.
     */
    fun rotate(): Map<String, View> {
        val built = mutableMapOf<String, View>()
        val fragments = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) { built[f.javaClass.simpleName] = v }
        }
        val activities = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(a: Activity, state: Bundle?) =
                (a as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(fragments, true)
            override fun onActivityPostSaveInstanceState(a: Activity, state: Bundle) {
                val parcel = Parcel.obtain().apply { writeBundle(state); setDataPosition(0) }
                state.clear()
                state.putAll(parcel.readBundle(a.classLoader))
            }
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
            override fun onActivityCreated(a: Activity, state: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivityDestroyed(a: Activity) {}
        }
        app.registerActivityLifecycleCallbacks(activities)
        try {
            val controller = controllers.remove(top())!!
            stack[stack.indexOf(top())] = controller.recreate().get()
            controllers[controller.get()] = controller
        } finally {
            app.unregisterActivityLifecycleCallbacks(activities)
        }
        settle()
        return built
    }

    /** Leaves the app as the Home button does: the top Activity paused, stopped and its state saved. */
    fun leave() {
        controllers[top()]!!.pause().stop().saveInstanceState(Bundle())
    }

    /** Taps the first shown view whose text (or description) is [text], or its clickable parent. */
    fun click(text: String) {
        var v = find(root(), text) ?: throw AssertionError("no view shows \"$text\"")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        tap(v)
    }

    fun clickId(idName: String) = tap(byId(idName))

    /** Taps [v] as a finger does: a disabled control takes no tap, so tapping one fails the test. */
    fun tap(v: View) {
        if (!v.isEnabled) throw AssertionError("tapped a disabled control: $v")
        v.performClick()
        settle()
    }

    /** Opens the side menu (the top Activity's drawer) and taps its item [text] (in the menu, not the screen behind). */
    fun openDrawerItem(text: String) {
        val drawer = drawerIn(top().findViewById(android.R.id.content)) ?: throw AssertionError("no drawer")
        drawer.openDrawer(GravityCompat.START, false)
        settle()
        // the item in the open menu panel (scrolled to), not a same-titled view of the screen under it
        val panel = (0 until drawer.childCount).map { drawer.getChildAt(it) }
            .first { (it.layoutParams as DrawerLayout.LayoutParams).gravity != Gravity.NO_GRAVITY }
        var found = find(panel, text)
        while (found == null) {
            val list = listsIn(panel).firstOrNull { it.canScrollVertically(1) } ?: break
            list.scrollBy(0, list.height / 2)
            settle()
            found = find(panel, text)
        }
        var v = found ?: throw AssertionError("no menu item \"$text\"")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        tap(v)
    }

    private fun listsIn(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { listsIn(g.getChildAt(it)) } } ?: emptyList())

    private fun drawerIn(v: View): DrawerLayout? = v as? DrawerLayout
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { drawerIn(g.getChildAt(it)) } }

    /** Types [value] into the field with that id (its EditText). */
    fun type(idName: String, value: String) {
        val v = byId(idName)
        val edit = v as? EditText ?: editIn(v) ?: throw AssertionError("no text box in $idName")
        edit.requestFocus()
        edit.setText(value)
        settle()
    }

    /** The shown view with that id, in the top dialog or Activity. */
    fun byId(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        return root().findViewById<View>(id)?.takeIf { it.isShown }
            ?: throw AssertionError("no shown view with id $idName")
    }

    /** Answers the last document picker the app opened with a document the phone holds, named [name] (a PDF, or [content]). */
    fun answerPicker(name: String, content: ByteArray = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".toByteArray()) {
        val pick = outside.last { it.action == Intent.ACTION_OPEN_DOCUMENT || it.action == Intent.ACTION_GET_CONTENT }
        val uri = PickedDocuments.pick(name, content)
        shadowOf(top()).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        settle()
    }

    /** Whether a shown view has exactly this text. */
    fun shows(text: String): Boolean = find(root(), text) != null

    /** Whether a toast (plain or with its own view) showed this text. */
    fun toastShown(text: String): Boolean = ShadowToast.showedToast(text) ||
        shadowOf(app).shownToasts.any { toast -> toast.view?.let { v -> findAny(v, text) } == true }

    /**
     * Runs the main looper and the app's background calls, launching every Activity the app starts
     * on the way: until [done] holds (at most [timeoutMs]), or without [done] until nothing new
     * starts for a while.
     */
    fun settle(timeoutMs: Long = 15000, done: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + timeoutMs
        var quiet = 0
        while (System.currentTimeMillis() < end && done?.invoke() != true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            var started = false
            for (a in stack.toList()) {
                val next = shadowOf(a).nextStartedActivity
                if (next?.component != null) {
                    launch(next)
                    started = true
                } else if (next != null) outside.add(next)
            }
            quiet = if (started) 0 else quiet + 1
            if (done == null && quiet > 15) break
        }
    }

    override fun close() {
        backend.close()
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(controller.get())
        controllers[controller.get()] = controller
        settle()
    }

    private fun root(): View {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) return dialog.window!!.decorView
        return top().window.decorView
    }

    private fun find(v: View, text: String): View? {
        if (!v.isShown) return null
        if (v is TextView && text.contentEquals(v.text) || text == v.contentDescription?.toString()) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun findAny(v: View, text: String): Boolean =
        v is TextView && text.contentEquals(v.text) ||
            v is ViewGroup && (0 until v.childCount).any { findAny(v.getChildAt(it), text) }

    private fun editIn(v: View): EditText? {
        if (v is EditText) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) editIn(v.getChildAt(i))?.let { return it }
        return null
    }
}
