package cl.rentabex.mobile.droid.data.mfp.micuenta.service

import androidx.annotation.Keep
import ed.c_2

@Keep
data class TipoDeCuentaBancaria(
    @c_2("codigo") val codigo: String,
    @c_2("descripcion") val descripcion: String
)
