/*
 * Holds one inbox message parsed by Gson, with each property bound to the JSON key named in its
 * annotation.
 */
package cl.rentabex.mobile.droid.data.mfp.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only leido is a var, so a message can be marked read in place; every other field stays fixed
 * after parsing.
 */
@Keep
data class InboxM(@SerializedName("id") val id: String,
                @SerializedName("titulo") val titulo: String,
                @SerializedName("action") val action: String,
                @SerializedName("action_value") val action_value: String,
                @SerializedName("rut_usuario") val rut_usuario: String,
                @SerializedName("mensaje") val mensaje: String,
                @SerializedName("push") val push: Boolean,
                @SerializedName("codigo") val codigo: String,
                @SerializedName("created_at") val created_at: String,
                @SerializedName("leido") var leido: Boolean
)
