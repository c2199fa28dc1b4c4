package app.remote

import apigee.api.ApiClient
import apigee.api.ApigeeApi
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.GenericApigeeResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.miscargas.DetalleCargaResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.BalanceRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.BalanceResponse
import cl.rentabex.mobile.droid.data.apigee.model.home.LogoutSessionRequest
import cl.rentabex.mobile.droid.data.apigee.model.home.RutRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.RequestRutReason
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.ui.certificados.model.PdfGralSaludAfiliado

/**
 * Wraps ApigeeApi calls. Each sends a bearer header built from token and retries once if
 * isTokenExpiredRenew accepts the failure.
 */
class DataSource(
    private val api: ApigeeApi,
    private val dispatcher: ApiClient,
) {
    /**
     * Null until assigned. Every call reads it when it builds the header, so the retry picks up
     * any value set in the meantime.
     */
    private var token: String? = null

    suspend fun getFamilyBurden(): DetalleCargaResponse {
        return try {
            val sessionState = SessionState.instance
            api.getAuthorizedLoads("Bearer $token", sessionState.getExtra())
        } catch (e: java.lang.Exception) {
            // There is only one retry. If the second call throws, that exception propagates, and
            // any exception rejected here is rethrown unchanged. Coroutine cancellation is also an
            // Exception, so it passes through this check too.
            if (isTokenExpiredRenew(e)) {
                // SessionState is read again for the retry, so the retry sees its current extra
                // value.
                val sessionState = SessionState.instance
                api.getAuthorizedLoads("Bearer $token", sessionState.getExtra())
            } else {
                throw e
            }
        }
    }

    suspend fun postHealthCreditBalance(request: BalanceRequest): BalanceResponse {
        return try {
            api.getEmergencyBalance("Bearer $token", request)
        } catch (e: java.lang.Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getEmergencyBalance("Bearer $token", request)
            } else {
                throw e
            }
        }
    }

    suspend fun getFileRequestDetail(id: String): RequestRutReason {
        return try {
            api.getRequestById("Bearer $token", id)
        } catch (e: java.lang.Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getRequestById("Bearer $token", id)
            } else {
                throw e
            }
        }
    }

    suspend fun postLogout(): GenericApigeeResponse {
        return try {
            val postLogout = SessionState.instance
            // The RutRequest value is getExtra() followed directly by getAppVersion(), with no
            // separator between them.
            api.logoutUser(
                "Bearer $token",
                RutRequest(postLogout.getExtra() + postLogout.getAppVersion())
            )
        } catch (e: java.lang.Exception) {
            if (isTokenExpiredRenew(e)) {
                val postLogout = SessionState.instance
                api.logoutUser(
                    "Bearer $token",
                    RutRequest(postLogout.getExtra() + postLogout.getAppVersion())
                )
            } else {
                throw e
            }
        }
    }

    suspend fun getGeneralPDF(
        pdfRequest: PdfGralSaludAfiliado,
        reference: String
    ): PdfResponse {
        return try {
            api.getHealthCertificatePdf("Bearer $token", pdfRequest, reference)
        } catch (e: java.lang.Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getHealthCertificatePdf("Bearer $token", pdfRequest, reference)
            } else {
                throw e
            }
        }
    }

    suspend fun postLogoutSession(rut: String): GenericApigeeResponse {
        return try {
            val postLogoutSession = SessionState.instance
            // This uses the same extra-plus-version string as postLogout, with rut sent as a
            // separate field.
            api.logoutSession(
                "Bearer $token",
                    LogoutSessionRequest(
                        postLogoutSession.getExtra() + postLogoutSession.getAppVersion(),
                        rut
                    )
            )
        } catch (e: java.lang.Exception) {
            if (isTokenExpiredRenew(e)) {
                val postLogoutSession = SessionState.instance
                api.logoutSession(
                    "Bearer $token",
                    LogoutSessionRequest(
                        postLogoutSession.getExtra() + postLogoutSession.getAppVersion(),
                        rut
                    )
                )
            } else {
                throw e
            }
        }
    }
}
