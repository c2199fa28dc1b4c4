package cl.rentabex.mobile.droid.ui.creditos.savingcredit.model

import androidx.annotation.Keep
import ed.c_2

@Keep
data class OrderDetail(
    @c_2("CodigoDeCuentaAhorro")
    val codigoCuenta: String,
    @c_2("FechaSolicitud")
    val fechaSolicitud: String
)
