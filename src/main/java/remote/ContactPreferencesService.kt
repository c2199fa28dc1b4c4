/*
 * Sends the contact preferences through putJson, the shared PUT helper with a token retry in this
 * package.
 */
package remote

import android.content.Context
import apigee.api.ApiResponse
import cl.rentabex.mobile.droid.data.mfp.micuenta.PutActualizarPreferenciasContacto
import rentabex.cla.R

/**
 * Saves how the member wants to be contacted: a PUT of the body as JSON ([putJson]; a 401 renews the token and calls once more).
 */
object ContactPreferencesService {
    /**
     * forceRenew applies to the first attempt only; the retry after a 401 passes false.
     */
    fun update(context: Context, forceRenew: Boolean, body: PutActualizarPreferenciasContacto): ApiResponse =
        putJson(context, forceRenew, R.string.put_preferencias_contacto, body)
}
