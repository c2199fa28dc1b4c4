package app.booking

import ed.c_2

/**
 * Every field is nullable and has a default, so the class can be built with no arguments, but
 * readers must still handle null on each field.
 */
data class Withdrawal(
    @c_2("apellidoUsrDesist")
    val userSurname: String? = "",
    @c_2("fechaDesistimiento")
    val date: String? = "",
    @c_2("idBanco")
    val bankId: Int? = 0,
    @c_2("idFormaDev")
    val refundMethodId: Int? = 0,
    @c_2("idMotivo")
    val reasonId: Int? = 0,
    @c_2("idSourceDesist")
    val sourceId: String? = "",
    @c_2("idTipoCuenta")
    val accountTypeId: Int? = 0,
    @c_2("idUsrDesist")
    val userId: Int? = 0,
    @c_2("montoDev")
    val refundAmount: Int? = 0,
    @c_2("montoRet")
    val retainedAmount: Int? = 0,
    @c_2("motivo")
    val reason: String? = "",
    @c_2("nombreSourceDesist")
    val sourceName: String? = "",
    @c_2("nombreUsrDesist")
    val userName: String? = "",
    @c_2("numeroCuenta")
    val accountNumber: Int? = 0,
    @c_2("porcDev")
    val refundPercent: Int? = 0
)
