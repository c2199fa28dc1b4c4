/*
 * Holds a single convenio flag, read by Gson from a JSON boolean.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Result(@SerializedName("convenio") val convenio: Boolean)
