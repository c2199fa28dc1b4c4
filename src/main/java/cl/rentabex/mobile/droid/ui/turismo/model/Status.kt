/*
 * Gson-mapped status record made of an Int codigo and a message.
 */
package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The mensaje property is filled from the JSON key "status", not from "mensaje".
 */
@Keep
data class Status(
    @SerializedName("codigo")
    var codigo : Int,
    @SerializedName("status")
    var mensaje: String
)
