package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * A plain class, not data, so equality is by identity and there is no copy().
 */
@Keep
class DocumentMot83Request(
    @c_2("json")
    val json: JsonRequestMot83? = null
)
