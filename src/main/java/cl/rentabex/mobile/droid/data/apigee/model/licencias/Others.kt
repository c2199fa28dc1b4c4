/*
 * Maps ruta, name and the capitalized TipoDocDescrip JSON key.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Others(
    @SerializedName("ruta") val ruta: String,
    @SerializedName("name") val name: String,
    @SerializedName("TipoDocDescrip") val TipoDocDescrip:String
) {
    /**
     * Both properties would compile to getTipoDocDescrip(), so renaming this getter avoids a clash
     * between the two JVM method signatures.
     */
    @get:JvmName("tipoDocDescrip")
    val tipoDocDescrip: String get() = TipoDocDescrip
}
