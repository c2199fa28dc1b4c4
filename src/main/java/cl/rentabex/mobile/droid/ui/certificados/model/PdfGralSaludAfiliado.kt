/*
 * Gson-mapped data holder whose fields are read and written under the JSON keys named in their
 * SerializedName annotations.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, so Gson can still reach its
 * fields by reflection.
 */
@Keep
data class PdfGralSaludAfiliado(
    @SerializedName("folio")
    var folio: Int,
    @SerializedName("fecha")
    var fecha: String,
    @SerializedName("empleador")
    var empleador: String,
    @SerializedName("afiliado")
    var afiliado: String,
    @SerializedName("canal")
    var canal: String
)
