/*
 * Address record of four nullable strings, which Gson maps to and from JSON keys that match the
 * field names.
 */
package cl.rentabex.mobile.droid.data.mfp.micuenta

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The fields are mutable vars, unlike the val-only records alongside, so they can be changed after
 * construction.
 */
@Keep
data class Domicilio(
    @SerializedName("CalleYNumero")
    var CalleYNumero: String? = null,
    @SerializedName("CodigoDeRegion")
    var CodigoDeRegion: String? = null,
    @SerializedName("CodigoDeCiudad")
    var CodigoDeCiudad: String? = null,
    @SerializedName("CodigoDeComuna")
    var CodigoDeComuna: String? = null
)
