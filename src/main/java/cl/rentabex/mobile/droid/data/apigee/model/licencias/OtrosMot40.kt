package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One document of a Mot40 request.
 */
@Keep
data class OtrosMot40(
    @SerializedName("ruta")
    val ruta: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("tipoDocDescrip")
    val tipoDocDescrip: String? = null
)
