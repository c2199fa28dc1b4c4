/*
 * Holds one row of amounts that Gson maps from JSON, most of them mutable Long properties. clone
 * returns a new instance with the same values, so setting the copy's var properties leaves the
 * original unchanged.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Detalle(

    @SerializedName("periodo")
    var periodo: String,

    @SerializedName("remuneracion")
    var remuneracion: Long,

    @SerializedName("otrasRemuneraciones")
    var otrasRemuneraciones: Long,

    @SerializedName("rentaTrabajadorIndependiente")
    var rentaTrabajadorIndependiente: Long,

    @SerializedName("subsidios")
    var subsidios: Long,

    @SerializedName("pensiones")
    var pensiones: Long,

    @SerializedName("diasTrabajados")
    val diasTrabajados: Int,

    @SerializedName("estadoRenta")
    val estadoRenta: String? = null,

    @SerializedName("rentasEmpleador")
    var rentasEmpleador: Long,

    @SerializedName("rentasIndependiente")
    var rentasIndependiente: Long,

    @SerializedName("rentasOtro")
    var rentasOtro: Long,

    @SerializedName("rentasPension")
    var rentasPension: Long,

    @SerializedName("rentasSubsidio")
    var rentasSubsidio: Long,

    @SerializedName("rutEmpleador")
    val rutEmpleador: String? = null,

    @SerializedName("total")
    var total: Long

) : Cloneable {

    /**
     * Makes Cloneable's protected clone public and builds the copy through the primary constructor
     * rather than Object.clone.
     */
    public override fun clone(): Detalle {
        // The arguments are positional, all fifteen in declaration order, so a field that is added
        // or reordered must be mirrored here. Every value is a String, Long or Int, so the copy
        // shares nothing mutable with the original.
        return Detalle(
            periodo, remuneracion, otrasRemuneraciones, rentaTrabajadorIndependiente,
            subsidios, pensiones, diasTrabajados, estadoRenta, rentasEmpleador, rentasIndependiente,
            rentasOtro, rentasPension, rentasSubsidio, rutEmpleador, total
        )
    }
}
