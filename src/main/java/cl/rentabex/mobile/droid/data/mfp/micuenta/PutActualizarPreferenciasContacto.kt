/*
 * Pairs an ApiCredentials value with a PreferenciasContacto under the JSON keys RutDePersona and
 * MediosDeContacto for Gson.
 */
package cl.rentabex.mobile.droid.data.mfp.micuenta

import app.payment.model.ApiCredentials
import androidx.annotation.Keep
import cl.rentabex.mobile.droid.data.mfp.login.PreferenciasContacto
import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null with no defaults, so callers must pass both.
 */
@Keep
data class PutActualizarPreferenciasContacto (
    @SerializedName("RutDePersona")
    val RutDePersona: ApiCredentials,
    @SerializedName("MediosDeContacto")
    val MediosDeContacto: PreferenciasContacto
)
