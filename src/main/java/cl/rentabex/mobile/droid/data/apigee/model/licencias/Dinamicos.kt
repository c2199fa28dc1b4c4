/*
 * One dynamic document entry read from JSON, with path, name, id, type description and position.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor and missing keys
 * stay null.
 */
@Keep
data class Dinamicos (
    @SerializedName("ruta"         ) val ruta         : String? = null,
    @SerializedName("name"         ) val name         : String? = null,
    @SerializedName("idDocumento"  ) val idDocumento  : String? = null,
    @SerializedName("tipoDocDescrip") val tipoDocDescrip : String? = null,
    @SerializedName("posicion"     ) val posicion     : Int?    = null
)
