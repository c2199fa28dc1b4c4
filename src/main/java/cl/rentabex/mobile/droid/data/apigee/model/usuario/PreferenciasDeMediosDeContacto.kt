/*
 * Contact-channel preferences that Gson reads as four independent Boolean flags keyed viaSMS,
 * viaEmail, viaCarta and viaTelefono, reached through PreferenciasResponse.
 */
package cl.rentabex.mobile.droid.data.apigee.model.usuario

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreferenciasDeMediosDeContacto(
    @SerializedName("viaSMS")
    val viaSMS: Boolean,
    @SerializedName("viaEmail")
    val viaEmail: Boolean,
    @SerializedName("viaCarta")
    val viaCarta: Boolean,
    @SerializedName("viaTelefono")
    val viaTelefono: Boolean
)
