/*
 * Exercises RoomAppDb's document, tutor and licence DAOs under Robolectric. The first test uses
 * the shared instance from getInstance and checks that document rows are filtered by rut and
 * request id together, counted per rut, updated in place and deleted one slot at a time. The
 * second test builds its own database by file name. It writes rows, closes the database and opens
 * it again, so it only passes when the rows were stored in that file.
 */
package cl.rentabex.mobile.droid.data.db

import app.dao.DocumentEntity
import app.dao.MLTutorEntity
import app.dao.MedicalLicenseEntity
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The licence entry keeps its draft in RoomAppDb: the documents uploaded for each slot (by rut and
 * request id), the parents' data and the licence folio. These are read back by the hand-written DAO
 * implementations against the schema RoomAppDb_Impl creates.
 */
@RunWith(RobolectricTestRunner::class)
class LicenceDraftRoomTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun documentsOfADraftAreKeptPerRutAndSlotUpdatedAndDeleted() {
        // `!!` turns a null from getInstance into an immediate test failure rather than a later
        // NPE on a DAO call.
        val dao = RoomAppDb.getInstance(context)!!.getAppDao4()
        // With id 0 the rows get their own ids. The three rows overlap pairwise: rut 10000001
        // holds two slots, and the slot SALARY_SETTLEMENT_1_MOT26 appears under two ruts. A filter
        // that ignored either key would therefore return too many rows.
        dao.insert(DocumentEntity(0, "10000001", "liquidacion.pdf", "SALARY_SETTLEMENT_1_MOT26", "7_liquidacion.pdf", "licencias/documentos/7_liquidacion.pdf", "pdf"))
        dao.insert(DocumentEntity(0, "10000001", "otra.pdf", "SALARY_SETTLEMENT_2_MOT26", "8_otra.pdf", "u2", "pdf"))
        dao.insert(DocumentEntity(0, "10000002", "ajena.pdf", "SALARY_SETTLEMENT_1_MOT26", "9_ajena.pdf", "u3", "pdf"))

        val mine = dao.findByRutAndIdRequest("10000001", "SALARY_SETTLEMENT_1_MOT26")
        assertEquals(listOf("liquidacion.pdf"), mine.map { it.fileNameLocal })
        assertEquals(2, dao.countByRut("10000001"))

        // `copy` keeps the row's id, so update changes that row instead of adding one. `single()`
        // below also proves that no duplicate appeared.
        dao.update(mine.first().copy(fileNameLocal = "renombrada.pdf"))
        assertEquals("renombrada.pdf", dao.findByRutAndIdRequest("10000001", "SALARY_SETTLEMENT_1_MOT26").single().fileNameLocal)

        dao.deleteByRutAndIdRequest("10000001", "SALARY_SETTLEMENT_1_MOT26")
        assertTrue(dao.findByRutAndIdRequest("10000001", "SALARY_SETTLEMENT_1_MOT26").isEmpty())
        // The other rut's row in the same slot survives, which shows the delete is scoped by both
        // keys.
        assertEquals(1, dao.findByRutAndIdRequest("10000002", "SALARY_SETTLEMENT_1_MOT26").size)
    }

    /**
     * Each call builds a new instance over the same file, AppDBB. allowMainThreadQueries lets the
     * DAO calls run directly on the test's thread.
     */
    private fun open() = Room.databaseBuilder(context, RoomAppDb::class.java, "AppDBB").allowMainThreadQueries().build()

    @Test
    fun parentsDataAndFolioSurviveReopeningTheDatabase() {
        val db = open()
        db.getAppDao9().insert(MLTutorEntity(0, "10000001", "11.111.111-1", "22.222.222-2", "01/12/2026", "31/12/2026", "912345678"))
        db.getAppDao7().insert(MedicalLicenseEntity(0, "10000001", "MOT32", "3201122"))
        db.close()

        val reopened = open()
        val tutor = reopened.getAppDao9().findByRut("10000001").single()
        assertEquals("22.222.222-2", tutor.rutPadre)
        assertEquals("912345678", tutor.celularPostulante)
        assertEquals("3201122", reopened.getAppDao7().findFolioNumber("10000001", "MOT32"))
        // A licence type with no stored row gives null, not an exception.
        assertNull(reopened.getAppDao7().findFolioNumber("10000001", "MOT33"))

        reopened.getAppDao9().deleteByRut("10000001")
        assertTrue(reopened.getAppDao9().findByRut("10000001").isEmpty())
        reopened.close()
    }
}
