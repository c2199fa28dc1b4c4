package cl.rentabex.mobile.droid.ui.cytavan

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowDialog
import support.AppTest

/**
 * Steps the family allowance, certificates and my data tests take through the app. The screens
 * of a feature are added over each other in the sidebar, so a step looks at the top one (or the
 * dialog over it). Tests run with [SCREEN]: a Spanish phone (the month names) tall enough for
 * the side menu and the lists to lay out whole.
 */
const val SCREEN = "es-rCL-w360dp-h2000dp"

/** A returning member (onboarding done) signs in; the welcome note is closed if it shows. */
fun AppTest.enter(rut: String = "12345678-5", password: String = "Clave2024") {
    app.getSharedPreferences("OnBoarding", 0).edit().putBoolean("completed", true).commit()
    login(rut, password)
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id("x_cerrar"))?.let { tap(it) }
    settle()
}

/** Taps the home's button labelled [text]. */
fun AppTest.homeEntry(text: String) {
    val label = find(top().window.decorView, text) ?: throw AssertionError("no home entry $text")
    val row = label.parent as ViewGroup
    (0 until row.childCount).map { row.getChildAt(it) }.first { it is FloatingActionButton }.let { tap(it) }
}

/** The top screen of the sidebar (or the dialog over it). */
fun AppTest.screen(): View {
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { return it.window!!.decorView }
    val fragments = (top() as FragmentActivity).supportFragmentManager.fragments
    return fragments.lastOrNull { it.view != null }?.view ?: top().window.decorView
}

fun AppTest.onScreen(text: String): Boolean = find(screen(), text) != null

/** Waits for [text] on the top screen. */
fun AppTest.waitFor(text: String) {
    settle { onScreen(text) }
    if (!onScreen(text)) throw AssertionError("\"$text\" not shown")
}

/** Taps the view showing [text] on the top screen (or its clickable parent). */
fun AppTest.tap(text: String) {
    var v = find(screen(), text) ?: throw AssertionError("no view shows \"$text\"")
    while (!v.isClickable && v.parent is View) v = v.parent as View
    tap(v)
}

fun AppTest.view(idName: String): View =
    screen().findViewById(id(idName)) ?: throw AssertionError("no view $idName on screen")

fun AppTest.tapId(idName: String) = tap(view(idName))

/** Types into the field with that id (its text box). */
fun AppTest.typeIn(idName: String, value: String) {
    val e = editIn(view(idName)) ?: throw AssertionError("no text box in $idName")
    e.requestFocus()
    e.setText(value)
    settle()
}

/** Ticks the box with that id, as a finger does (a tap). */
fun AppTest.check(idName: String) = tap(view(idName) as CompoundButton)

/** Picks the item labelled [label] in the spinner with that id (inside [inside], when given). */
fun AppTest.select(idName: String, label: String, inside: String? = null) {
    val spinner = (inside?.let { view(it) } ?: screen()).findViewById<Spinner>(id(idName))
    val position = (0 until spinner.count).firstOrNull { spinner.getItemAtPosition(it).toString() == label }
        ?: throw AssertionError("$idName has no \"$label\": " + (0 until spinner.count).map { spinner.getItemAtPosition(it) })
    spinner.setSelection(position)
    settle()
}

/**
 * Recreates the top Activity as a rotation does ([AppTest.recreate]) and returns the texts each
 * screen showed as it was rebuilt (the sidebar then puts its home back: the shell's doing).
 */
fun AppTest.rotate(): List<String> {
    val shown = mutableListOf<String>()
    val watch = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) { shown += texts(v) }
    }
    val rebuilt = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPreCreated(a: Activity, state: Bundle?) {
            (a as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(watch, false)
        }
        override fun onActivityCreated(a: Activity, state: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    }
    app.registerActivityLifecycleCallbacks(rebuilt)
    try { recreate() } finally { app.unregisterActivityLifecycleCallbacks(rebuilt) }
    return shown
}

private fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The member's part of the family allowance data, by RUT number. */
fun AppTest.cyt(rut: String = "12345678"): JsonObject =
    backend.section("cytavan").getAsJsonObject("afiliados").getAsJsonObject(rut)

private fun AppTest.id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

private fun find(v: View, text: String): View? {
    if (!v.isShown) return null
    if (v is TextView && text.contentEquals(v.text)) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
    return null
}

private fun editIn(v: View): EditText? = v as? EditText
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editIn(g.getChildAt(it)) } }
