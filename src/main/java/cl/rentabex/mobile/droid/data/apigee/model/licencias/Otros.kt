/*
 * Gson model of three optional strings under the JSON keys "ruta", "name" and "tipoDocDescrip".
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a key missing from the JSON leaves that field null.
 */
@Keep
data class Otros(
    @SerializedName(value = "ruta")
    val ruta : String? = null,
    @SerializedName(value = "name")
    val name : String? = null,
    @SerializedName(value = "tipoDocDescrip")
    val tipoDocDescrip : String? = null
)
