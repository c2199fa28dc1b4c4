package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Every field is nullable and defaults to null, so check each before use.
 */
@Keep
data class CentroEducacional(
    @c_2("description")
    val description: String? = null,
    @c_2("docs")
    val docs: String? = null,
    @c_2("ok")
    val ok: Boolean? = null,
    @c_2("result")
    val result: Convenios? = null
)
