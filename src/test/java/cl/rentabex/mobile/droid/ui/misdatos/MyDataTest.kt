/*
 * Tests for the "Mi cuenta" sections, each run against a fresh AppTest whose backend is closed
 * when the test's `use` block ends. Every test reaches its section through myAccount and then
 * works the form through the shared helpers. It checks the result either on screen or in the
 * backend's stored member data, read back through the backend. The privacy test also sends raw
 * touches and item clicks straight to the views and settles after each, so the screen is laid out
 * again before the next check.
 */
package cl.rentabex.mobile.droid.ui.misdatos

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import cl.rentabex.mobile.droid.ui.components.edittext.CustomInputText
import cl.rentabex.mobile.droid.ui.cytavan.SCREEN
import cl.rentabex.mobile.droid.ui.cytavan.check
import cl.rentabex.mobile.droid.ui.cytavan.cyt
import cl.rentabex.mobile.droid.ui.cytavan.enter
import cl.rentabex.mobile.droid.ui.cytavan.onScreen
import cl.rentabex.mobile.droid.ui.cytavan.hold
import cl.rentabex.mobile.droid.ui.cytavan.select
import cl.rentabex.mobile.droid.ui.cytavan.tap
import cl.rentabex.mobile.droid.ui.cytavan.typeIn
import cl.rentabex.mobile.droid.ui.cytavan.view
import cl.rentabex.mobile.droid.ui.cytavan.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rentabex.cla.R
import support.AppTest

