/*
 * Tests the rating invitation the home shows once the stored ask time has passed. ratingForm
 * stores an ask time in the past, signs in and opens the form from the invitation. The tests then
 * set the rating and watch the send button's enabled state. They check what reached the backend's
 * shell section, that the ask time moved past now, and that the home's toolbar returns.
 */
package cl.rentabex.mobile.droid.ui.evaluanos

import android.content.Context
import android.view.View
import android.widget.RatingBar
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rentabex.cla.R
import support.AppTest

/** Rate the app: the home opens Evalúanos once its ask time has passed. */
@RunWith(RobolectricTestRunner::class)
class EvaluanosTest {

    /**
     * 0 when nothing has been stored yet.
     */
    private fun AppTest.askTime() = app.getSharedPreferences("Evaluanos", Context.MODE_PRIVATE).getLong("fecha_ahora_no", 0L)

    /** The home's collapsing toolbar (menu button, title), hidden while the invitation is up. */
    private fun AppTest.toolbarShown() = top().findViewById<View>(R.id.toolbar_collapse).isShown

    /** Signs in with the ask time already passed and taps "Evaluar" on the invitation. */
    private fun AppTest.ratingForm() {
        // 1 ms is long past, so the home asks at once; commit stores it before login.
        app.getSharedPreferences("Evaluanos", Context.MODE_PRIVATE).edit().putLong("fecha_ahora_no", 1L).commit()
        login("12.345.678-5", "Clave2024")
        assertTrue(shows("¿Te gusta la app?"))
        click("Evaluar")
        assertTrue(shows("¿Cómo calificas tu experiencia?"))
    }

    @Test
    fun aLowRatingNeedsWhatHappenedAndIsSentWithItsReasons() = AppTest().use { app ->
        app.ratingForm()
        // nothing chosen: send stays off, and a low rating also needs what happened
        assertFalse(app.byId("buttonSend").isEnabled)
        (app.byId("ratingBar") as RatingBar).rating = 2f
        // With two stars, sending still needs what happened and a reason.
        assertFalse(app.byId("buttonSend").isEnabled)
        (app.byId("spinnerPlataforma") as Spinner).setSelection(4)
        app.settle()
        app.clickId("checkCredito")
        app.clickId("buttonSend")
        app.settle { app.shows("Recibimos tus comentarios y los usaremos para mejorar.") }
        val sent = app.backend.section("shell").getAsJsonArray("evaluaciones").single().asJsonObject
        assertEquals(2, sent.get("estrellas").asInt)
        assertTrue(sent.toString().contains("Crédito"))
        // After sending, the next ask lies ahead of now, so the invitation does not come straight
        // back.
        assertTrue(app.askTime() > System.currentTimeMillis())
        app.clickId("buttonToHome")
        assertTrue(app.toolbarShown())
    }

    @Test
    fun aHighRatingAsksForTheStoreAndSendsNothing() = AppTest().use { app ->
        app.ratingForm()
        (app.byId("ratingBar") as RatingBar).rating = 5f
        app.clickId("buttonSend")
        assertTrue(app.shows("¿Nos ayudas calificando la app en la tienda?"))
        // The array may be absent; a missing array counts as empty.
        assertTrue(app.backend.section("shell").getAsJsonArray("evaluaciones")?.isEmpty ?: true)
        assertTrue(app.askTime() > System.currentTimeMillis())
        // the store's page sent, and back on the home
        app.click("Calificar en la tienda")
        // The last outside intent opens the store page through the market scheme.
        assertTrue(app.outside.last().dataString!!.startsWith("market://details?id="))
        // Back on the home: the main container holds HomeFragment.
        assertEquals("HomeFragment", (app.top() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.mainfragment)?.javaClass?.simpleName)
        assertTrue(app.toolbarShown())
    }
}
