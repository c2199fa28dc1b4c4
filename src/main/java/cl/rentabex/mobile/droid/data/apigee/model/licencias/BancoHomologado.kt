package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One bank of the homologated banks catalogue ({codigo, nombre, descripcion}). Callers read the
 * bank's code as id (a number) or as codigo (text); a placeholder row passes its code as text.
 * Spinners show it through toString, so it reads as its name.
 */
@Keep
data class BancoHomologado(
    @SerializedName("codigo") val id: Int,
    @SerializedName("nombre") val name: String,
    @Transient private val code: String? = null,
    @SerializedName("descripcion") val descripcion: String
) {
    val codigo: String get() = code ?: id.toString()

    override fun toString(): String = name
}
