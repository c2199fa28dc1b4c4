/*
 * Maps JSON keys containing a degree sign to the nLicencia and nFolio properties, both null when
 * absent.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Folio (
    @SerializedName("N°Licencia"  ) val nLicencia   : String? = null,
    @SerializedName("N°Folio"     ) val nFolio      : String? = null
)
