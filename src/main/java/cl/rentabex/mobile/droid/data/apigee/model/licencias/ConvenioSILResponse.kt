/*
 * Gson-parsed answer wrapping one TieneConvenioSIL value, left null when its JSON key is absent.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConvenioSILResponse (
    @SerializedName("tieneConvenioSIL"    ) val tieneConvenioSIL : TieneConvenioSIL? = null
)
