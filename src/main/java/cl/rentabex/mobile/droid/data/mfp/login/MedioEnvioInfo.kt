/*
 * Gson fills this from a JSON object with keys descripcion, codigo and nombre; only nombre may be
 * null.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MedioEnvioInfo(
    @SerializedName("descripcion")
    var descripcion: String,
    @SerializedName("codigo")
    var codigo: String,
    @SerializedName("nombre")
    var nombre: String?
)
