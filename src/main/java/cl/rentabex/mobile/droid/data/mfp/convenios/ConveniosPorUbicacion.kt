/*
 * Holds one agreement record as a single flat object parsed from JSON by Gson, with the
 * agreement's own convenio_ fields sitting beside the categoria_ and pilar_ fields of its category
 * and pillar, so no nested objects are built. Each field is bound to its JSON key through
 * @SerializedName, except presencial, which follows the field naming policy of the Gson instance
 * that parses it. Implementing java.io.Serializable lets a whole record pass through Java
 * serialization as one value.
 */
package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConveniosPorUbicacion(
    @SerializedName(value = "convenio_id")
    val convenio_id: String,
    @SerializedName(value = "convenio_nombre")
    val convenio_nombre: String,
    @SerializedName(value = "convenio_resumen_beneficio")
    val convenio_resumen_beneficio: String,
    @SerializedName(value = "convenio_legales")
    val convenio_legales: String,
    @SerializedName(value = "convenio_forma_canje")
    val convenio_forma_canje: String,
    @SerializedName(value = "convenio_texto_sms")
    val convenio_texto_sms: String,
    @SerializedName(value = "convenio_descripcion_corta")
    val convenio_descripcion_corta: String,
    @SerializedName(value = "convenio_direccion")
    val convenio_direccion: String,
    @SerializedName(value = "convenio_region")
    val convenio_region: String,
    @SerializedName(value = "convenio_ciudad")
    val convenio_ciudad: String,
    @SerializedName(value = "convenio_comuna")
    val convenio_comuna: String,
    @SerializedName(value = "convenio_descripcion_canje")
    val convenio_descripcion_canje: String,
    @SerializedName(value = "convenio_informacion_canje")
    var convenio_informacion_canje: String,
    @SerializedName(value = "convenio_url_web")
    var convenio_url_web: String,
    @SerializedName(value = "convenio_logo_comercio")
    var convenio_logo_comercio: String,
    @SerializedName(value = "convenio_categoria_id")
    val convenio_categoria_id: String,
    @SerializedName(value = "convenio_pilar_id")
    val convenio_pilar_id: String,
    @SerializedName(value = "convenio_region_id")
    val convenio_region_id: String,
    @SerializedName(value = "convenio_id_convenio")
    val convenio_id_convenio: String,
    @SerializedName(value = "convenio_longitud")
    val convenio_longitud: Double,
    @SerializedName(value = "convenio_latitud")
    val convenio_latitud: Double,
    @SerializedName(value = "convenio_fecha_inicio")
    val convenio_fecha_inicio: String,
    @SerializedName(value = "convenio_fecha_termino")
    val convenio_fecha_termino: String,
    @SerializedName(value = "convenio_updated_at")
    val convenio_updated_at: String,
    @SerializedName(value = "convenio_created_at")
    val convenio_created_at: String,

    @SerializedName(value = "categoria_id")
    val categoria_id: String,
    @SerializedName(value = "categoria_nombre")
    val categoria_nombre: String,
    @SerializedName(value = "categoria_url_icono")
    val categoria_url_icono: String,
    @SerializedName(value = "categoria_url_pin_ios")
    val categoria_url_pin_ios: String,
    @SerializedName(value = "categoria_url_icono_ios")
    val categoria_url_icono_ios: String,
    @SerializedName(value = "categoria_url_icono_and")
    val categoria_url_icono_and: String,
    @SerializedName(value = "categoria_url_pin_and")
    val categoria_url_pin_and: String,
    @SerializedName(value = "categoria_visible")
    val categoria_visible: Boolean,
    @SerializedName(value = "categoria_updated_at")
    val categoria_updated_at: String,
    @SerializedName(value = "categoria_created_at")
    val categoria_created_at: String,

    @SerializedName(value = "pilar_id")
    val pilar_id: String,
    @SerializedName(value = "pilar_nombre")
    val pilar_nombre: String,
    @SerializedName(value = "pilar_url_icono")
    val pilar_url_icono: String,
    @SerializedName(value = "pilar_updated_at")
    val pilar_updated_at: String,
    @SerializedName(value = "pilar_created_at")
    val pilar_created_at: String,

    var presencial: String
) : java.io.Serializable
