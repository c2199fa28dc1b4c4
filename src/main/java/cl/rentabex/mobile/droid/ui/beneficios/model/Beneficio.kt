/*
 * Holds one benefit record as parsed from JSON with Gson. Each property carries @SerializedName
 * with its exact key, so snake_case keys such as descuento_principal map directly. All fourteen
 * properties are non-null Strings with no defaults, and Serializable lets a record be passed in a
 * Bundle or Intent.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keeps shrinking from removing or renaming the class and its fields, which Gson reads by
 * reflection.
 */
@Keep
data class Beneficio(
    @field:SerializedName("beneficioespecial") var beneficioespecial: String,
    @field:SerializedName("comoacceder") var comoacceder: String,
    @field:SerializedName("condiciones") var condiciones: String,
    @field:SerializedName("cuando") var cuando: String,
    @field:SerializedName("cuponbespecial") var cuponbespecial: String,
    @field:SerializedName("descuento_principal") var descuento_principal: String,
    @field:SerializedName("emitecodigo") var emitecodigo: String,
    @field:SerializedName("enquebr") var enquebr: String,
    @field:SerializedName("enqueex") var enqueex: String,
    @field:SerializedName("idbeneficio") var idbeneficio: String,
    @field:SerializedName("mecanica") var mecanica: String,
    @field:SerializedName("modalidad") var modalidad: String,
    @field:SerializedName("tipo_producto") var tipo_producto: String,
    @field:SerializedName("tipocodigo") var tipocodigo: String
) : java.io.Serializable
