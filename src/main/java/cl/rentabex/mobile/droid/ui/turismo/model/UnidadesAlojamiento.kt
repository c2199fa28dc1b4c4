package cl.rentabex.mobile.droid.ui.turismo.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A lodging unit of a centre in the availability answer, with its price for each quantity the
 * member may select. imagen is filled in on the screen from the centre's own unit images.
 */
@Keep
data class UnidadesAlojamiento(
    @SerializedName("idUnidadAlojamiento") var idUnidadAlojamiento: Int,
    @SerializedName("codigoUnidadAlojamiento") var codigoUnidadAlojamiento: String,
    @SerializedName("nombre") var nombre: String,
    @SerializedName("descripcion") var descripcion: String,
    @SerializedName("tipo") var tipo: String,
    @SerializedName("capacidad") var capacidad: Int,
    @SerializedName("imagen") var imagen: String?,
    @SerializedName("seleccionHabitaciones") var seleccionHabitaciones: List<SeleccionHabitaciones>
)
