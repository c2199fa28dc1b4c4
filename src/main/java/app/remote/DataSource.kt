package app.remote

import android.content.Context
import android.content.SharedPreferences
import app.session2.SessionState
import app.util.openEncryptedPrefs
import apigee.api.ApiClient
import apigee.api.ApigeeApi
import cl.rentabex.mobile.droid.data.apigee.model.Token
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEUpdateResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.CEUpdateResquest
import cl.rentabex.mobile.droid.data.mfp.convenios.ConveniosCategoriaResponse
import cl.rentabex.mobile.droid.data.mfp.login.DomicilioDatos
import cl.rentabex.mobile.droid.data.mfp.login.PersonaApiGee
import cl.rentabex.mobile.droid.data.mfp.login.Region
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.SinDatosResponse
import cl.rentabex.mobile.droid.ui.creditos.model.CartolaDiariaRequest
import cl.rentabex.mobile.droid.ui.creditos.model.CartolaDiariaResponse
import dd.JsonParser
import retrofit2.HttpException
import ue.DocumentRepositoryViewModel
import java.util.Calendar

/**
 * Wraps ApigeeApi calls so that each one is retried at most once, after a token renewal, when the
 * first attempt fails with HTTP 401.
 */
class DataSource(webService: ApigeeApi, context: Context) {

    private val api = webService
    private val dispatcher = ApiClient()
    private var token = dispatcher.loadToken(context = context)
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    private val preferences: SharedPreferences = openEncryptedPrefs(context, "DatosUsuario")

    /**
     * Verifica si específicamente el error es un 401 Unauthorized de Retrofit.
     * Solo en ese caso se dispara la renovación del token.
     */
    private suspend fun isTokenExpiredRenew(e: Exception): Boolean {
        // Only a Retrofit 401 triggers renewal. Any other failure returns false, so the caller
        // rethrows it unchanged.
        if (e !is HttpException || e.code() != 401) return false

        val credenciales = DocumentRepositoryViewModel.encodeCredentials(
            clientId = dispatcher.getClientId(),
            clientSecret = dispatcher.getClientSecret()
        )
        // If this call throws, that exception reaches the caller in place of the original 401. The
        // password falls back to an empty string when sessionId is null.
        val nuevoToken = api.validateUserToken(
            authorization = credenciales,
            clientId = dispatcher.getClientId(),
            grant_type = "password",
            username = SessionState.extra + "-" + SessionState.appVersion,
            password = SessionState.sessionId ?: ""
        )

        // An empty access token counts as a failed renewal, and the caller rethrows the original
        // 401.
        return if (nuevoToken.accessToken.isNotEmpty()) {
            with(preferences.edit()) {
                // The whole token object is stored as JSON under "token_apigee". apply() writes it
                // in the background, so the write may not have finished when the retry runs.
                putString("token_apigee", JsonParser().toJson(nuevoToken))
                apply()
            }
            setToken(nuevoToken.accessToken)
            true
        } else false
    }

    //region Beneficios
    suspend fun getConveniosCajaEscolar(rut: String): BeneficioConveniosResponse =
        try {
            api.getBenefitAgreements(
                authorization = "Bearer $token",
                clientId = "5",
                rut = rut
            )
        } catch (e: Exception) {
            // The retry sits outside the try, so a second 401 propagates without another renewal.
            if (isTokenExpiredRenew(e)) {
                api.getBenefitAgreements(
                    authorization = "Bearer $token",
                    clientId = "5",
                    rut = rut
                )
            } else throw e
        }

    //endregion Beneficios

    //region Creditos de Emergencia
    suspend fun postCEUpdate(request: CEUpdateResquest): CEUpdateResponse =
        try {
            api.updateEmergencyAvailability(
                "Bearer $token",
                request
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.updateEmergencyAvailability(
                    "Bearer $token",
                    request
                )
            } else throw e
        }
    //endregion Creditos de Emergencia

    //region Beneficios sin datos (estructura sin stock)
    suspend fun getConveniosCajaEscolarEstructuraSinStock(rut: String): SinDatosResponse =
        try {
            api.getCampaignAgreements(
                authorization = "Bearer $token",
                clientId = "5",
                rut = rut
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getCampaignAgreements(
                    authorization = "Bearer $token",
                    clientId = "5",
                    rut = rut
                )
            } else throw e
        }
    //endregion Beneficios sin datos

    //region Cartola creditos
    suspend fun postCartolaDiaria(request: CartolaDiariaRequest): CartolaDiariaResponse =
        try {
            api.generateDailyStatement("Bearer $token", request)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.generateDailyStatement("Bearer $token", request)
            } else throw e
        }
    //endregion Cartola creditos

    //region Convenios por categoria
    suspend fun getConveniosPorCategoria(rut: String): ConveniosCategoriaResponse =
        try {
            // Falls back to region "13" when persona, domicilio, region or codigo is null.
            val region = SessionState.persona?.domicilio?.region?.codigo ?: "13"
            api.getAgreementsByCategoryRegion(
                authorization = "Bearer $token",
                rut = rut,
                regionCode = region
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                // Region is read again from SessionState because the value from the try block is
                // out of scope here.
                val region = SessionState.persona?.domicilio?.region?.codigo ?: "13"
                api.getAgreementsByCategoryRegion(
                    authorization = "Bearer $token",
                    rut = rut,
                    regionCode = region
                )
            } else throw e
        }
    //endregion Convenios por categoria

}
