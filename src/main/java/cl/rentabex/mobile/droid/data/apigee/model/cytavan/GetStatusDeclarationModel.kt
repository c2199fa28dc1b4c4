/*
 * Gson-mapped status result that pairs a code and a message with an integer average, a bracket
 * label, that bracket's value and a validity string.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so Kotlin callers must supply all six values.
 */
@Keep
data class GetStatusDeclarationModel(
    @SerializedName("codigo")
    val codigo: Int,
    @SerializedName("mensaje")
    val mensaje: String,
    @SerializedName("promedio")
    val promedio: Int,
    @SerializedName("tramo")
    val tramo: String,
    @SerializedName("valorTramo")
    val valorTramo: Int,
    @SerializedName("vigencia")
    val vigencia: String
)
