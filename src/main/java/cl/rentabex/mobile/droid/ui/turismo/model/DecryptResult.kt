package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

/**
 * The property value is tagged "inProcess", not "value", and defaults to null.
 */
@Keep
data class DecryptResult(
    @c_2("inProcess") val value: String? = null
)
