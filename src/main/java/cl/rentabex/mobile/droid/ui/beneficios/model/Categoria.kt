/*
 * Describes a category as an id and a name, both read as strings by Gson.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Being Serializable lets instances be stored in an Intent or Bundle.
 */
@Keep
data class Categoria (
    @SerializedName("id")     val id: String,
    @SerializedName("nombre") val nombre: String
) : java.io.Serializable
