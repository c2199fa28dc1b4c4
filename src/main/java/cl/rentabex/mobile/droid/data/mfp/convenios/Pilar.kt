/*
 * Gson model for the pilar nested in each ConveniosPorCategoria, made Serializable so it can
 * travel inside that object.
 */
package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Pilar(
    @SerializedName("id")
    val id: String,
    @SerializedName("nombre")
    val nombre: String,
    @SerializedName("url_icono")
    val url_icono: String,
    @SerializedName("updated_at")
    val updated_at: String,
    @SerializedName("created_at")
    val created_at: String
) : java.io.Serializable
