package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * A null list here is distinct from an empty one.
 */
@Keep
data class DocumentosMot83 constructor(
    @c_2("otros")
    val otros: List<OtrosMot83>?= null,
    @c_2("dinamicos")
    val dinamicos: List<DinamicosMot83>?= null)
