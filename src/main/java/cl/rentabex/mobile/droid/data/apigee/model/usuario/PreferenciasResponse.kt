/*
 * Outer wrapper that Gson parses for the preferences reply; its only field holds the object under
 * preferenciasDeMediosDeContacto.
 */
package cl.rentabex.mobile.droid.data.apigee.model.usuario

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreferenciasResponse(
    @SerializedName("preferenciasDeMediosDeContacto")
    val preferenciasDeMediosDeContacto: PreferenciasDeMediosDeContacto
)
