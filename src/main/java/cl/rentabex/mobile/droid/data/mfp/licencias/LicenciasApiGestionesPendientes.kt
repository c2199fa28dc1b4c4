/*
 * One pending step listed in a licence detail, parsed by Gson.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only glosa may be null, and only codigo can be reassigned after parsing.
 */
@Keep
data class LicenciasApiGestionesPendientes(
    @SerializedName("tipoDeMensaje") val tipoDeMensaje: String,
    @SerializedName("codigo") var codigo: String,
    @SerializedName("descripcion") val descripcion: String,
    @SerializedName("glosa") val glosa: String?
)
