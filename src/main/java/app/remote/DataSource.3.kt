package app.remote

import apigee.api.ApiClient
import apigee.api.ApigeeApi
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DeleteFileTFRequest
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SolicitudEliminacionRequest
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SolicitudEliminacionResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.LicenciaDetalleResponse
import cl.rentabex.mobile.droid.data.apigee.model.pdf.PdfResponse
import cl.rentabex.mobile.droid.data.mfp.login.DatosUsuarioResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequest
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailResponse
import cl.rentabex.mobile.droid.ui.certificados.model.PdfEducacion

// Remote calls for user data, file deletion, license detail, certificate PDFs and e-mail,
// each retried once after an expired token has been renewed.
class DataSource(
    private val api: ApigeeApi,
    private val dispatcher: ApiClient
) {

    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException. Every read here sits inside a try, so that exception
     * reaches isTokenExpiredRenew like any other call failure.
     */
    private lateinit var token: String

    /*+++++++++++ DATOS PERSONALES ++++++++++++*/
    suspend fun getDatosUsuario(): DatosUsuarioResponse {
        return try {
            api.getPersonalData("Bearer $token", SessionState.getExtra())
        }catch (e: Exception){
            // Only one retry is made. An exception from the second call is not caught and goes to
            // the caller.
            if (isTokenExpiredRenew(e)) {
                // The header string is built again here rather than reused, so this call reads
                // token and SessionState.getExtra() afresh after isTokenExpiredRenew has run.
                api.getPersonalData("Bearer $token", SessionState.getExtra())
            } else {
                // The exception is rethrown unchanged, so callers see the original type.
                throw e
            }
        }
    }

    /*+++++++++++ DELETE FILE TF ++++++++++++*/
    suspend fun postDelFileTF(obj: DeleteFileTFRequest): DeleteFileServerResponse {
        return try {
            // This follows the same single-retry pattern as getDatosUsuario, sending the same obj
            // on both attempts.
            api.deleteTfFile("Bearer $token", obj)
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.deleteTfFile("Bearer $token", obj)
            } else {
                throw e
            }
        }
    }

    /*+++++++++++ LICENCIAS ++++++++++++*/
    suspend fun getDetalleLicencia(nroTransId: String): LicenciaDetalleResponse {
        return try {
            api.getLicenseDetail("Bearer $token", SessionState.getExtra(), nroTransId)
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.getLicenseDetail("Bearer $token", SessionState.getExtra(), nroTransId)
            } else {
                throw e
            }
        }
    }

    /*+++++++++++ ASIGNACION FAMILIAR ++++++++++++*/
    suspend fun postDeleteRequest(obj: SolicitudEliminacionRequest): SolicitudEliminacionResponse {
        return try {
            api.requestFamilyAllowanceExtinction("Bearer $token", SessionState.getExtra(), obj)
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.requestFamilyAllowanceExtinction("Bearer $token", SessionState.getExtra(), obj)
            } else {
                throw e
            }
        }
    }


    /*+++++++++++ CERTIFICADOS PDF ++++++++++++*/
    suspend fun getEducacionPDF(obj: PdfEducacion, str: String): PdfResponse {
        return try {
            api.getEducationCertificatePdf("Bearer $token", obj, str)
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.getEducationCertificatePdf("Bearer $token", obj, str)
            } else {
                throw e
            }
        }
    }

    /*+++++++++++ ENVIO MAIL ++++++++++++*/
    suspend fun postEnviomail(obj: EnviomailRequest): EnviomailResponse {
        return try {
            api.sendMail("Bearer $token", obj)
        }catch (e: Exception){
            if (isTokenExpiredRenew(e)) {
                api.sendMail("Bearer $token", obj)
            } else {
                throw e
            }
        }
    }

}
