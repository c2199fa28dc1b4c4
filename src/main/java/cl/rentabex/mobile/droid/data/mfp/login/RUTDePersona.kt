package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import ed.c_2

/**
 * Both parts are Strings; nothing here checks the digit against the number.
 */
@Keep
data class RUTDePersona(
    @c_2("Numero")
    val Numero: String,
    @c_2("DigitoVerificador")
    val DigitoVerificador: String
)
