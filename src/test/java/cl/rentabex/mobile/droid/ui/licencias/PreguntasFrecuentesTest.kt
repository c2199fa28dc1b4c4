/*
 * Checks the licence information screens within one signed-in session. First come the frequent
 * questions, then the licence types reached through the filing flow's first step. Going back uses
 * the top activity's back press followed by settle, so the licences home is showing again before
 * the next tap.
 */
package cl.rentabex.mobile.droid.ui.licencias

import android.graphics.PixelFormat
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/**
 * The licences' information screens: the frequent questions open from the licences home with their
 * questions; "Más información" (from the first step of filing) lists the licence types, and a type
 * opens its page, which covers the list under it.
 */
@RunWith(RobolectricTestRunner::class)
class PreguntasFrecuentesTest {

    @Test
    fun frequentQuestionsAndMoreInformation() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Preguntas frecuentes")
            assertTrue(t.shows("¿Cómo ingreso mi licencia médica?"))
            assertTrue(t.shows("¿Qué es la COMPIN?"))
            t.top().onBackPressed()
            t.settle()
            t.click("Ingreso de licencias médicas")
            t.click("Comenzar")
            t.click("Más información")
            assertTrue(t.shows("Tipos de licencia médica"))
            assertTrue(t.shows("Tipo 1: Licencia curativa"))
            assertTrue(t.shows("Permiso postnatal parental"))
            t.click("Tipo 4: Enfermedad grave de hijo menor de un año")
            assertTrue(t.shows("Enfermedad grave del hijo menor de un año"))
            // Takes the last fragment added to the top activity, which is the type page. Its
            // background must be opaque so that the types list beneath does not show through.
            val page = (t.top() as FragmentActivity).supportFragmentManager.fragments.last().requireView()
            assertEquals(PixelFormat.OPAQUE, page.background?.opacity)
            t.click("Volver")
            // After Volver the page's text must be gone while the list stays. This shows that the
            // page was popped off rather than a new screen being opened.
            assertFalse(t.shows("Enfermedad grave del hijo menor de un año"))
            assertTrue(t.shows("Tipos de licencia médica"))
        }
    }
}
