/*
 * Gson model of a category that carries separate icon and pin URLs for each platform, keeping its
 * timestamps as unparsed strings.
 */
package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Implementing Serializable lets an instance be passed whole in Intent or Bundle extras.
 */
@Keep
data class ConvCategoria(
    @SerializedName("id") val id: String,
    @SerializedName("nombre") val nombre: String,
    @SerializedName("url_icono") val url_icono: String,
    @SerializedName("url_pin_ios") val url_pin_ios: String,
    @SerializedName("url_pin_and") val url_pin_and: String,
    @SerializedName("url_icono_ios") val url_icono_ios: String,
    @SerializedName("url_icono_and") val url_icono_and: String,
    @SerializedName("visible") val visible: Boolean,
    @SerializedName("updated_at") val updated_at: String,
    @SerializedName("created_at") val created_at: String
) : java.io.Serializable
