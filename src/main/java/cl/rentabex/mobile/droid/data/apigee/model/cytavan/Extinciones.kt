/*
 * Describes one extinction record with a code, a date string under the key "fecexc" and a numeric
 * rut, each nullable.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Extinciones constructor(
    @SerializedName("codigo")
    val codigo: Int? = null,
    @SerializedName("fecexc")
    val fecexc: String? = null,
    @SerializedName("rut")
    val rut: Int? = null
)
