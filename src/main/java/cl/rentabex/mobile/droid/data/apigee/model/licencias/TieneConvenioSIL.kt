/*
 * Holds the tieneConvenio flag from JSON. Null means the key was absent, not false.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TieneConvenioSIL(
    @SerializedName("tieneConvenio")
    val tieneConvenio: Boolean? = null
)
