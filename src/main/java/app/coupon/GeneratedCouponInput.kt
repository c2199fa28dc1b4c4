/*
 * Data holder for a generated coupon with an Int montoCupon and a nested TermsOfUse. It has no
 * @SerializedName keys, so any Gson mapping would use the property names as written.
 */
package app.coupon

data class GeneratedCouponInput (
    val montoCupon: Int,
    val sitioWeb: String,
    val condicionesDeUso: TermsOfUse,
    val estadoCupon: String,
    val fechaCuponGenerado: String,
    val codigoCupon: String,
    val nombreComercio: String,
    val nombreCarga: String,
    val imagen: String,
    val origen: String

) {
    override fun toString(): String {
        // condicionesDeUso is printed through TermsOfUse.toString, which nests
        // CondicionesDeUso(...) text inside this output.
        return "DatosEntradaCuponGenerado(montoCupon=$montoCupon, sitioWeb=$sitioWeb, condicionesDeUso=$condicionesDeUso, estadoCupon=$estadoCupon, fechaCuponGenerado=$fechaCuponGenerado, codigoCupon=$codigoCupon, nombreComercio=$nombreComercio, nombreCarga=$nombreCarga, imagen=$imagen, origen=$origen)"
    }
}
