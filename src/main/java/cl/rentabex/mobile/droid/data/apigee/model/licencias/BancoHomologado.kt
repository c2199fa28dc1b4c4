package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One bank of the homologated banks catalogue. Spinners show it through toString, so it reads as
 * its name.
 */
@Keep
data class BancoHomologado(
    @SerializedName("id") val id: Int,
    @SerializedName("nombre") val name: String,
    @SerializedName("codigo") val codigo: String,
    @SerializedName("descripcion") val descripcion: String
) {
    override fun toString(): String = name
}
