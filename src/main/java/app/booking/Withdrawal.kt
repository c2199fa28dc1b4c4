/*
 * Holds one withdrawal entry as Gson reads it, with each field bound by SerializedName to its JSON
 * key; Booking keeps these in its withdrawals list. Every field is nullable with a default, so
 * Kotlin also emits a no-argument constructor. The class is Serializable, so a Booking that
 * contains it can be serialized too.
 */
package app.booking

import com.google.gson.annotations.SerializedName

data class Withdrawal(
    @SerializedName("apellidoUsrDesist")
    val userSurname: String? = "",
    @SerializedName("fechaDesistimiento")
    val date: String? = "",
    @SerializedName("idBanco")
    val bankId: Int? = 0,
    @SerializedName("idFormaDev")
    val refundMethodId: Int? = 0,
    @SerializedName("idMotivo")
    val reasonId: Int? = 0,
    @SerializedName("idSourceDesist")
    val sourceId: String? = "",
    @SerializedName("idTipoCuenta")
    val accountTypeId: Int? = 0,
    @SerializedName("idUsrDesist")
    val userId: Int? = 0,
    @SerializedName("montoDev")
    val refundAmount: Int? = 0,
    @SerializedName("montoRet")
    val retainedAmount: Int? = 0,
    @SerializedName("motivo")
    val reason: String? = "",
    @SerializedName("nombreSourceDesist")
    val sourceName: String? = "",
    @SerializedName("nombreUsrDesist")
    val userName: String? = "",
    @SerializedName("numeroCuenta")
    val accountNumber: Int? = 0,
    @SerializedName("porcDev")
    val refundPercent: Int? = 0
) : java.io.Serializable
