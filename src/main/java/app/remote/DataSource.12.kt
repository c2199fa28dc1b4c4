package app.remote

import app.session2.SessionState
import apigee.api.ApiClient
import apigee.api.ApigeeApi
import cl.rentabex.mobile.droid.data.apigee.model.creditos.TipoAfiliadoResponse
import cl.rentabex.mobile.droid.data.apigee.model.home.EncriptRequest
import cl.rentabex.mobile.droid.data.apigee.model.processdata.DataProcessResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequestCajaEscolar
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailResponse
import cl.rentabex.mobile.droid.ui.certificados.model.TipoCentroEducacional
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.model.TappValidation
import cl.rentabex.mobile.droid.ui.turismo.model.eliminar_reserva.EliminarReservaRequest
import cl.rentabex.mobile.droid.ui.turismo.model.eliminar_reserva.EliminarReservaResponse

// Remote layer that wraps the Apigee calls with the bearer token and, when
// isTokenExpiredRenew reports a renewed token, retries the failed call once.
class DataSource(
    private val api: ApigeeApi,
    private val dispatcher: ApiClient
) {

    /**
     * Null until setToken runs; string interpolation then sends the header as "Bearer null".
     */
    private var token: String? = null


    /**
     * Any exception for which isTokenExpiredRenew returns false is rethrown unchanged, with no
     * retry.
     */
    suspend fun eliminarReserva(reservaId: Int): EliminarReservaResponse{
        try {
            val response= api.deleteBookingSimulation(
                authorization = "Bearer $token",
                EliminarReservaRequest(
                    reservaId=reservaId
                )
            )
            return response
        }catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                // The header is rebuilt from the field here, so a token stored during renewal is
                // the one sent. A failure of this second call is not caught and propagates to the
                // caller.
                return api.deleteBookingSimulation(
                    authorization = "Bearer $token",
                    EliminarReservaRequest(
                        reservaId=reservaId
                    )
                )
            } else throw e
        }
    }

    suspend fun getTappValidation(rut: String): TappValidation {
        try {
            val response = api.getTappContractValidation(
                authorization = "Bearer $token",
                appName = SessionState.instance.getExtra(),
                user = "usuario_1",
                rut = rut
            )

            return response
        } catch (e: Exception) {
            if (this.isTokenExpiredRenew(e)) {
                // getExtra is read again, so the retry uses the session value current at this
                // moment rather than the first attempt's.
                return  api.getTappContractValidation(
                    authorization = "Bearer $token",
                    appName = SessionState.instance.getExtra(),
                    user = "usuario_1",
                    rut = rut
                )
            } else {
                throw e
            }
        }
    }

    /**
     * Only requests that build their header after this call see the new value; a request already
     * in flight keeps the header it was built with.
     */
    fun setToken(newToken: String) {
        token = newToken
    }

    /**
     * Same single-retry rule as the calls above: at most two requests are sent per call.
     */
    suspend fun encriptar(text: String): DataProcessResponse {
        try {
                val response = api.processEncryptedData(
                    "Bearer $token",
                    EncriptRequest(text)
                )
                return response
            } catch (e: Exception) {
                if (this.isTokenExpiredRenew(e)) {
                    return  api.processEncryptedData(
                        "Bearer $token",
                        EncriptRequest(text)
                    )
                } else {
                    throw e
                }
        }
    }

    suspend fun getTipoAfiliado(): TipoAfiliadoResponse {
        try {
            val response = api.getAffiliateType(
                "Bearer $token",
                SessionState.instance.getExtra()
            )
            return response
        } catch (e: Exception) {
            if (this.isTokenExpiredRenew(e)) {
                return  api.getAffiliateType(
                    "Bearer $token",
                    SessionState.instance.getExtra()
                )
            } else {
                throw e
            }
        }
    }

    suspend fun enviarMailGiftcard(request: EnviomailRequestCajaEscolar): EnviomailResponse{
        try {
            val response=api.sendSchoolCouponMail(
                authorization = "Bearer $token", request
            )
            return response
        } catch (e: Exception) {
            if (this.isTokenExpiredRenew(e)) {
                return api.sendSchoolCouponMail(
                    authorization = "Bearer $token", request
                )
            } else {
                throw e
            }
        }
    }

    /**
     * The trailing comma leaves authorization as the only argument, so the retry repeats the
     * request exactly apart from the token.
     */
    suspend fun getTipoCentroEducacional(): TipoCentroEducacional{
        try {
            val response=api.getEducationalCenterTypes(
                authorization = "Bearer $token",
            )
            return response
        } catch (e: Exception) {
            if (this.isTokenExpiredRenew(e)) {
                return api.getEducationalCenterTypes(
                    authorization = "Bearer $token",
                )
            } else {
                throw e
            }
        }
    }
}
