/*
 * Holds one agreement entry as Gson maps it from JSON, binding each field to its @SerializedName
 * key and filling in the nested Pilar and ConvCategoria objects. Implementing java.io.Serializable
 * lets a whole instance be put in a Bundle or Intent extra, which only works if every nested type
 * is serializable too, as Pilar is.
 */
package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConveniosPorCategoria(
    @SerializedName("id")
    val id: String,
    @SerializedName("nombre")
    val nombre: String,
    @SerializedName("resumen_beneficio")
    val resumen_beneficio: String,
    @SerializedName("legales")
    val legales: String,
    @SerializedName("forma_canje")
    val forma_canje: String,
    @SerializedName("texto_sms")
    val texto_sms: String,
    @SerializedName("descripcion_corta")
    val descripcion_corta: String,
    @SerializedName("direccion")
    val direccion: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("ciudad")
    val ciudad: String,
    @SerializedName("comuna")
    val comuna: String,
    @SerializedName("descripcion_canje")
    val descripcion_canje: String,
    @SerializedName("informacion_canje")
    val informacion_canje: String,
    @SerializedName("url_web")
    val url_web: String,
    @SerializedName("logo_comercio")
    val logo_comercio: String,
    @SerializedName("categoria_id")
    val categoria_id: String,
    @SerializedName("pilar_id")
    val pilar_id: String,
    @SerializedName("region_id")
    val region_id: String,
    @SerializedName("id_convenio")
    val id_convenio: String,
    @SerializedName("longitud")
    val longitud: Double,
    @SerializedName("latitud")
    val latitud: Double,
    @SerializedName("fecha_inicio")
    val fecha_inicio: String,
    @SerializedName("fecha_termino")
    val fecha_termino: String,
    @SerializedName("updated_at")
    val updated_at: String,
    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("pilar")
    val pilar: Pilar,
    @SerializedName("categoria")
    val categoria: ConvCategoria,
    var presencial: String
) : java.io.Serializable
