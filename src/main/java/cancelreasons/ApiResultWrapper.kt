package cancelreasons

import app.motivo.MotivoDesistir
import com.google.gson.annotations.SerializedName

/**
 * The withdrawal reasons answer ("Datos/Motivos/Desistimiento/Obtener").
 */
data class ApiResultWrapper(
    @SerializedName("motivos")
    val motivos: List<MotivoDesistir> = emptyList()
)
