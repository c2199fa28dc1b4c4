package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * ok is Boolean?, so null is a third state besides true and false.
 */
@Keep
data class EmpresaAfiliadoResponse constructor(
    @c_2("description")
    val description: String? = null,
    @c_2("docs")
    val docs: String? = null,
    @c_2("ok")
    val ok: Boolean? = null,
    @c_2("result")
    val result: List<Detail>? = null
)
