/*
 * Holds an account holder's bank details mapped to JSON keys, with every field optional and null
 * by default.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The key TitularCuenta starts with a capital letter, unlike the other keys, and must match the
 * JSON exactly.
 */
@Keep
data class Bancario(
    @SerializedName("TitularCuenta")
    val titularCuenta: String? = null,
    @SerializedName("bancoTitular")
    val bancoTitular: String? = null,
    @SerializedName("tipoCuentaTitular")
    val tipoCuentaTitular: String? = null,
    @SerializedName("numeroCuentaTitular")
    val numeroCuentaTitular: String? = null,
    @SerializedName("emailTitularCuenta")
    val emailTitularCuenta: String? = null
)
