package app.remote

import apigee.api.ApiClient
import apigee.api.ApigeeApi
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.MovementResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.MovementsResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.RequestRegistroCuponCreado
import cl.rentabex.mobile.droid.ui.beneficios.model.ResponseRegistroCuponCreado
import cl.rentabex.mobile.droid.ui.certificados.model.PdfGralSaludAfiliadoCarga
import okhttp3.Credentials
import okhttp3.MultipartBody

class DataSource(
    private val api: ApigeeApi,
    private val dispatcher: ApiClient
) {
    /**
     * Read bare by postApiKey and as "Bearer $token" elsewhere. Reading it before it is assigned
     * throws UninitializedPropertyAccessException, which the catch blocks below also receive and
     * pass to isTokenExpiredRenew.
     */
    private lateinit var token: String

    // Each call is retried once with the current token when isTokenExpiredRenew accepts the failure
    suspend fun getGeneralPDFCarga(pdfRequest: PdfGralSaludAfiliadoCarga, reference: String): PdfResponse {
        try {
            return api.getLoadCertificatePdf("Bearer $token", pdfRequest, reference)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                // The header string is built again here, so the retry sends whatever token is
                // current after isTokenExpiredRenew runs. A second failure reaches the caller
                // unchanged.
                return api.getLoadCertificatePdf("Bearer $token", pdfRequest, reference)
            } else {
                throw e
            }
        }
    }

    suspend fun postPendingDocs(request: MultipartBody.Part): PendingDocsResponse {
        try {
            return api.uploadPendingDocs("Bearer $token", request, SessionState.instance.getExtra())
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                // getExtra() is called again on the retry, so each attempt sends the session value
                // current at that moment.
                return api.uploadPendingDocs("Bearer $token", request, SessionState.instance.getExtra())
            } else {
                throw e
            }
        }
    }

    suspend fun getHealthCreditMovement(): MovementResponse {
        try {
            return api.getEmergencyMovement("Bearer $token", SessionState.instance.getExtra())
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.getEmergencyMovement("Bearer $token", SessionState.instance.getExtra())
            } else {
                throw e
            }
        }
    }

    suspend fun postRegistroCajaCreada(request: RequestRegistroCuponCreado): ResponseRegistroCuponCreado {
        try {
            return api.registerCreatedCoupon("Bearer $token", request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.registerCreatedCoupon("Bearer $token", request)
            } else {
                throw e
            }
        }
    }

    suspend fun getHealthCreditMovements(): MovementsResponse {
        try {
            return api.getEmergencyMovementsDetail("Bearer $token", SessionState.instance.getExtra())
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.getEmergencyMovementsDetail("Bearer $token", SessionState.instance.getExtra())
            } else {
                throw e
            }
        }
    }

    /**
     * Unlike the other calls this has no retry, so any failure reaches the caller. The token is
     * sent without the "Bearer " prefix.
     */
    suspend fun postApiKey(apiKey: String) {
        api.revokeToken(
            Credentials.basic(dispatcher.baseUrl, dispatcher.environment),
            token,
            "x-api-key",
            dispatcher.baseUrl,
            apiKey
        )
    }

    suspend fun getInbox(): InboxResponse {
        // Same retry-once flow as the methods above, written as an expression.
        return try {
            api.getInbox("Bearer $token", SessionState.instance.getExtra())
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getInbox("Bearer $token", SessionState.instance.getExtra())
            } else {
                throw e
            }
        }
    }
}
