/*
 * A catalogue account type deserialised by Gson, with alias getters for callers.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One bank account type of the catalogue. Spinners show it through toString, so it reads as its
 * label.
 */
@Keep
data class TipoCuentaBancaria(
    @SerializedName("codigo") val codigo: String,
    @SerializedName("descripcion") val label: String
) {
    /**
     * All three aliases read the two stored fields; name and description both give the label.
     */
    val name: String get() = label
    val code: String get() = codigo
    val description: String get() = label

    override fun toString(): String = label
}
