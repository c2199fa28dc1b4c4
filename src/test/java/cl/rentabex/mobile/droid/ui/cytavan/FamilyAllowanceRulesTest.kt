package cl.rentabex.mobile.droid.ui.cytavan

import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import cl.rentabex.mobile.droid.data.db.cytavan.CargaEntity
import cl.rentabex.mobile.droid.ui.components.edittext.CustomInputText
import cl.rentabex.mobile.droid.ui.cytavan.view.fragment.MisCargasFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Rules the family allowance and my data jobs rest on: the removal of dependents keeps its draft
 * (e-mail and extinction date) per member between its two steps, and the forms' fields check what
 * the member types (an e-mail field wants an address, the phone eight digits not starting with 0 or
 * 1, any other field a value); the dependents' answer without a list gives no rows.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyAllowanceRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun removalDraftIsKeptPerMemberAndClearedOnlyForThatMember() {
        val drafts = RoomAppDb.getInstance(context)!!.appDao6
        drafts.insert(CargaEntity(0, "12345678", "juan@correo.cl", "31/01/2026"))
        drafts.insert(CargaEntity(0, "15678234", "otra@correo.cl", ""))

        val mine = drafts.getByUser("12345678").single()
        assertEquals("juan@correo.cl", mine.email)
        assertEquals("31/01/2026", mine.date)

        drafts.deleteByUser("12345678")
        assertTrue(drafts.getByUser("12345678").isEmpty())
        assertEquals(listOf("otra@correo.cl"), drafts.getByUser("15678234").map { it.email })
    }

    @Test
    fun dependentsAnswerWithoutAListGivesNoRows() {
        assertTrue(MisCargasFragment().parseCargas(null).isEmpty())
    }

    private fun field(inputType: Int): CustomInputText {
        val attrs: AttributeSet = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.inputType, inputType.toString())
            .build()
        return CustomInputText(context, attrs)
    }

    private fun CustomInputText.shownError(): TextView? =
        (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it is TextView && it !is EditText && it.visibility == View.VISIBLE } as TextView?

    @Test
    fun formFieldsCheckWhatIsTyped() {
        val email = field(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        email.setText("juan@correo")
        assertFalse(email.isValid())
        email.setText("juan@correo.cl")
        assertTrue(email.isValid())

        val phone = field(InputType.TYPE_CLASS_PHONE)
        for (bad in listOf("1234567", "01234567", "12345678", "9123456a")) {
            phone.setText(bad)
            assertFalse(bad, phone.isValidPhone())
        }
        phone.setText("91234567")
        assertTrue(phone.isValidPhone())

        val address = field(InputType.TYPE_CLASS_TEXT)
        assertFalse(address.validate())
        assertEquals(context.getString(rentabex.cla.R.string.datoObligatorio), address.shownError()?.text.toString())
        address.setText("Av. Providencia 1234")
        assertTrue(address.validate())
        assertNull(address.shownError())
    }
}
