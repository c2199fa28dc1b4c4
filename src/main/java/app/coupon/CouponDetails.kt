/*
 * Gson model of coupon details made of six String fields, each bound to the JSON key in its
 * @SerializedName.
 */
package app.coupon

import com.google.gson.annotations.SerializedName

data class CouponDetails(
    @SerializedName("fechaEnvioCupon") val fechaEnvioCupon: String,
    @SerializedName("descuentoCupon") val descuentoCupon: String,
    @SerializedName("codigoCupon") val codigoCupon: String,
    @SerializedName("comoAcceder") val comoAcceder: String,
    @SerializedName("condiciones") val condiciones: String,
    @SerializedName("logoComercio") val logoComercio: String


) {
    override fun toString(): String {
        // Prints the label Cupones instead of the class name and lists the fields by hand, so a
        // new field must be added here as well.
        return "Cupones(fechaEnvioCupon=$fechaEnvioCupon, descuentoCupon=$descuentoCupon, codigoCupon=$codigoCupon, " +
                "comoAcceder=$comoAcceder, condiciones=$condiciones, logoComercio=$logoComercio)"
    }
}
