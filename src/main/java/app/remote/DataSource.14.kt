package app.remote

import app.session2.SessionState
import apigee.api.ApiClient
import apigee.api.ApigeeApi
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ConsultaCargasResponse
import cl.rentabex.mobile.droid.data.apigee.model.beneficios.CampaignResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.BaseAprobados
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValorUFResponse
import cl.rentabex.mobile.droid.data.apigee.model.home.WelcomeMessageResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.RespuestaCargasBeneficios
import java.text.SimpleDateFormat
import java.util.Calendar

// Each remote call is retried once with the current token when isTokenExpiredRenew(e) returns true.
class DataSource(
    private val api: ApigeeApi,
    private val dispatcher: ApiClient
) {

    /**
     * Read at each request rather than captured, so every call sends the value it holds at that
     * moment.
     */
    private var token: String = ""

    suspend fun getBaseAprobados(): BaseAprobados {
        try {
            return api.getApprovedCredits("Bearer $token", SessionState.instance.getExtra())
        } catch (e: Exception) {
            // An exception that isTokenExpiredRenew(e) rejects is rethrown unchanged, with no
            // retry.
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            // The header is rebuilt from token after isTokenExpiredRenew(e) has run, so any value
            // it leaves there is sent; a failure here is not caught and reaches the caller.
            return api.getApprovedCredits("Bearer $token", SessionState.instance.getExtra())
        }
    }

    suspend fun getValorUF(): ValorUFResponse {
        val calendar = Calendar.getInstance()
        // Formatted once before the first call, so the retry asks for the same day as the first
        // attempt, using the device's default time zone.
        val formatDate = SimpleDateFormat("dd/MM/yyyy").format(calendar.time)
        return try {
            api.getUfValue("Bearer $token", formatDate)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getUfValue("Bearer $token", formatDate)
            } else {
                throw e
            }
        }
    }

    suspend fun getCampaigns(rut: Int): CampaignResponse {
        return try {
            api.getCampaigns("Bearer $token", rut)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.getCampaigns("Bearer $token", rut)
            } else {
                throw e
            }
        }
    }

    suspend fun getWelcomeMessage(): WelcomeMessageResponse {
        try {
            return api.getWelcomeMessage("Bearer $token")
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            return api.getWelcomeMessage("Bearer $token")
        }
    }

    suspend fun getCargas(rutLength: Int, rut: String): ConsultaCargasResponse {
        try {
            return api.getLoadsV2(
                "Bearer $token",
                SessionState.instance.getExtra(),
                rutLength,
                rut
            )
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            // getExtra() is read again here rather than reused from the first attempt.
            return api.getLoadsV2(
                "Bearer $token",
                SessionState.instance.getExtra(),
                rutLength,
                rut
            )
        }
    }

    suspend fun getCargasBeneficios(rut: String, aRectificar: String): RespuestaCargasBeneficios {
        try {
            return api.getBeneficiaryBenefits(
                "Bearer $token",
                "5",
                rut,
                aRectificar
            )
        } catch (e: Exception) {
            if (!isTokenExpiredRenew(e)) {
                throw e
            }
            return api.getBeneficiaryBenefits(
                "Bearer $token",
                "5",
                rut,
                aRectificar
            )
        }
    }
}
