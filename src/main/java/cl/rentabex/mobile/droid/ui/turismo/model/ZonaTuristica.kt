package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A zone of the centres list (NORTE, CENTRO, SUR) with its centres.
 */
@Keep
data class ZonaTuristica(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("codigo") val codigo: String? = null,
    @SerializedName("nombre") val nombre: String? = null,
    @SerializedName("centros") val centros: List<CentroTuristico>? = null
)
