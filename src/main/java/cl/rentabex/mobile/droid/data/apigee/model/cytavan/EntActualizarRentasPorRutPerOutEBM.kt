/*
 * Carries an update outcome: code, bracket description, folio, message and bracket result.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so Kotlin callers must supply all five.
 */
@Keep
data class EntActualizarRentasPorRutPerOutEBM constructor(
    @SerializedName("codigo")
    val codigo: Int,
    @SerializedName("descripcionTramo")
    val descripcionTramo: String,
    @SerializedName("folio")
    val folio: String,
    @SerializedName("mensaje")
    val mensaje: String,
    @SerializedName("resultadoTramo")
    val resultadoTramo: String
)
