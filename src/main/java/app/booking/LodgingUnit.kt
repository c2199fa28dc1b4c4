/*
 * Holds one lodging unit read from JSON. Gson binds each Kotlin property to a Spanish wire key
 * through @SerializedName, and the class is java.io.Serializable so instances can go through Java
 * serialization.
 */
package app.booking

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a zero or empty default for absent keys. An explicit JSON null
 * still leaves the field null.
 */
data class LodgingUnit(
    @SerializedName("capacidadAdicional") val capacityAdditional: Int? = 0,
    @SerializedName("capacidadAdultos") val capacityAdults: Int? = 0,
    @SerializedName("capacidadInfantes") val capacityInfants: Int? = 0,
    @SerializedName("capacidadNinios") val capacityChildren: Int? = 0,
    @SerializedName("codigoUnidadAlojamiento") val unitCode: String? = "",
    @SerializedName("descUnidadAlojamiento") val unitDescription: String? = "",
    @SerializedName("idTipoUnidAloj") val unitTypeId: Int? = 0,
    @SerializedName("idUnidadAlojamiento") val unitId: Int? = 0,
    @SerializedName("nombreUnidadAlojamiento") val unitName: String? = ""
) : java.io.Serializable {
    /**
     * Prints the wire key names rather than the Kotlin names, so logged output matches the JSON.
     */
    override fun toString(): String =
        "UnidadAlojamiento(capacidadAdicional=$capacityAdditional, capacidadAdultos=$capacityAdults, " +
                "capacidadInfantes=$capacityInfants, capacidadNinios=$capacityChildren, " +
                "codigoUnidadAlojamiento=$unitCode, descUnidadAlojamiento=$unitDescription, " +
                "idTipoUnidAloj=$unitTypeId, idUnidadAlojamiento=$unitId, nombreUnidadAlojamiento=$unitName)"
}
