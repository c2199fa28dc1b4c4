package cl.rentabex.mobile.droid.data.mfp.sucursal

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CoordenadasApiGee(
    @SerializedName("longitud") val _longitud: String,
    @SerializedName("lalitud") val _latitud: String
) {
    // Deserialization may leave the raw values null, hence the safe calls
    fun getLongitud(): Double = _longitud?.trim()?.replace("\"", "")?.replace(",", ".")?.toDouble() ?: .0
    /**
     * Same cleanup as longitude, so " \"-33,45\" " gives -33.45. Null gives 0.0, but text that is
     * still not a number throws.
     */
    fun getLatitud(): Double = _latitud?.trim()?.replace("\"", "")?.replace(",", ".")?.toDouble() ?: .0
}
