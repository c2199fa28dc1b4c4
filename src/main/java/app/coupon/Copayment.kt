/*
 * Holds one coupon entry as Gson binds it from JSON, with each of the ten fields kept as a String,
 * including montoCupon and fechaGeneracionCupon. The @SerializedName keys, not the Kotlin property
 * names, must match the payload.
 */
package app.coupon

import com.google.gson.annotations.SerializedName

data class Copayment(
    @SerializedName("tipo") val tipo: String,
    @SerializedName("tipoArchivo") val tipoArchivo: String,
    @SerializedName("nombreCarga") val nombreCarga: String,
    @SerializedName("fechaGeneracionCupon") val fechaGeneracionCupon: String,
    @SerializedName("montoCupon") val montoCupon: String,
    @SerializedName("codigoCupon") val codigoCupon: String,
    @SerializedName("urlGiftcard") val urlGiftcard: String,
    @SerializedName("comoAcceder") val comoAcceder: String,
    @SerializedName("condiciones") val condiciones: String,
    @SerializedName("logoComercio") val logoComercio: String
) {
    /**
     * Replaces the generated data-class text with the label Copago and lists all ten fields by
     * hand, so a field added to the class must also be added here.
     */
    override fun toString(): String =
        "Copago(tipo=$tipo, tipoArchivo=$tipoArchivo, nombreCarga=$nombreCarga, fechaGeneracionCupon=$fechaGeneracionCupon, montoCupon=$montoCupon, codigoCupon=$codigoCupon, urlGiftcard=$urlGiftcard, comoAcceder=$comoAcceder, condiciones=$condiciones, logoComercio=$logoComercio)"
}
