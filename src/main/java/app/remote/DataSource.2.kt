package app.remote

import apigee.api.ApiClient
import apigee.api.ApigeeApi
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.licencias.ConvenioLicenciaResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.DeleteFileServerResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.LicenciaCuentaBancariaResponse
import cl.rentabex.mobile.droid.data.mfp.convenios.ConveniosUbicacionResponse
import cl.rentabex.mobile.droid.ui.turismo.model.Decrypt
import cl.rentabex.mobile.droid.ui.turismo.model.DecryptResponse

// Remote calls that validate a license agreement, fetch agreement locations, decrypt data,
// read a bank account and delete a file request. When a call fails and
// isTokenExpiredRenew reports true, the call is made once more; otherwise the error is rethrown.
class DataSource (
    private val api: ApigeeApi,
    private val dispatcher: ApiClient
){
    /**
     * Read each time a header is built, so a retry sends whatever token holds after
     * isTokenExpiredRenew returns.
     */
    private var token: String? = null

    suspend fun postConvenioSil(
        convenioId: Int
    ): ConvenioLicenciaResponse {
        return try {
            api.validateLicenseAgreement(
                token = "Bearer $token",
                extra = SessionState.getExtra(),
                convenioId = convenioId,
            )
        } catch (e: Exception) {
            // A failure of the second call is thrown from inside the catch and not caught again,
            // so each call is retried at most once. CancellationException is also an Exception and
            // goes through this check.
            if (isTokenExpiredRenew(e)) {
                // The header and SessionState.getExtra() are evaluated again here rather than
                // reused from the first attempt.
                api.validateLicenseAgreement(
                    token = "Bearer $token",
                    extra = SessionState.getExtra(),
                    convenioId = convenioId
                )
            } else {
                // Rethrowing the same instance keeps the original type and stack trace for
                // callers.
                throw e
            }
        }
    }

    suspend fun getConveniosUbicaciones(
        ciudadId: String,
        regionId: String,
        localidadId: String
    ): ConveniosUbicacionResponse {
        return try {
            api.getAgreementsByLocation(
                token = "Bearer $token",
                ciudadId = ciudadId,
                regionId = regionId,
                localidadId = localidadId,
            )
        } catch (e: Exception) {
            // Same single-retry rule as postConvenioSil.
            if (isTokenExpiredRenew(e)) {
                api.getAgreementsByLocation(
                    token = "Bearer $token",
                    ciudadId = ciudadId,
                    regionId = regionId,
                    localidadId = localidadId,
                )
            } else {
                throw e
            }
        }
    }


    suspend fun postDecryptData(
        request: Decrypt
    ): DecryptResponse {
        return try {
            api.decryptData (
                token = "Bearer $token",
                request = request
            )
        } catch (e: Exception) {
            // Same single-retry rule as postConvenioSil.
            if (isTokenExpiredRenew(e)) {
                api.decryptData (
                    token = "Bearer $token",
                    request = request
                )
            } else {
                throw e
            }
        }
    }


    suspend fun getCuentaBancaria(
        rut:String
    ): LicenciaCuentaBancariaResponse {
        return try {
            api.getLicenseBankAccount (
                token = "Bearer $token",
                extra = SessionState.getExtra(),
                param = rut
            )
        } catch (e: Exception) {
            // Same single-retry rule as postConvenioSil; the extra value is fetched again for the
            // retry.
            if (isTokenExpiredRenew(e)) {
                api.getLicenseBankAccount (
                    token = "Bearer $token",
                    extra = SessionState.getExtra(),
                    param = rut
                )
            } else {
                throw e
            }
        }
    }


    suspend fun postDelFileRequest(
        request: DeleteFileServerRequest
    ): DeleteFileServerResponse{
        return try {
            api.deleteRequestFile  (
                token = "Bearer $token",
                request = request
            )
        } catch (e: Exception) {
            // Same single-retry rule as postConvenioSil.
            if (isTokenExpiredRenew(e)) {
                api.deleteRequestFile  (
                    token = "Bearer $token",
                    request = request
                )
            } else {
                throw e
            }
        }
    }

}
