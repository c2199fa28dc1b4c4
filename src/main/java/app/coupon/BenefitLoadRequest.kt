/*
 * Gson payload holding an integer rut and idCampana under the JSON keys named in @SerializedName.
 */
package app.coupon

import com.google.gson.annotations.SerializedName

data class BenefitLoadRequest (

    @SerializedName("rut") val rut : Int,
    @SerializedName("idCampana") val idCampana : Int
) {
    override fun toString(): String {
        return "BeneficioCargasRequest(rut=$rut, idCampana=$idCampana)"
    }
}
