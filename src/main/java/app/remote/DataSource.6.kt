package app.remote

import android.content.SharedPreferences
import apigee.api.ApiClient
import apigee.api.ApigeeApi
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DocumentMot83Request
import cl.rentabex.mobile.droid.data.apigee.model.home.MenuResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.CodigoAreaResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.LicenciasResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentMot40Request
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentRequest
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SendDocumentResponse
import app.session2.SessionState

// Part of the remote data source class. This part holds the calls that send
// documents and fetch licence, menu and area-code data, each retrying once when
// isTokenExpiredRenew reports that the failed call may be repeated.
// Used here, declared elsewhere:
//   private suspend fun isTokenExpiredRenew(e: Exception): Boolean
class DataSource(
    private val api: ApigeeApi = ApiClient.getInstance().retrofitApigee.create(ApigeeApi::class.java),
    private val dispatcher: ApiClient = ApiClient.getInstance(),
    private var token: String = dispatcher.getToken()!!,
    private val preferences: SharedPreferences = SessionState.instance.preferences
) {
    /**
     * Each call in this part makes at most two attempts. The second attempt runs only when
     * isTokenExpiredRenew returns true for the first exception.
     */
    suspend fun getLicenciasMedicas(): LicenciasResponse = try {
        api.getLicenses("Bearer $token", SessionState.instance.extra)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            // The header is built again here, so it carries whatever value token holds after
            // isTokenExpiredRenew returns. SessionState.instance.extra is also read again. A
            // failure of this second call is not caught and reaches the caller.
            api.getLicenses("Bearer $token", SessionState.instance.extra)
        } else {
            // When the call may not be repeated, the original exception is rethrown unchanged.
            throw e
        }
    }

    suspend fun getNumeroArea(): CodigoAreaResponse = try {
        api.getPhoneAreaCodes("Bearer $token")
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.getPhoneAreaCodes("Bearer $token")
        } else {
            throw e
        }
    }

    suspend fun postSendDocRequest(request: SendDocumentRequest): SendDocumentResponse = try {
        api.createRequest("Bearer $token", request)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            // On retry the same request object is sent a second time.
            api.createRequest("Bearer $token", request)
        } else {
            throw e
        }
    }

    suspend fun postSendDocMot40Request(request: SendDocumentMot40Request): SendDocumentResponse = try {
        api.createMot40Request("Bearer $token", request)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.createMot40Request("Bearer $token", request)
        } else {
            throw e
        }
    }

    suspend fun postSendDocMot83Request(request: DocumentMot83Request): SendDocumentResponse = try {
        api.createMot83Request("Bearer $token", request)
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.createMot83Request("Bearer $token", request)
        } else {
            throw e
        }
    }

    suspend fun getMenu(): MenuResponse = try {
        api.getMenu("Bearer $token")
    } catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.getMenu("Bearer $token")
        } else {
            throw e
        }
    }

}
