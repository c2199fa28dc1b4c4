/*
 * Sends the bank account update through putJson, the shared PUT helper in the remote package.
 */
package services

import android.content.Context
import apigee.api.ApiResponse
import cl.rentabex.mobile.droid.data.mfp.micuenta.service.PutActualizarCuentaBancaria
import remote.putJson
import rentabex.cla.R

/**
 * Saves the member's bank account: a PUT of the body as JSON ([putJson]; a 401 renews the token and calls once more).
 */
object ActualizarCuentaService {
    /**
     * forceRenew covers the first attempt only; the retry after a 401 passes false.
     */
    fun updateAccount(context: Context, forceRenew: Boolean, body: PutActualizarCuentaBancaria): ApiResponse =
        putJson(context, forceRenew, R.string.put_cuenta_bancaria, body)
}
