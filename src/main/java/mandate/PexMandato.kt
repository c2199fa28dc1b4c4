/*
 * Gson model of a bank mandate reply: SerializedName maps the capitalized JSON keys to these
 * mutable fields, and toString prints all seven values, including the error code and message.
 */
package mandate

import com.google.gson.annotations.SerializedName

data class PexMandato(
    @SerializedName("Banco") var banco: String,
    @SerializedName("CodBanco") var codBanco: Int,
    @SerializedName("CodigoError") var codigoError: Int,
    @SerializedName("TipoCuenta") var tipoCuenta: String,
    @SerializedName("NumeroCuenta") var numeroCuenta: Long,
    @SerializedName("Cuenta") var cuenta: String,
    @SerializedName("MensajeError") var mensajeError: String
) {
    override fun toString(): String {
        return "PexMandato(banco=$banco, codBanco=$codBanco, codigoError=$codigoError, tipoCuenta=$tipoCuenta, numeroCuenta=$numeroCuenta, cuenta=$cuenta, mensajeError=$mensajeError)"
    }
}
