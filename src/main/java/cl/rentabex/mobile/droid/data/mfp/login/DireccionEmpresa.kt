/*
 * Gson builds this read-only address from JSON by the @SerializedName keys; numero is text while
 * codigoPostal is a nullable Int, and Ciudad, Comuna and Region are nested objects.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import cl.rentabex.mobile.droid.data.mfp.varios.Ciudad
import cl.rentabex.mobile.droid.data.mfp.varios.Comuna

import com.google.gson.annotations.SerializedName

@Keep
data class DireccionEmpresa(
    @SerializedName("numero")
    val numero: String,

    @SerializedName("codigoPostal")
    val codigoPostal: Int?,

    @SerializedName("ciudad")
    val ciudad: Ciudad,

    @SerializedName("calle")
    val calle: String,

    @SerializedName("comuna")
    val comuna: Comuna,

    @SerializedName("region")
    val region: Region

)
