package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import ed.c_2

/**
 * The property is named value but tagged "valueParam"; renaming either one leaves the other as is.
 */
@Keep
data class Decrypt(
    @c_2("valueParam") val value: String? = null
)