/** My account from the launcher: the side menu's "Mi cuenta", then its sections. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = SCREEN)
class MyDataTest {

    /**
     * Order matters: openDrawerItem looks for a DrawerLayout in the top Activity and fails with
     * "no drawer" otherwise, so enter must run first.
     */
    private fun AppTest.myAccount(section: String) {
        enter()
        openDrawerItem("Mi cuenta")
        tap(section)
    }

    @Test
    fun personalDataIsEditedFromTheCataloguesAndSaved() = AppTest().use { t ->
        t.myAccount("Mis datos personales")
        t.waitFor("Av. Providencia 1234, Depto 52")
        t.tap("Actualizar datos")
        t.select("spinnerList", "Valparaíso", inside = "layoutRegion")
        t.select("spinnerList", "Viña del Mar", inside = "layoutCity")
        t.select("spinnerList", "Viña del Mar", inside = "layoutCommune")
        t.typeIn("textDirection", "Calle Valparaíso 980")
        t.typeIn("textPhone", "1234")
        t.typeIn("textEmail", "maria@correo")
        t.typeIn("textPassword", "Clave2024")
        t.tap("Guardar")
        // With the phone "1234" and the domainless e-mail, Guardar shows both field errors instead
        // of saving.
        assertTrue(t.onScreen("Teléfono inválido"))
        assertTrue(t.onScreen("Ingresa un correo electrónico válido"))
        // The blocked save reached no update: no request in the backend's log begins with PUT.
        assertFalse(t.backend.log.any { it.startsWith("PUT") })

        // The same open form is corrected and submitted again, so the region, city, commune,
        // address and password typed earlier still apply.
        t.typeIn("textPhone", "87654321")
        t.typeIn("textEmail", "maria@correo.cl")
        t.tap("Guardar")
        t.waitFor("¡Datos actualizados!")
        val member = t.backend.memberByRut("12345678")
        val address = member.getAsJsonObject("domicilio")
        assertEquals("Calle Valparaíso 980", address.get("calleYNumero").asString)
        // The stored region and commune are catalogue codes, not the names picked in the spinners.
        assertEquals("5", address.getAsJsonObject("region").get("codigo").asString)
        assertEquals("5109", address.getAsJsonObject("comuna").get("codigo").asString)
        // The mobile is stored with a leading 9: the eight digits typed, 87654321, come back as
        // 987654321.
        assertEquals("987654321", member.get("telefonoMovil").asString)
        assertEquals("maria@correo.cl", member.get("email").asString)
    }

    @Test
    fun addressAloneIsSaved() = AppTest().use { t ->
        // the mobile and e-mail the form fills in from the stored data pass its own rules
        t.myAccount("Mis datos personales")
        t.waitFor("Av. Providencia 1234, Depto 52")
        t.tap("Actualizar datos")
        t.typeIn("textDirection", "Av. Providencia 1240")
        t.typeIn("textPassword", "Clave2024")
        t.tap("Guardar")
        t.waitFor("¡Datos actualizados!")
        val member = t.backend.memberByRut("12345678")
        assertEquals("Av. Providencia 1240", member.getAsJsonObject("domicilio").get("calleYNumero").asString)
        // The untouched mobile goes through unchanged: the form held 81234567 and the member keeps
        // 981234567.
        assertEquals("981234567", member.get("telefonoMovil").asString)
        assertTrue(t.rotate().values.hold("¡Datos actualizados!")) // a rotation rebuilds the success screen
    }

    @Test
    fun theFormIsRebuiltOnARotation() = AppTest().use { t ->
        t.myAccount("Mis datos personales")
        t.waitFor("Av. Providencia 1234, Depto 52")
        t.tap("Actualizar datos")
        // the form is rebuilt with what it was opened with: the stored address, mobile and e-mail
        val form = t.rotate().values
        for (s in listOf("Av. Providencia 1234, Depto 52", "81234567", "maria.gonzalez@correo.cl")) assertTrue(s, form.hold(s))
    }

    @Test
    fun bankAccountIsEditedAndSaved() = AppTest().use { t ->
        t.myAccount("Mi cuenta bancaria")
        t.tap("BANCO DEL ESTADO")
        t.select("spinnerList", "BANCO SANTANDER", inside = "layoutBankName")
        t.select("spinnerList", "CUENTA CORRIENTE", inside = "layoutAccountType")
        t.typeIn("textAccountNumber", "99887766")
        t.check("checkDeclaration")
        t.typeIn("textPassword", "Clave2024")
        t.tap("Actualizar datos")
        t.waitFor("¡Datos actualizados!")
        val account = t.cyt().getAsJsonObject("cuentaBancaria")
        // The bank code is compared as a number, while the account type's code is compared as a
        // string.
        assertEquals(37, account.getAsJsonObject("banco").get("codigo").asInt)
        assertEquals("1", account.getAsJsonObject("tipoDeCuentaBancaria").get("codigo").asString)
        assertEquals("99887766", account.get("numero").asString)
    }

    @Test
    fun anAccountWithoutItsNumberOpensWithTheNumberEmpty() = AppTest().use { t ->
        t.cyt().getAsJsonObject("cuentaBancaria").remove("numero")
        t.myAccount("Mi cuenta bancaria")
        t.tap("BANCO DEL ESTADO")
        assertEquals("", (t.view("textAccountNumber") as CustomInputText).getEditText1().text.toString())
    }

    @Test
    fun privacyPolicySectionsOpenAndFold() = AppTest().use { t ->
        t.myAccount("Políticas de privacidad")
        // a finger below the list, on Mi cuenta's Seguridad row under this screen, stays on this screen
        val screen = t.top().findViewById<ViewGroup>(R.id.mainfragment)
        val under = screen.findViewById<View>(R.id.layoutSeguridad)
        // The row's drawing rect is moved into mainfragment's coordinates so that the touch lands
        // on its centre.
        val spot = Rect().also { under.getDrawingRect(it); screen.offsetDescendantRectToMyCoords(under, it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // DOWN and then UP are sent straight to the screen root, as a finger tapping that spot
            // would be.
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, spot.exactCenterX(), spot.exactCenterY(), 0))
        t.settle()
        // "Desactivado" belongs to what the Seguridad row opens, so it must not show after the
        // tap.
        assertFalse(t.onScreen("Desactivado"))
        val list = t.view("list") as ExpandableListView
        val title = t.app.getString(R.string.titulo_5_acordeon)
        // The row is the first shown child whose nested texts include the title; first throws if
        // no shown row has it.
        val row = (0 until list.childCount).first { title in texts(list.getChildAt(it)) }
        assertTrue(list.getChildAt(row).findViewById<View>(R.id.arrow).height > 0)
        // the arrow ends its title's row: one row a header
        val (arrow, heading) = listOf(R.id.arrow, R.id.titulo).map { list.getChildAt(row).findViewById<View>(it) }
        // The row is shorter than the arrow and the heading stacked, so the two sit side by side.
        assertTrue(list.getChildAt(row).height < arrow.height + heading.height && arrow.width < heading.width)
        val text = t.app.getString(R.string.texto_5_acordeon)
        assertFalse(t.onScreen(text))
        // The first click expands the group and shows its text; the second, after a settle, folds
        // it away again.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row))
        t.settle()
        assertTrue(t.onScreen(text))
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row))
        t.settle()
        assertFalse(t.onScreen(text))
    }

    /**
     * Depth-first, every TextView (a Button included) gives its text, whatever its visibility;
     * groups join their children's texts, and other views give none.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
