package app.remote

import apigee.api.ApiClient
import apigee.api.ApigeeApi
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.ConsultRentas
import cl.rentabex.mobile.droid.data.apigee.model.ListConsultaTramo
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEConsultRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEConsultResponse
import cl.rentabex.mobile.droid.data.apigee.model.home.AuthorizationResponse
import cl.rentabex.mobile.droid.repository.RutDetalle

/**
 * Each request is tried at most twice. The second try runs only when isTokenExpiredRenew() is true
 * for the first failure. Any other exception, or a failure of the second try, reaches the caller.
 */
class DataSource(
    private val api: ApigeeApi,
    private val dispatcher: ApiClient,
    private var token: String,
    private val apiVersion: Int
) {

    /**
     * Consulta de renta del usuario de la sesión
     * */
    suspend fun getConsultRenta(): ConsultRentas {
        // The session is read once, so both tries send the same session.extra.
        val session = SessionState.instance
        try {
            return api.getConsultRenta(
                "Bearer $token", session.extra, apiVersion.toString())
        } catch (e: Exception) {
            if (e.isTokenExpiredRenew()) {
                // The Bearer header is built again here, so the retry sends whatever token holds
                // at this point.
                return api.getConsultRenta(
                    "Bearer $token", session.extra, apiVersion.toString())
            } else {
                throw e
            }
        }
    }

    /**
     * Autorización para mostrar la información del rut indicado
     * */
    suspend fun postAuthorizationWithRut(rut: String, dv: String): AuthorizationResponse {
        try {
            return api.authorizeUser("Bearer $token", RutDetalle(rut, dv))
        } catch (e: Exception) {
            if (e.isTokenExpiredRenew()) {
                return api.authorizeUser("Bearer $token", RutDetalle(rut, dv))
            } else {
                throw e
            }
        }
    }

    /**
     * Consulta de renta del usuario de la sesión, usando apiVersion - 1
     * */
    suspend fun getConsultRentaPrevious(): ConsultRentas {
        val session = SessionState.instance
        try {
            // apiVersion minus one is sent as text. For example, apiVersion 3 sends "2".
            return api.getConsultRenta(
                "Bearer $token", session.extra, (apiVersion-1).toString())
        } catch (e: Exception) {
            if (e.isTokenExpiredRenew()) {
                return api.getConsultRenta(
                    "Bearer $token", session.extra, (apiVersion-1).toString())
            } else {
                throw e
            }
        }
    }

    /**
     * Autorización con los datos del usuario de la sesión
     * */
    suspend fun postAuthorizationDefault(): AuthorizationResponse {
        val session = SessionState.instance
        try {
            // session.extra and session.appVersion fill the RutDetalle slots that
            // postAuthorizationWithRut fills with rut and dv.
            val response = api.authorizeUser("Bearer $token", RutDetalle(session.extra, session.appVersion))
            return response
        } catch (e: Exception) {
            if (e.isTokenExpiredRenew()) {
                return api.authorizeUser("Bearer $token", RutDetalle(session.extra, session.appVersion))
            } else {
                throw e
            }
        }
    }

    /**
     * Queries getTaxDeclarationStatus for session.extra, using the same single-retry rule.
     */
    suspend fun getConsultTramo(): ListConsultaTramo {
        val session = SessionState.instance
        try {
            return api.getTaxDeclarationStatus("Bearer $token", session.extra)
        } catch (e: Exception) {
            if (e.isTokenExpiredRenew()) {
                return api.getTaxDeclarationStatus("Bearer $token", session.extra)
            } else {
                throw e
            }
        }
    }

    /**
     * Consulta de crédito de emergencia
     * */
    suspend fun postCEConsult(request: CEConsultRequest): CEConsultResponse {
        try {
            return api.checkEmergencyCreditAvailability("Bearer $token", request)
        } catch (e: Exception) {
            if (e.isTokenExpiredRenew()) {
                return api.checkEmergencyCreditAvailability("Bearer $token", request)
            } else {
                throw e
            }
        }
    }

}
