package cl.rentabex.mobile.droid.ui.licencias

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/** The licences' frequent questions open from the licences home with their questions. */
@RunWith(RobolectricTestRunner::class)
class PreguntasFrecuentesTest {

    @Test
    fun frequentQuestions() {
        AppTest().use { t ->
            t.login("12345678-5", "Clave2024")
            t.openDrawerItem("Licencias médicas")
            t.click("Preguntas frecuentes")
            assertTrue(t.shows("¿Cómo ingreso mi licencia médica?"))
            assertTrue(t.shows("¿Qué es la COMPIN?"))
        }
    }
}
