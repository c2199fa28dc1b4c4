/*
 * Holds mutable landline, mobile and email strings, serialized by Gson under matching JSON keys.
 */
package model

import com.google.gson.annotations.SerializedName

data class MediosDeContacto(
    @SerializedName("TelefonoFijo") var TelefonoFijo: String,
    @SerializedName("TelefonoMovil") var TelefonoMovil: String,
    @SerializedName("Email") var Email: String
)
