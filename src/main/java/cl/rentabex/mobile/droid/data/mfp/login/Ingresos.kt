/*
 * Income figures rentaLiquida and otrosIngresos, each held as a non-null Int.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * A JSON number beyond the Int range makes Gson fail the whole parse.
 */
@Keep
data class Ingresos(
    @SerializedName("rentaLiquida")
    val rentaLiquida: Int,
    @SerializedName("otrosIngresos")
    val otrosIngresos: Int
)
