package app.remote

import android.content.SharedPreferences
import app.remote.api.ApiDataRequest
import app.remote.api.ApiDataResponse
import app.payment.model.PaymentRequest
import app.session2.SessionState
import apigee.api.ApiClient
import apigee.api.ApigeeApi
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SolicitudPagoResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.PersonalInfoResponse
import cl.rentabex.mobile.droid.data.apigee.model.sesion.SessionStatusResponse
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxResponseDelete
import cl.rentabex.mobile.droid.data.mfp.micuenta.putActualizarPersona
import cl.rentabex.mobile.droid.ui.turismo.model.listado_reservas.ReservaResponse
import cl.rentabex.mobile.droid.ui.turismo.model.listado_reservas.ResumenReservaRequest

// Each call is retried once when isTokenExpiredRenew reports that the token was renewed.
class DataSource(
    private val api: ApigeeApi,
    private val dispatcher: ApiClient,
    private var token: String,
    private val preferences: SharedPreferences,
    private val apiVersion: Int
) {

    //APISGEE
    suspend fun getResumenReservas(): ReservaResponse {
        return try {
            api.getAffiliateBookings("Bearer $token", ResumenReservaRequest())
        } catch (e: Exception) {
            // Any exception that isTokenExpiredRenew does not accept is rethrown unchanged, so
            // callers see the original failure.
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            // The header is rebuilt from the token field here, so it carries whatever value the
            // field holds after the renewal check. A failure on this second attempt propagates
            // with no further retry.
            api.getAffiliateBookings("Bearer $token", ResumenReservaRequest())
        }
    }

    suspend fun putPersonalInformation(personalInfoRequest: putActualizarPersona): PersonalInfoResponse {
        return try {
            api.updatePersonalInfo("Bearer $token", personalInfoRequest)
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            api.updatePersonalInfo("Bearer $token", personalInfoRequest)
        }
    }


    suspend fun deleteInbox(objectId: String): InboxResponseDelete {
        return try {
            api.deleteInboxMessage("Bearer $token", objectId)
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            api.deleteInboxMessage("Bearer $token", objectId)
        }
    }

    /**
     * The token parameter shadows the field. Calls below must use this.token for the Bearer
     * header.
     */
    suspend fun getSessionStatus(token:String): SessionStatusResponse {
        return try {
            // The header uses the stored field, while the parameter is passed as its own argument.
            api.getSessionStatus("Bearer ${this.token}", SessionState.instance.data, token)
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            // The retry again uses this.token for the header, not the parameter.
            api.getSessionStatus("Bearer ${this.token}", SessionState.instance.data, token)
        }


    }

    suspend fun putSolicitudPago(r: PaymentRequest): SolicitudPagoResponse {
        return try {
            api.updateLicensePaymentMethod("Bearer $token", r)
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            api.updateLicensePaymentMethod("Bearer $token", r)
        }
    }

    suspend fun desistirReserva(
        request: ApiDataRequest
    ): ApiDataResponse {
        return try {
            api.updateBookingWithdrawal("Bearer $token", request)
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            api.updateBookingWithdrawal("Bearer $token", request)
        }
    }
}
