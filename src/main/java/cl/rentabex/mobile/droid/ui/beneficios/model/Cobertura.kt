/*
 * Pairs a region id with a name, both read from JSON strings by Gson.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Its properties are read-only, and Serializable allows passing it between screens.
 */
@Keep
data class Cobertura(
    @SerializedName("idregion") val idregion: String,
    @SerializedName("nombre")   val nombre: String
) : java.io.Serializable
