package app.remote

import apigee.api.ApiClient
import apigee.api.ApigeeApi
import app.session2.SessionState
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ConsultaTramosResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.DetalleTramoResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.RentasAfiliadoResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.BancosHomologadosResponse
import cl.rentabex.mobile.droid.data.apigee.model.licencias.TiposCuentaBancariaResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.BankDataResponse

// Remote calls; each one is retried once when isTokenExpiredRenew reports that the token was renewed.
class DataSource(
    private val api: ApigeeApi,
    private val dispatcher: ApiClient,
    var token: String,
    private val apiVersion: Int
) {

    suspend fun getAffilliateIncome(
        rut: String,
        period: String
    ): RentasAfiliadoResponse{
        try {
            // SessionState.instance.extra is read separately on each attempt, so the retry uses
            // its value at that later point.
            return api.getAffiliateIncomes("Bearer $token", SessionState.instance.extra, rut, period)
        }catch (e: Exception){
            if(isTokenExpiredRenew(e)){
                // The header is rebuilt after isTokenExpiredRenew returns, so the retry sends
                // whatever token holds at that point, not the value that failed. A failure of this
                // second call is not caught and goes to the caller.
                return api.getAffiliateIncomes("Bearer $token", SessionState.instance.extra, rut, period)
            }else{
                // Any error the check does not accept is rethrown unchanged, so callers see the
                // original exception.
                throw e
            }
        }
    }

    suspend fun getTiposCuentasBancarias(
    ): TiposCuentaBancariaResponse {
        try {
            return api.getBankAccountTypes("Bearer $token")
        }catch (e: Exception){
            if(isTokenExpiredRenew(e)){
                return api.getBankAccountTypes("Bearer $token")
            }else{
                throw e
            }
        }
    }

    suspend fun getBancosHomologados(
    ): BancosHomologadosResponse {
        try {
            return api.getBanks("Bearer $token")
        }catch (e: Exception){
            if(isTokenExpiredRenew(e)){
                return api.getBanks("Bearer $token")
            }else{
                throw e
            }
        }
    }

    suspend fun getTramoDetail(codigoTramo: String, Period: String): DetalleTramoResponse{
        try {
            return api.getInstallmentDetail("Bearer $token", SessionState.instance.extra, codigoTramo, Period)
        }catch (e: Exception){
            if(isTokenExpiredRenew(e)){
                return api.getInstallmentDetail("Bearer $token", SessionState.instance.extra, codigoTramo, Period)
            }else{
                throw e
            }
        }
    }

    suspend fun getBankAccount(): BankDataResponse {
        try {
            return api.getBankAccounts("Bearer $token", SessionState.instance.extra)
        } catch (e: Exception) {
            // Same single retry: the header and extra are read again, and a second failure
            // propagates.
            if (isTokenExpiredRenew(e)) return api.getBankAccounts("Bearer $token", SessionState.instance.extra)
            else throw e
        }
    }

    suspend fun getTramoHistory(): ConsultaTramosResponse {
        try {
            return api.getInstallmentHistory("Bearer $token", SessionState.instance.extra)
        } catch (e: Exception) {
            if (isTokenExpiredRenew(e)) return api.getInstallmentHistory("Bearer $token", SessionState.instance.extra)
            else throw e
        }
    }
}
