/*
 * Models one campaign entry from the list inside Result, nesting the action, button, feature and
 * priority objects beside plain text fields.
 */
package cl.rentabex.mobile.droid.data.apigee.model.beneficios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The url_imagen key maps to urlImagen, and any key absent from the JSON leaves its field null.
 */
@Keep
data class CampaignData(
    @SerializedName("accion")
    val accion: Accion? = null,
    @SerializedName("bajada")
    val bajada: String? = null,
    @SerializedName("boton")
    val boton: Boton? = null,
    @SerializedName("funcionalidad")
    val funcionalidad: Funcionalidad? = null,
    @SerializedName("masiva")
    val masiva: Boolean? = null,
    @SerializedName("prioridad")
    val prioridad: Prioridad? = null,
    @SerializedName("titulo")
    val titulo: String? = null,
    @SerializedName("url_imagen")
    val urlImagen: String? = null
)
