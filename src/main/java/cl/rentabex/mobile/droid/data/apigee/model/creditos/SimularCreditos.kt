/*
 * Holds the parsed reply of a credit simulation: an outer envelope with an ok flag, description
 * and docs text, wrapping a Result with the simulated loan's amounts, rates, fees and installment
 * values. Gson fills both classes by reflection, matching each field to the JSON key named in its
 * @SerializedName.
 */
package cl.rentabex.mobile.droid.data.apigee.model.creditos

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SimularCreditos(
    @SerializedName("ok")
    val ok : Boolean,
    @SerializedName("description")
    val description : String,
    @SerializedName("docs")
    val docs : String,
    @SerializedName("result")
    val result : Result
){
    /**
     * Amounts are read into Int fields, while rates and carga_anual_equivalente are Double, so a
     * fractional amount in the JSON makes Gson fail the parse.
     */
    @Keep
    data class Result(
        @SerializedName("fecha_vencimiento_primera_cuota")
        val fecha_vencimiento_primera_cuota : String,
        @SerializedName("costo_total_credito")
        val costo_total_credito : Int,
        @SerializedName("carga_anual_equivalente")
        val carga_anual_equivalente : Double,
        @SerializedName("numero_cuotas")
        val numero_cuotas : Int,
        @SerializedName("monto_solicitado")
        val monto_solicitado : Int,
        @SerializedName("tasa_interes_mensual")
        val tasa_interes_mensual : Double,
        @SerializedName("tasa_interes_anual")
        val tasa_interes_anual : Double,
        @SerializedName("impuestos_timbres_estampillas")
        val impuestos_timbres_estampillas : Int,
        @SerializedName("gastos_notariales")
        val gastos_notariales : Int,
        @SerializedName("valor_cuota_sin_seguro_desgravamen")
        val valor_cuota_sin_seguro_desgravamen : Int,
        @SerializedName("cuota_mensual_seguro_cesantia")
        val cuota_mensual_seguro_cesantia : Int,
        @SerializedName("cuota_mensual_seguro_desgravamen_invalidez")
        val cuota_mensual_seguro_desgravamen_invalidez : Int,
        @SerializedName("valor_cuota_con_seguros")
        val valor_cuota_con_seguros : Int
    )
}
