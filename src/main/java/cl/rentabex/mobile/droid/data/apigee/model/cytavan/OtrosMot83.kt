/*
 * Gson-mapped record that describes one item by a route string, a name and a document type
 * description; each field is optional.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OtrosMot83(
    @SerializedName("ruta")
    val ruta: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("tipoDocDescrip")
    val tipoDocDescrip: String? = null
)
