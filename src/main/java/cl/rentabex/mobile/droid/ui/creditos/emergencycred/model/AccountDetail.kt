/*
 * Holds one account's fields as Gson reads them from JSON, each property bound to its serialized
 * key rather than its Kotlin name.
 */
package cl.rentabex.mobile.droid.ui.creditos.emergencycred.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountDetail(
    @SerializedName("TipoDeCuenta")
    val tipoCuenta: String,
    @SerializedName("EstadoDeCuenta")
    val estadoCuenta: String,
    @SerializedName("CodigoDeCuenta")
    val codigoCuenta: String,
    @SerializedName("SALDIS_P")
    val montoDisponible: Long,
    @SerializedName("SALPROV_P")
    val saldoProvisorio: Int,
    @SerializedName("CTA_SALRET_P")
    val depositoRetencion: Int,
    @SerializedName("Region")
    val region: String,
    @SerializedName("CodigoDeSucursal")
    val codigoSucursal: String,
    @SerializedName("NumeroDeFolio")
    val numeroDeFolio: Int,
    @SerializedName("DigitoDeFolio")
    val digitoFolio: String
)
