/*
 * A catalogue bank deserialised by Gson, with an alias getter and a display helper.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One bank of the homologated banks catalogue ({codigo, nombre, descripcion}). Callers read its
 * code as codigo or as id; a placeholder row also passes a code as text, which nothing reads.
 * Spinners show it through toString, so it reads as its name.
 */
@Keep
data class BancoHomologado(
    @SerializedName("codigo") val codigo: Int,
    @SerializedName("nombre") val name: String,
    @Transient private val code: String? = null,
    @SerializedName("descripcion") val descripcion: String
) {
    /**
     * An alias over codigo that stores nothing of its own.
     */
    val id: Int get() = codigo

    /**
     * Adapters that show items through toString, like ArrayAdapter, display the bank's name.
     */
    override fun toString(): String = name
}
