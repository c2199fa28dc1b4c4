/*
 * Groups two document lists under the keys "otros" and "dinamicos"; either list may be null.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DocumentosMot83 constructor(
    @SerializedName("otros")
    val otros: List<OtrosMot83>?= null,
    @SerializedName("dinamicos")
    val dinamicos: List<DinamicosMot83>?= null)
