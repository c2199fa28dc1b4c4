/*
 * Holds a code and message bound by Gson to the codigo and mensaje keys.
 */
package app.booking

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("codigo") val code: Int? = 0,
    @SerializedName("mensaje") val message: String? = ""
) {
    override fun toString(): String = "Status(codigo=$code, mensaje=$message)"
}
