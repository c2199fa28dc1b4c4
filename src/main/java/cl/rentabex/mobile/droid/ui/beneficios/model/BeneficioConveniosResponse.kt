package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import json.JsonField

/**
 * result is nullable, so callers must handle a missing list.
 */
@Keep
data class BeneficioConveniosResponse (
    @JsonField("status") val status:String,
    @JsonField("result") var result:List<Result>?
)
