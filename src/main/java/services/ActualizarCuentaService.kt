package services

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import apigee.api.ClientHeaders
import cl.rentabex.mobile.droid.data.mfp.micuenta.service.PutActualizarCuentaBancaria
import com.google.gson.Gson
import okhttp3.Request
import okhttp3.RequestBody
import rentabex.cla.R

/**
 * Saves the member's bank account (the account a savings withdrawal is paid into).
 */
object ActualizarCuentaService {

    fun updateAccount(context: Context, forceRenew: Boolean, body: PutActualizarCuentaBancaria): ApiResponse {
        val api = ApiClient()
        val url = api.baseUrl() + context.resources.getString(R.string.cred_put_cuenta_bancaria)
        val jwt = api.token(context)

        val request = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer $jwt")
            .addHeader("Content-Type", "application/json")
            .put(RequestBody.create(api.mediaType(), Gson().toJson(body)))
        ClientHeaders.addDefaults(request)

        return api.execute(request.build(), forceRenew)
    }
}
