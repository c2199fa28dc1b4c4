package cl.rentabex.mobile.droid.ui.cytavan

import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/**
 * Family allowance from the launcher: the member logs in, opens "Asignación familiar" in the drawer
 * and goes on from its home.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyAllowanceTest {

    private fun AppTest.member(): JsonObject =
        backend.section("cytavan").getAsJsonObject("afiliados").getAsJsonObject("12345678")

    private fun AppTest.openAllowanceHome() {
        login("12345678-5", "Clave2024")
        openDrawerItem("Asignación familiar")
    }

    @Test
    fun myDependents() = AppTest().use { t ->
        t.openAllowanceHome()
        t.click("Mis cargas familiares")
        t.settle { t.shows("Catalina Perez Rojas") }
        assertTrue(t.shows("Tomas Perez Rojas"))
        assertTrue(t.shows("Rosa Soto Muñoz"))
    }

    @Test
    fun noDependentsScreen() = AppTest().use { t ->
        t.member().getAsJsonArray("cargas").forEach { it.asJsonObject.addProperty("estado", "EXTINGUIDA") }
        t.openAllowanceHome()
        t.click("Mis cargas familiares")
        t.settle { t.shows(t.app.getString(rentabex.cla.R.string.cyt_sin_cargas_titulo)) }
    }

    companion object {
        /** Opens the drawer and taps one of its items. */
        fun AppTest.openDrawerItem(text: String) {
            val root = top().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            (root as DrawerLayout).openDrawer(GravityCompat.START)
            settle()
            click(text)
        }
    }
}
