package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import ed.c_2

/**
 * Immutable vals; the RUT is a nested number-plus-check-digit object.
 */
@Keep
data class PersonaAuth(
    @c_2("RUTDePersona")
    val RUTDePersona: RUTDePersona,
    @c_2("Password")
    val Password: String
)
