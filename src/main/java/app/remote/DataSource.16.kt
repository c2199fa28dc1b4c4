package app.remote

import apigee.api.ApiClient
import apigee.api.ApigeeApi
import documents.DocumentRepositoryViewModel
import app.remote.api.ApiResultWrapper
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.ConsultEmpresa
import cl.rentabex.mobile.droid.data.apigee.model.Token
import cl.rentabex.mobile.droid.data.apigee.model.creditos.MovimientosCuentaRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.MovimientosCuentaResponse
import cl.rentabex.mobile.droid.data.mfp.varios.Ciudades
import cl.rentabex.mobile.droid.data.mfp.varios.Comunas
import cl.rentabex.mobile.droid.ui.turismo.model.CentrosTuristicoResponse
import cl.rentabex.mobile.droid.ui.turismo.model.ResponseFiltrosBusqueda

/**
 * Wraps ApigeeApi; dispatcher only supplies the client id and secret for the two token requests.
 */
class DataSource(private val api: ApigeeApi, private val dispatcher: ApiClient) {

    // Token de acceso; si una llamada falla y isTokenExpiredRenew lo renueva, la llamada se repite una vez.
    private var token: String = ""

    // =========================================================================
    // TURISMO — Centros turísticos
    // =========================================================================

    suspend fun getTouristCenters(url: String): CentrosTuristicoResponse {
        // Sends no bearer token and has no retry, so any failure goes straight to the caller.
        return api.getCentersByUrl(url)
    }

    suspend fun obtenerFiltrosBusqueda(
        montoFiltro: String,
        monto: String
    ): ResponseFiltrosBusqueda {
        return try {
            api.getSearchDates("Bearer $token", montoFiltro, monto)
        } catch (e: Exception) {
            // The call is repeated only when isTokenExpiredRenew returns true, and only once; a
            // failure of the repeat reaches the caller, and any other exception is rethrown
            // unchanged.
            if (isTokenExpiredRenew(e)) {
                // The header is built again from token here, so a value set during renewal is the
                // one sent.
                api.getSearchDates("Bearer $token", montoFiltro, monto)
            } else throw e
        }
    }

    // =========================================================================
    // VARIOS — MFP
    // =========================================================================

    suspend fun obtenerMotivosDesistirReserva(): ApiResultWrapper {
        return try {
            // SessionState.rut is read on each attempt, so the repeat uses its value at that
            // moment.
            api.getWithdrawalReasons(
                token = "Bearer $token", operation = "APP_MOBILE", rut = SessionState.rut
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getWithdrawalReasons(
                    token = "Bearer $token", operation = "APP_MOBILE", rut = SessionState.rut
                )
            } else throw e
        }
    }

    suspend fun getCity(idParent: String): Ciudades {
        return try {
            api.getCities("Bearer $token", idParent)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getCities("Bearer $token", idParent)
            } else throw e
        }
    }

    /**
     * Password grant - usa dispatcher
     */
    suspend fun requestPasswordToken(user: String, pass: String): Token {
        // Token requests use basic auth from the client id and secret, not the bearer token, and
        // are never retried.
        return api.requestAccessToken(
            DocumentRepositoryViewModel.basicAuth(dispatcher.clientId, dispatcher.clientSecret),
            dispatcher.clientId,
            "password",
            user,
            pass
        )
    }

    suspend fun getCommune(idParent: String): Comunas {
        return try {
            api.getCommunes("Bearer $token", idParent)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getCommunes("Bearer $token", idParent)
            } else throw e
        }
    }

    /**
     * Client credentials - usa dispatcher
     */
    suspend fun requestClientToken(): Token {
        return api.requestToken(
            DocumentRepositoryViewModel.basicAuth(dispatcher.clientId, dispatcher.clientSecret),
            dispatcher.clientId,
            "client_credentials",
            "operations@service.example",
            "<SERVICE_PASSWORD>"
        )
    }

    suspend fun getConsultEmpresa(): ConsultEmpresa {
        return try {
            api.getAffiliateCompanies("Bearer $token", SessionState.rut)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getAffiliateCompanies("Bearer $token", SessionState.rut)
            } else throw e
        }
    }

    suspend fun postAccountMovementsRequest(request: MovimientosCuentaRequest): MovimientosCuentaResponse {
        return try {
            // The same request object is sent again on the repeat.
            api.generateQuadrimesterStatement("Bearer $token", request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.generateQuadrimesterStatement("Bearer $token", request)
            } else throw e
        }
    }
}
