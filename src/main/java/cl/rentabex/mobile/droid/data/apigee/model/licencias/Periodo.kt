/*
 * Groups seven optional string fields that Gson reads from or writes to JSON under the names
 * given.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter defaults to null, Kotlin emits a no-argument constructor, so Gson leaves
 * any key missing from the JSON as null.
 */
@Keep
data class Periodo(@SerializedName("rutPadre") val rutPadre: String? = null,
                   @SerializedName("rutMadre") val rutMadre: String? = null,
                   @SerializedName("fechaDesde") val fechaDesde: String? = null,
                   @SerializedName("fechaHasta") val fechaHasta: String? = null,
                   @SerializedName("rutEmpresa") val rutEmpresa: String? = null,
                   @SerializedName("correoElectronico") val correoElectronico: String? = null,
                   @SerializedName("celularpostulante") val celularpostulante: String? = null)
