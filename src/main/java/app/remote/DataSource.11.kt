package app.remote

import apigee.api.ApigeeApi
import apigee.api.AuthApi
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.GenericApigeeResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.GetStatusDeclarationModel
import cl.rentabex.mobile.droid.data.apigee.model.home.UpdateSessionRequest
import cl.rentabex.mobile.droid.data.mfp.sucursal.SucursalesApiGee
import cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva.RegistrarReservaRequest
import cl.rentabex.mobile.droid.ui.turismo.model.detalle_reserva.DetalleReservaRequest
import cl.rentabex.mobile.droid.ui.turismo.model.detalle_reserva.DetalleReservaResponse

// Calls to the Apigee API for declarations, bookings, branches and session updates.
// Each call is retried once when isTokenExpiredRenew reports that the token was renewed.
class DataSource(
    private val apiService: ApigeeApi,
    private val authApiService: AuthApi
) {

    /**
     * Sent as a Bearer header on every call. Each retry reads it again instead of reusing the
     * first header string.
     */
    private var token = ""

    suspend fun getStatusDeclaration(
        runCode: String,
        anexo: String
    ): GetStatusDeclarationModel {
        return try {
            apiService.getDeclarationStatus(
                token = "Bearer $token", clientRun = runCode, annex = anexo
            )
        } catch (e: Exception) {
            // There is only one retry: if the second call throws, that exception reaches the
            // caller uncaught. Any exception for which isTokenExpiredRenew returns false is
            // rethrown unchanged.
            if (isTokenExpiredRenew(e)) {
                // The header is rebuilt here so the retry uses whatever value token holds after
                // isTokenExpiredRenew.
                apiService.getDeclarationStatus(
                    token = "Bearer $token", clientRun = runCode, annex = anexo
                )
            } else {
                throw e
            }
        }
    }

    suspend fun registrarSimulacion(
        request: RegistrarReservaRequest
    ): GenericApigeeResponse {
        return try {
            apiService.registerBooking(
                authorization = "Bearer $token", body = request
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                apiService.registerBooking(
                    authorization = "Bearer $token", body = request
                )
            } else {
                throw e
            }
        }
    }

    suspend fun detalleReserva(
        reserveId: Int
    ): DetalleReservaResponse {
        return try {
            apiService.getBookingDetail(
                authorization = "Bearer $token", body = DetalleReservaRequest(id = reserveId)
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                apiService.getBookingDetail(
                    authorization = "Bearer $token", body = DetalleReservaRequest(id = reserveId)
                )
            } else {
                throw e
            }
        }
    }

    suspend fun getSucursales(bearerToken: String?): SucursalesApiGee {
        // A caller-supplied token is used as is, without the renewal retry
        if (bearerToken != null) {
            return apiService.getBranches(token = "Bearer $bearerToken")
        }
        return try {
            apiService.getBranches(token = "Bearer $token")
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                apiService.getBranches(token = "Bearer $token")
            } else {
                throw e
            }
        }
    }

    suspend fun updateSession(
        codClient: String,
        codSession: String,
        androidId: String,
    ): GenericApigeeResponse {
        return try {
            // The device id gets an "AND-" prefix, and accCode and appVersion come from the shared
            // SessionState instance.
            apiService.updateSession(
                authorization = "Bearer $token",
                body = UpdateSessionRequest(
                    accCode = SessionState.instance.extra,
                    appVersion = SessionState.instance.appVersion,
                    codClient = codClient,
                    deviceId = "AND-$androidId",
                    codSession = codSession,
                ),
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                // The body is built again, so the SessionState values are read once more at retry
                // time and may differ from the first attempt.
                apiService.updateSession(
                    authorization = "Bearer $token",
                    body = UpdateSessionRequest(
                        accCode = SessionState.instance.extra,
                        appVersion = SessionState.instance.appVersion,
                        codClient = codClient,
                        deviceId = "AND-$androidId",
                        codSession = codSession,
                    ),
                )
            } else {
                throw e
            }
        }
    }
}
