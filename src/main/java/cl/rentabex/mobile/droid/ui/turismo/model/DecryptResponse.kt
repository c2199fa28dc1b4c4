package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

/**
 * result defaults to null, so callers must check it before reading its value.
 */
@Keep
data class DecryptResponse(
    @c_2("result") val result: DecryptResult? = null
)
