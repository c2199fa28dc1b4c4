/*
 * Maps one Gson-parsed record of a person, keeping rutPersona as a number and its digito as a
 * separate string.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so absent JSON keys stay null; Serializable permits Java
 * serialization.
 */
@Keep
data class Result(
    @SerializedName("rutPersona") val rutPersona: Int? = null,
    @SerializedName("digito") val digito: String? = null,
    @SerializedName("nombre") val nombre: String? = null,
    @SerializedName("tipoCercania") val tipoCercania: String? = null,
    @SerializedName("descripcionCercania") val descripcionCercania: String? = null,
    @SerializedName("tipocarga") val tipocarga: String? = null,
    @SerializedName("razonSocial") val razonSocial: String? = null,
    @SerializedName("estado") val estado: String? = null
) : java.io.Serializable
