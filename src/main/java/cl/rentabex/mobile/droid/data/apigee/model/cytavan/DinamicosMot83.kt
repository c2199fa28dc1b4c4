/*
 * Holds one dynamic document entry mapped by Gson: route, name, document id, type description and
 * position, all nullable and defaulting to null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DinamicosMot83 constructor(
    @SerializedName("ruta")
    val ruta: String?= null,
    @SerializedName("name")
    val name: String?= null,
    @SerializedName("idDocumento")
    val idDocumento: String?= null,
    @SerializedName("tipoDocDescrip")
    val tipoDocDescrip: String?= null,
    @SerializedName("posicion")
    val posicion: Int?= null
)
