package app.remote

import apigee.api.ApigeeApi
import apigee.api.ApiClient
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SendSolicitudEliminacionRequest
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SolicitudEliminacionResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.SimuladorCreditoRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.SimularCreditos
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PendingDocsResponse
import cl.rentabex.mobile.droid.data.apigee.model.parametros.ParametersResponse
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.ui.certificados.model.PdfAsignacionFamiliar
import app.session2.SessionState
import ue.c0_2
import ue.y_2

// Talks to the remote API. Each request is retried once when
// isTokenExpiredRenew accepts the error, otherwise the error is rethrown.
class DataSource(private val api: ApigeeApi, private val dispatcher: ApiClient) {

    private var token: String? = null

    suspend fun postSendRequest(request: SendSolicitudEliminacionRequest): SolicitudEliminacionResponse {

        try {
            // The Bearer header is built when each call runs, so the retry below sends whatever
            // token holds after isTokenExpiredRenew returns.
            return api.sendFamilyAllowanceExtinction(
                "Bearer $token",
                SessionState.getExtra(),
                request
            )
        }
        catch (e: Exception) {
            // There is only one retry. An exception from the second call leaves this method
            // uncaught, and any error that isTokenExpiredRenew rejects is rethrown unchanged.
            if (isTokenExpiredRenew(e)) {
                return api.sendFamilyAllowanceExtinction(
                    "Bearer $token",
                    SessionState.getExtra(),
                    request
                )
            }
            else {
                throw e
            }
        }
    }

    //obtiene el pdf de las cargas
    suspend fun getPDFCargas(request: PdfAsignacionFamiliar): PdfResponse? {

        try {
            return api.getFamilyAllowancePdf("Bearer $token", request)
        } catch (e: Exception) {
            // This is the same single retry as postSendRequest, with the header rebuilt from the
            // current token.
            if (isTokenExpiredRenew(e)) {
                return api.getFamilyAllowancePdf("Bearer $token", request)
            } else {
                throw e
            }

        }
    }

    suspend fun postSimularCreditos(request: SimuladorCreditoRequest): SimularCreditos {

        try {
            return api.simulateCredit(
                "Bearer $token",
                request
            )
        }
        catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.simulateCredit(
                    "Bearer $token",
                    request
                )
            }
            else {
                throw e
            }
        }
    }


    suspend fun getParameters(): ParametersResponse {
        try {
            // Any exception from this call goes through isTokenExpiredRenew before a second
            // attempt or a rethrow.
            return api.getParameters("Bearer $token")
        }
        catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.getParameters("Bearer $token")
            }
            else {
                throw e
            }
        }
    }

    /**
     * On the retry, the request and both bodies are passed again as the same objects.
     */
    suspend fun postUploadFileTF(request: y_2.c_2, firstBody: c0_2, secondBody: c0_2): PendingDocsResponse? {
        try {
            return api.uploadTfDocuments(
                "Bearer $token",
                request,
                firstBody,
                secondBody
            )
        }
        catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                return api.uploadTfDocuments(
                    "Bearer $token",
                    request,
                    firstBody,
                    secondBody
                )
            }
            else {
                throw e
            }
        }
    }

}
