package app.remote

import apigee.api.ApiClient
import apigee.api.ApigeeApi
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ExtincionesDatosResponse
import cl.rentabex.mobile.droid.data.mfp.convenios.CategoriasResponse
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxResponseSimple
import cl.rentabex.mobile.droid.ui.certificados.model.CentroEducacional
import cl.rentabex.mobile.droid.ui.turismo.model.DetalleCentrosTuristicoResponse
import cl.rentabex.mobile.droid.ui.turismo.model.RequestBusqueda
import cl.rentabex.mobile.droid.ui.turismo.model.ResponseBusqueda

/**
 * Each call retries at most once, and only when isTokenExpiredRenew(e) returns true for the first
 * failure; otherwise the original exception is rethrown.
 */
class DataSource(
    private val api: ApigeeApi,
    private val dispatcher: ApiClient,
    private var token: String
) {

    // ---------------- INBOX ----------------

    suspend fun markAsRead(messageId: String): InboxResponseSimple = try {
        api.markInboxMessageRead("Bearer $token", messageId)
    } catch (e: Exception) {
        // The retry rebuilds the header from the current value of token, so a token changed during
        // the failed call is used; a failure on the retry is not caught here.
        if (isTokenExpiredRenew(e)) api.markInboxMessageRead("Bearer $token", messageId) else throw e
    }


    suspend fun getCargasCodigo(): ExtincionesDatosResponse = try {
        // SessionState.instance.extra is read again on the retry, so both attempts use whatever
        // value it holds at that moment.
        api.getFamilyAllowanceExtinctionData("Bearer $token", SessionState.instance.extra)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) api.getFamilyAllowanceExtinctionData("Bearer $token", SessionState.instance.extra) else throw e
    }
    suspend fun obtenerDetalleCentro(centroId: String): DetalleCentrosTuristicoResponse =
        try {
            // The "APP_MOBILE" literal is sent on both attempts.
            api.getTourismCenterDetail("Bearer $token", "APP_MOBILE", SessionState.instance.extra, centroId)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) api.getTourismCenterDetail("Bearer $token", "APP_MOBILE", SessionState.instance.extra, centroId)
            else throw e
        }


    suspend fun getCategorias(): CategoriasResponse =
        try { api.getCategories("Bearer $token") }
        catch (e: Exception) { if (isTokenExpiredRenew(e)) api.getCategories("Bearer $token") else throw e }


    suspend fun obtenerDisponibilidad(request: RequestBusqueda): ResponseBusqueda {
        return try {
            api.searchBookingAvailability("Bearer $token", request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.searchBookingAvailability("Bearer $token", request)
            } else {
                throw e
            }
        }
    }

    suspend fun getCentroEducacional(centroId: String): CentroEducacional {
        return try {
            api.getEducationalCenters("Bearer $token", centroId)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getEducationalCenters("Bearer $token", centroId)
            } else {
                throw e
            }
        }
    }



}
