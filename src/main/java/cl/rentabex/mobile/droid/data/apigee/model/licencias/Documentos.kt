/*
 * Groups documents from JSON into otros and dinamicos lists, each null when its key is missing.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Documentos (
    @SerializedName("otros"     ) val otros     : List<Otros>?     = null,
    @SerializedName("dinamicos" ) val dinamicos : List<Dinamicos>? = null
)
