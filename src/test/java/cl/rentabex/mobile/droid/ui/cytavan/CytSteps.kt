package cl.rentabex.mobile.droid.ui.cytavan

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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

/** Whether one of these views (shown or not) holds a text view reading [text]. */
fun Collection<View>.hold(text: String): Boolean = any { holds(it, text) }

private fun holds(v: View, text: String): Boolean = v is TextView && text.contentEquals(v.text) ||
    v is ViewGroup && (0 until v.childCount).any { holds(v.getChildAt(it), text) }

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
