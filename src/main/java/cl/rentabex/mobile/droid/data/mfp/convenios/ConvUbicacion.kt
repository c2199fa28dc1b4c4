/*
 * Gson model pairing a distance with the ConveniosPorUbicacion found at that location.
 */
package cl.rentabex.mobile.droid.data.mfp.convenios

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * distance is a var, so it can be updated after parsing. Java serialization of this object only
 * succeeds if ConveniosPorUbicacion is Serializable too.
 */
@Keep
data class ConvUbicacion(
    @SerializedName("distance") var distance: Double,
    @SerializedName("convenios") val convenios: ConveniosPorUbicacion
) : java.io.Serializable
