/*
 * Carries a mail send request whose string fields Gson writes under JSON keys matching their
 * Kotlin names.
 */
package cl.rentabex.mobile.droid.ui.beneficios.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EnviomailRequest (
    @SerializedName("system") var system : String,
    @SerializedName("from") var from : String,
    @SerializedName("to") var to : String,
    @SerializedName("cc") var cc : String,
    @SerializedName("typeMessage") var typeMessage : String,
    @SerializedName("message") var message : String
)
