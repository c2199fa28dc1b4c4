/*
 * Same envelope shape as ListaCargas, except "result" holds a single Cargas object rather than a
 * list; all properties default to null.
 */
package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ObjetoCarga(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("docs")
    val docs: String? = null,
    @SerializedName("ok")
    val ok: Boolean? = null,
    @SerializedName("result")
    val result: Cargas? = null
)
