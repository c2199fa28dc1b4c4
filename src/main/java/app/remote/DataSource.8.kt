package app.remote

import apigee.api.ApigeeApi
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.PutAffilliateIncome
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SetRentasResponse
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValidarCartolaRequest
import cl.rentabex.mobile.droid.data.apigee.model.creditos.ValidarCartolaResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.BankAccountResponse
import cl.rentabex.mobile.droid.data.apigee.model.pex.PexProductos
import cl.rentabex.mobile.droid.data.apigee.model.pex.PexProductosString
import cl.rentabex.mobile.droid.data.apigee.model.usuario.PreferenciasResponse
import cl.rentabex.mobile.droid.data.mfp.micuenta.service.PutActualizarCuentaBancaria

class DataSource(
    private val api: ApigeeApi
) {

    /**
     * Read each time a header is built, so the retry after a renewal only sends a new value if the
     * renewal stored it in this field.
     */
    private var token: String? = null

    // Each call is retried once when isTokenExpiredRenew reports that the token was renewed.
    suspend fun getPexProductos(): PexProductos = try {
        api.getSurplusProducts(
            "Bearer $token",
            SessionState.instance.extra
        )
    }
    catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            // A failure of this second call is not caught and goes to the caller, so there is at
            // most one retry. SessionState.instance.extra is also read again here.
            api.getSurplusProducts(
                "Bearer $token",
                SessionState.instance.extra
            )
        } else {
            // Errors that do not lead to a renewal reach the caller unchanged.
            throw e
        }
    }

    suspend fun postValidateMovementsRequest(body: ValidarCartolaRequest): ValidarCartolaResponse = try {
        // This call and updateBankAccount send no SessionState extra value, unlike the others.
        api.validateStatement(
            token = "Bearer $token",
            body = body
        )
    }
    catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.validateStatement(
                token = "Bearer $token",
                body = body
            )
        } else {
            throw e
        }
    }

    suspend fun getPexProductosString(): PexProductosString = try {
        api.getSurplusProductsString(
            "Bearer $token",
            SessionState.instance.extra
        )
    }
    catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.getSurplusProductsString(
                "Bearer $token",
                SessionState.instance.extra
            )
        } else {
            throw e
        }
    }

    suspend fun putAffilliateIncome(body: PutAffilliateIncome): SetRentasResponse = try {
        api.updateAffiliateIncome(
            token = "Bearer $token",
            extra = SessionState.instance.extra,
            body = body
        )
    }
    catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            // The retry sends the same body a second time.
            api.updateAffiliateIncome(
                token = "Bearer $token",
                extra = SessionState.instance.extra,
                body = body
            )
        } else {
            throw e
        }
    }

    suspend fun getPreferencias(): PreferenciasResponse = try {
        api.getContactPreferences(
            token = "Bearer $token",
            extra = SessionState.instance.extra
        )
    }
    catch (e: Exception) {
        if (isTokenExpiredRenew(e)) {
            api.getContactPreferences(
                token = "Bearer $token",
                extra = SessionState.instance.extra
            )
        } else {
            throw e
        }
    }



    suspend fun putBankAccount(body : PutActualizarCuentaBancaria): BankAccountResponse =
        try {
            api.updateBankAccount(
                token = "Bearer $token",
                body = body
            )
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) {
                api.updateBankAccount(
                    token = "Bearer $token",
                    body = body
                )
            } else {
                throw e
            }
        }
}
