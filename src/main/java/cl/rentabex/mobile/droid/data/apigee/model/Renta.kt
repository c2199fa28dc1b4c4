/*
 * Holds one income record read from JSON, each property bound to its key through SerializedName;
 * @Keep stops shrinking from renaming the fields those bindings need.
 */
package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only rentasEmpleador and total are Double; the other amounts are Int.
 */
@Keep
data class Renta(

    @SerializedName("diasTrabajados")
    val diasTrabajados: Int,
    @SerializedName("estadoRenta")
    val estadoRenta: String,
    @SerializedName("periodo")
    val periodo: Int,
    @SerializedName("rentasEmpleador")
    val rentasEmpleador: Double,
    @SerializedName("rentasIndependiente")
    val rentasIndependiente: Int,
    @SerializedName("rentasOtro")
    val rentasOtro: Int,
    @SerializedName("rentasPension")
    val rentasPension: Int,
    @SerializedName("rentasSubsidio")
    val rentasSubsidio: Int,
    @SerializedName("rutEmpleador")
    val rutEmpleador: Int,
    @SerializedName("total")
    val total: Double
)
