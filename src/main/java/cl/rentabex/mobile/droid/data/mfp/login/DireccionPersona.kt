/*
 * Gson maps calle, region, ciudad and comuna from JSON; only calle is var, so it alone can be
 * reassigned after parsing.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import cl.rentabex.mobile.droid.data.mfp.varios.Ciudad
import cl.rentabex.mobile.droid.data.mfp.varios.Comuna

import com.google.gson.annotations.SerializedName

@Keep
data class DireccionPersona(
    @SerializedName("calle")
    var calle: String,

    @SerializedName("region")
    val region: Region,

    @SerializedName("ciudad")
    val ciudad: Ciudad,

    @SerializedName("comuna")
    val comuna: Comuna
)
