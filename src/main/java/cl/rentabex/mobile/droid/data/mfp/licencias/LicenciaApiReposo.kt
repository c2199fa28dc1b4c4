package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import ed.c_2

/**
 * duracion is stored as given, not derived from or checked against the two dates.
 */
@Keep
data class LicenciaApiReposo(
    @c_2("duracion") val duracion: Int,
    @c_2("fechaDeInicio") val fechaDeInicio: String,
    @c_2("fechaDeTermino") val fechaDeTermino: String
)
