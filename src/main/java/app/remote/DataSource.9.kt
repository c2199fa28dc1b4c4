package app.remote

import app.payment.model.PaymentRequest
import app.session2.SessionState
import apigee.api.ApiClient
import apigee.api.ApigeeApi
import cl.rentabex.mobile.droid.data.apigee.model.licencias.RequestRutReason
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SolicitudPagoResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.ContactPrefResponse
import cl.rentabex.mobile.droid.data.mfp.micuenta.PutActualizarPreferenciasContacto
import cl.rentabex.mobile.droid.data.mfp.varios.Regiones
import cl.rentabex.mobile.droid.ui.turismo.model.RequestCrearSimulacion
import cl.rentabex.mobile.droid.ui.turismo.model.ResponseCrearSimulacion
import cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva.CrearReservaRequest
import cl.rentabex.mobile.droid.ui.turismo.model.crear_reserva.CrearReservaResponse

// Remote data source for reading regions, updating contact preferences, creating bookings
// and simulations, and fetching request reasons and payment updates. Each call is retried
// once when isTokenExpiredRenew accepts the failure.
class DataSource(private val api: ApigeeApi, private val dispatcher: ApiClient) {

    /**
     * Every call interpolates this at call time, so a change made between the first attempt and
     * the retry is picked up by the retry.
     */
    private var token: String? = null
    suspend fun getRegion(): Regiones {
        return try {
            api.getRegions(
                token = "Bearer $token"
            )
        } catch (e: Exception) {
            // The header string is built again after isTokenExpiredRenew returns, so the retry
            // sends whatever token holds at that moment. If the retry fails too, that failure is
            // not caught and reaches the caller.
            if (isTokenExpiredRenew(e)) {
                api.getRegions(
                    token = "Bearer $token"
                )
            } else {
                // Failures that isTokenExpiredRenew rejects are rethrown unchanged, with no second
                // attempt.
                throw e
            }
        }
    }

    suspend fun putContactPreferences(data: PutActualizarPreferenciasContacto): ContactPrefResponse {
        return try {
            api.updateContactPreferences(
                token = "Bearer $token",
                data = data
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.updateContactPreferences(
                    token = "Bearer $token",
                    data = data
                )
            } else {
                throw e
            }
        }
    }

    suspend fun crearReserva(id: Int): CrearReservaResponse {
        // Built once so both attempts send the same request object.
        val request = CrearReservaRequest(id)
        return try {
            api.createBooking(
                token = "Bearer $token",
                data = request
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.createBooking(
                    token = "Bearer $token",
                    data = request
                )
            } else {
                throw e
            }
        }
    }

    suspend fun getRequestsRutReason(): RequestRutReason {
        return try {
            api.getRutRequestReason(
                token = "Bearer $token",
                data = SessionState.instance.getExtra()
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                // getExtra() is called again rather than reused, so the retry sends the session
                // value current at retry time.
                api.getRutRequestReason(
                    token = "Bearer $token",
                    data = SessionState.instance.getExtra()
                )
            } else {
                throw e
            }
        }
    }

    suspend fun putModSolicitudPago(req: PaymentRequest): SolicitudPagoResponse {
        return try {
            api.updateLicenseBankAccount(
                token = "Bearer $token",
                data = req
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.updateLicenseBankAccount(
                    token = "Bearer $token",
                    data = req
                )
            } else {
                throw e
            }
        }
    }

    suspend fun crearSimulacion(data : RequestCrearSimulacion) : ResponseCrearSimulacion{
        return try {
            api.createBookingSimulation(
                token = "Bearer $token",
                data = data
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.createBookingSimulation(
                    token = "Bearer $token",
                    data = data
                )
            } else {
                throw e
            }
        }
    }
}
