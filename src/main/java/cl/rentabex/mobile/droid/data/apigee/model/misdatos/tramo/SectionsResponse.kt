/*
 * Holds a Gson-parsed reply: integer codigo, text mensaje, and integer valorTramo and promedio.
 */
package cl.rentabex.mobile.droid.data.apigee.model.misdatos.tramo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, which gives a no-argument constructor, so keys missing from the
 * JSON read as null.
 */
@Keep
data class SectionsResponse(
    @SerializedName("codigo")
    val codigo: Int? = null,
    @SerializedName("mensaje")
    val mensaje: String? = null,
    @SerializedName("valorTramo")
    val valorTramo: Int? = null,
    @SerializedName("promedio")
    val promedio: Int? = null,
)
