/*
 * Exercises the app's Room database on Robolectric. It covers the savings account DAO keyed by rut
 * and, through SavingAccountsViewModel, the count of don't-show-again marks per rut and screen
 * key.
 */
package ahorros

import app.savings.SavingAccountsViewModel
import cl.rentabex.mobile.droid.data.db.InfoDontShow
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import cl.rentabex.mobile.droid.data.db.UserSavings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The savings withdrawal keeps in RoomAppDb the account last entered (the form is filled from it
 * again) and the member's "don't show again" mark of the TAPP information screen (once set, the
 * withdrawal skips that screen).
 */
@RunWith(RobolectricTestRunner::class)
class SavingsRoomTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theWithdrawalAccountKeptIsTheLastSavedForTheMember() {
        val dao = RoomAppDb.getDatabase(context)!!.entityDao()
        // Two members are stored so that later checks can show one rut's change leaves the other
        // member's row alone.
        dao.update(UserSavings(0, "12345678", 12, "BANCO DEL ESTADO", "2", "CUENTA VISTA", "12345678", "maria@correo.cl"))
        dao.update(UserSavings(0, "15678234", 1, "BANCO DE CHILE", "1", "CUENTA CORRIENTE", "998877", "juan@correo.cl"))

        assertEquals("CUENTA VISTA", dao.findByRut("12345678")!!.accountTypeName)

        // saving again replaces the member's account, as the withdrawal form does
        dao.deleteByRut("12345678")
        // After deleteByRut, findByRut returns only this new row's bank and account number.
        dao.update(UserSavings(0, "12345678", 37, "BANCO SANTANDER", "1", "CUENTA CORRIENTE", "556677", "maria@correo.cl"))
        val kept = dao.findByRut("12345678")!!
        assertEquals("BANCO SANTANDER", kept.bankName)
        assertEquals("556677", kept.accountNumber)
        // The other member's account is untouched, and a rut that was never stored reads null.
        assertEquals("998877", dao.findByRut("15678234")!!.accountNumber)
        assertNull(dao.findByRut("17345912"))
    }

    @Test
    fun theTappInformationIsSkippedOnlyForTheMemberWhoMarkedIt() {
        val viewModel = SavingAccountsViewModel()
        // queryAccountCount counts the marks for one rut and key: 0 before the insert, 1 after it.
        assertEquals(0, viewModel.queryAccountCount("11111111", "INFO_TAPP", context))

        RoomAppDb.getDatabase(context)!!.infoDontShowDao().insert(InfoDontShow(0, "11111111", "INFO_TAPP", 1))

        assertEquals(1, viewModel.queryAccountCount("11111111", "INFO_TAPP", context))
        // The mark belongs to 11111111 only, so another rut still counts 0.
        assertEquals(0, viewModel.queryAccountCount("22222222", "INFO_TAPP", context))
    }
}
