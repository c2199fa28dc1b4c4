/*
 * Holds a rest period parsed by Gson. The duration is an Int, and the start and end dates stay as
 * unparsed strings.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenciaApiReposo(
    @SerializedName("duracion") val duracion: Int,
    @SerializedName("fechaDeInicio") val fechaDeInicio: String,
    @SerializedName("fechaDeTermino") val fechaDeTermino: String
)
