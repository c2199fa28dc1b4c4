/*
 * Logs in on an AppTest and drives the tourism repository and view models against its backend. It
 * checks one unit's availability before, during and after a hold, the age rule on a stored hold,
 * and a second withdrawal of the same booking.
 */
package app.turismo.viewmodel

import app.booking.Booking
import app.dao2.ReservaEntity
import app.motivo.MotivoDesistir
import app.remote.DataSource
import app.remote.api.ApigeeRepositoryImpl
import apigee.api.ApiClient
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import cl.rentabex.mobile.droid.ui.turismo.model.Alojamiento
import cl.rentabex.mobile.droid.ui.turismo.model.RequestBusqueda
import cl.rentabex.mobile.droid.ui.turismo.model.RequestCrearSimulacion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rules the tourism jobs rest on, through the app's own requests and view models: rooms free
 * are the centre's rooms less held and booked ones, a hold older than five minutes is dropped here
 * and on the server, and a booking can be withdrawn once.
 */
@RunWith(RobolectricTestRunner::class)
class TurismoRulesTest {


    /**
     * Builds a fresh repository over ApiClient.apigeeApi and the test app, so every call in a test
     * reaches the same backend.
     */
    private fun AppTest.repo() = ApigeeRepositoryImpl(DataSource(ApiClient.apigeeApi, app))

    @Test
    fun availabilityLessHoldsAndBookings() = AppTest().use { t ->
        t.login("12345678-5", "Clave2024")
        val repo = t.repo()
        // El Quisco's double room: 2 rooms, one booked by 4101 over these nights.
        fun free() = runBlocking {
            // free() counts seleccionHabitaciones of unit 211 in the first centre, giving 0 when
            // the centre or unit is absent. Two rooms less one booked gives 1.
            repo.searchBusqueda(RequestBusqueda("APP_MOBILE", 12, 12345678, 0, 0, "11-02-2030", "12-02-2030", 2, 21, 2))
        }.centros?.get(0)?.unidadesAlojamiento?.firstOrNull { it.idUnidadAlojamiento == 211 }?.seleccionHabitaciones?.size ?: 0
        assertEquals(1, free())

        // Holding one room of unit 211 takes the last free one, so free() drops to 0.
        val hold = runBlocking {
            repo.crearSimulacion(RequestCrearSimulacion("APP_MOBILE", "", 12, 12345678, 21, "11-02-2030", "12-02-2030",
                2, 0, 0, 0, 1, 5, 0, 0, 0, 0, 0, 0,
                listOf(Alojamiento(0, 211, "2101", 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, emptyList()))))
        }
        assertEquals(0, free())
        // Deleting the hold by its id gives the room back; idRsv must be present, or !! throws.
        runBlocking { repo.deleteReserva(hold.idRsv!!.toInt()) }
        assertEquals(1, free())
    }

    @Test
    fun staleHoldDroppedFreshHoldKept() = AppTest().use { t ->
        t.login("12345678-5", "Clave2024")
        val dao = RoomAppDb.getDatabase(t.app)!!.getAppDao10()
        val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
        // Builds a stored hold with id 7001 whose last field is a timestamp minutesAgo minutes in
        // the past, written as yyyy-MM-dd HH:mm:ss.
        fun localHold(minutesAgo: Int) = ReservaEntity(
            7001, SessionState.appCode, null, "", null, "", null, null, null, null, null, null, null, null, null,
            21, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 2, 1, 0, 0, 2,
            null, null, null, stamp.format(Date(System.currentTimeMillis() - minutesAgo * 60_000L))
        )
        val viewModel = HomeTurismoViewModel(t.repo(), t.repo(), dao, RoomAppDb.getDatabase(t.app)!!.getAppDao3())

        // One minute is under the five-minute limit. The view model reports ReservaSimuladaState,
        // keeps the row and sends no Simulacion/Eliminar.
        runBlocking { dao.saveReserva(localHold(1)) }
        viewModel.checkReservaSimulada()
        t.settle { viewModel.state.value == HomeTurismoViewModel.ViewState.ReservaSimuladaState }
        assertEquals(1, runBlocking { dao.getReservas() }!!.size)
        assertTrue(t.backend.log.none { it.endsWith("Simulacion/Eliminar") })

        // Ten minutes is over the limit. The check calls Simulacion/Eliminar on the backend, and
        // the local hold is gone.
        runBlocking { dao.saveReserva(localHold(10)) }
        viewModel.checkReservaSimulada()
        t.settle { t.backend.log.any { it.endsWith("Simulacion/Eliminar") } }
        assertEquals(0, runBlocking { dao.getReservas() }!!.size)
    }

    @Test
    fun withdrawalOnce() = AppTest().use { t ->
        t.login("12345678-5", "Clave2024")
        val booking = runBlocking { t.repo().getDetalleReserva(4101) }.reserva!!
        val viewModel = DesistirReservaViewModel(t.repo())
        val states = mutableListOf<DesistirReservaViewModel.UiState>()
        // observeForever records every state, so the later checks can look back through the whole
        // list.
        viewModel.ui.observeForever { states.add(it) }

        viewModel.desistirReserva(t.app, MotivoDesistir(2, "Motivos de salud"), booking, "maria.gonzalez@correo.cl", emptyList())
        t.settle { states.any { it is DesistirReservaViewModel.UiState.Idle } }
        // The first withdrawal leaves booking 4101 as DESISTIDA.
        assertEquals("DESISTIDA", runBlocking { t.repo().getDetalleReserva(4101) }.reserva!!.bookingStatusDesc)

        // Withdrawing the same booking a second time must end in a fatal ErrorState.
        viewModel.desistirReserva(t.app, MotivoDesistir(2, "Motivos de salud"), booking, "maria.gonzalez@correo.cl", emptyList())
        t.settle { states.any { it is DesistirReservaViewModel.UiState.ErrorState } }
        assertTrue((states.last { it is DesistirReservaViewModel.UiState.ErrorState } as DesistirReservaViewModel.UiState.ErrorState).isFatal)
    }
}
