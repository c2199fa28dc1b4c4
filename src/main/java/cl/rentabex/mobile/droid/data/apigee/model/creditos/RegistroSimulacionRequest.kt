/*
 * Holds one flat record of identity, contact and monetary fields, which Gson writes to JSON under
 * the key given in each SerializedName annotation rather than under the Kotlin property name.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegistroSimulacionRequest(
    @SerializedName("IdSimulacion")
    val idSimulacion: Int,
    @SerializedName("RutAfiliado")
    val rutAfiliado: Int,
    @SerializedName("DV")
    val dV: String,
    @SerializedName("Celular")
    val celular: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("tipoAfiliacion")
    val tipoAfiliacion: String,
    @SerializedName("PreAprobado")
    val preAprobado: String,
    @SerializedName("CodigoProducto")
    val codigoProducto: String,
    @SerializedName("MontoFinanciado")
    val montoFinanciado: Int,
    @SerializedName("GastosNotarial")
    val gastosNotarial: Int,
    @SerializedName("Impuesto")
    val impuesto: Int,
    @SerializedName("MontoDeProyeccionCuota")
    val montoDeProyeccionCuota: Int,
    @SerializedName("MontoDeProyeccionCredito")
    val montoDeProyeccionCredito: Int,
    @SerializedName("MontoCuota")
    val montoCuota: Int,
    @SerializedName("MontoSeguroInvalidez")
    val montoSeguroInvalidez: Int,
    @SerializedName("MontoSeguroCesantia")
    val montoSeguroCesantia: Int,
    @SerializedName("MontoSeguroDesgravamen")
    val montoSeguroDesgravamen: Int,
    @SerializedName("FechaDeVencimiento")
    val fechaDeVencimiento: String,
    @SerializedName("TasaDeInteres")
    val tasaDeInteres: String,
    @SerializedName("FechaHoraCreacion")
    val fechaHoraCreacion: String,
    @SerializedName("Canal")
    val canal: String,
)
