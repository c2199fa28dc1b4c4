/*
 * Gson model of one request record keyed by "idSolicitud", carrying its documents, state, dates,
 * comments, channel, license number and ticket details.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import cl.rentabex.mobile.droid.data.apigee.model.licencias.SubFormValue

/**
 * Only subFormValues and ticketlicencia are nullable, and only subFormValues has a default, which
 * is null. Because subFormValues is an array, the equals and hashCode that the data class
 * generates compare it by reference, not by contents. Date-like values such as fecha, fechatime
 * and actualizacionfecha are kept as raw strings and are not parsed here.
 */
@Keep
data class PayloadRequest (
    @SerializedName(value = "idSolicitud")
    val idSolicitud: Int,
    @SerializedName(value = "documentos")
    val documentos: Documents,
    @SerializedName(value = "estado")
    val estado: Int,
    @SerializedName(value = "fecha")
    val fecha: String,
    @SerializedName(value = "fechaActualizada")
    val fechaActualizada: String,
    @SerializedName(value = "infoComplementaria")
    val infoComplementaria: String,
    @SerializedName(value = "motivoDesc")
    val motivoDesc: String,
    @SerializedName(value = "rutAfiliado")
    val rutAfiliado: String,
    @SerializedName(value = "subFormValues")
    val subFormValues: Array<SubFormValue>? = null,
    @SerializedName(value = "motivoEnvio")
    val motivoEnvio: String,
    @SerializedName(value = "fechatime")
    val fechatime: String,
    @SerializedName(value = "comentarios")
    val comentarios: String,
    @SerializedName(value = "actualizacionfecha")
    val actualizacionfecha: String,
    @SerializedName(value = "canal")
    val canal: String,
    @SerializedName(value = "idejecutivosuplantacion")
    val idejecutivosuplantacion: String,
    @SerializedName(value = "exception")
    val exception: String,
    @SerializedName(value = "numlicencia")
    val numlicencia: String,
    @SerializedName(value = "ticketlicencia")
    val ticketlicencia: Int?,
    @SerializedName(value = "estadoticket")
    val estadoticket: String
)
