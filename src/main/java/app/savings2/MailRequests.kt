/*
 * Builds and posts JSON requests to the backend: two notification emails and one savings
 * withdrawal request. Each function creates a fresh ApiClient and builds the URL from the client
 * base URL plus a string resource. It then fetches a bearer token with the context, serializes a
 * model with Gson and adds the shared default headers. Finally it runs the call through
 * client.execute with true and returns its ApiResponse.
 */
package app.savings2

import android.content.Context
import apigee.api.ApiClient
import apigee.api.ApiResponse
import rentabex.cla.R
import com.google.gson.Gson
import apigee.api.ClientHeaders
import app.model.RequestEnvioEmail as EmailRequest
import app.model.RequestSolicitudGiro as MoneyTransferRequest
import okhttp3.Request
import okhttp3.RequestBody
import app.session2.SessionState

object MailRequests {

    fun sendTransferMail(
        to: String,
        context: Context,
        numeroCuenta: String,
        tipoCuenta: String,
        banco: String,
        iMontoT: Int
    ): ApiResponse {
        val client = ApiClient()
        val url = client.baseUrl() + context.resources.getString(R.string.post_envio_mail)
        val token = client.token(context)
        val caKo = context.resources.getString(R.string.email_system)
        val sDe = context.resources.getString(R.string.email_from)
        val sCc = context.resources.getString(R.string.email_cc)
        val sTipoMensaje = context.resources.getString(R.string.email_pex_message)
        // The session's stringFlag has all spaces removed and is lowercased in the device locale,
        // then capitalize() uppercases only its first letter, so "AB CD" becomes "Abcd".
        val username = SessionState.instance.stringFlag.replace(" ", "").lowercase(
            java.util.Locale.getDefault()
        )
        // The body is key=value pairs joined by ";;"; the same iMontoT fills both montoT and
        // montoD.
        val sCuerpo =
            "nombreUsuario=${username.capitalize()};;montoT=$iMontoT;;nombrebanco=$banco;;numeroCuentaD=$numeroCuenta;;tipoCuentaD=$tipoCuenta;;montoD=$iMontoT"

        val emailRequest = EmailRequest(caKo, sDe, to, sCc, sTipoMensaje, sCuerpo)
        var ejson = Gson().toJson(emailRequest)
        ejson = ejson.replace("\\u003d", "=")

        val body: RequestBody = RequestBody.create(client.mediaType(), ejson)
        val requestBuilder = Request.Builder().url(url).header("Authorization", "Bearer $token")
            .addHeader("Content-Type", "application/json").post(body)

        ClientHeaders.addDefaults(requestBuilder)
        // The request is built only after the default headers are added, since build() takes a
        // snapshot of the builder at that moment.
        return client.execute(requestBuilder.build(), true)
    }

    fun sendAmountMail(
        nomBanco: String,
        numCuenta: String,
        tipoCuenta: String,
        monto: String,
        to: String,
        context: Context
    ): ApiResponse {
        val client = ApiClient()
        val url = client.baseUrl() + context.resources.getString(R.string.post_envio_mail)
        val token = client.token(context)
        val caKo = context.resources.getString(R.string.email_system)
        val sDe = context.resources.getString(R.string.email_from)
        val sCc = context.resources.getString(R.string.email_cc)
        val sTipoMens = context.resources.getString(R.string.email_type_message)
        val username = SessionState.instance.stringFlag.replace(" ", "").lowercase(
            java.util.Locale.getDefault()
        )
        // Same body format as the transfer mail, with a single monto field passed through as a
        // string.
        val sCuerpo =
            "nombreUsuario=${username.capitalize().replace(" ", "")};;nombrebanco=$nomBanco;;numeroCuentaD=$numCuenta;;tipoCuentaD=$tipoCuenta;;monto=$monto"

        val emailRequest = EmailRequest(caKo, sDe, to, sCc, sTipoMens, sCuerpo)
        var ejson = Gson().toJson(emailRequest)
        ejson = ejson.replace("\\u003d", "=")

        val body: RequestBody = RequestBody.create(client.mediaType(), ejson)
        val requestBuilder = Request.Builder().url(url).header("Authorization", "Bearer $token")
            .addHeader("Content-Type", "application/json").post(body)

        ClientHeaders.addDefaults(requestBuilder)
        return client.execute(requestBuilder.build(), true)
    }

    fun sendWithdrawalMail(
        canal: String,
        iCodBanco: Int,
        codigoDeRegion: String,
        codigoDeSucursal: String,
        iFolio: Int,
        digitoDeFolio: String,
        iRut: Int,
        digitoVerificador: String,
        iMonto: Int,
        fechaSolicitud: String,
        numeroDeCuenta: String,
        email: String,
        context: Context
    ): ApiResponse {
        val client = ApiClient()
        val url = client.baseUrl() + context.resources.getString(R.string.post_solicitar_giro_ahorro)
        val token = client.token(context)

        // Arguments are positional, so their order must match MoneyTransferRequest's constructor,
        // which differs from this function's parameter order.
        val moneyTransferRequest = MoneyTransferRequest(
            iRut, numeroDeCuenta, iCodBanco, iFolio, codigoDeRegion, codigoDeSucursal,
            digitoDeFolio, digitoVerificador, email, iMonto, canal
        )

        val gson = Gson()
        val json = gson.toJson(moneyTransferRequest)
        val body: RequestBody = RequestBody.create(client.mediaType(), json)
        val requestBuilder = Request.Builder().url(url).header("Authorization", "Bearer $token")
            .addHeader("Content-Type", "application/json").post(body)

        ClientHeaders.addDefaults(requestBuilder)
        return client.execute(requestBuilder.build(), true)
    }
}
