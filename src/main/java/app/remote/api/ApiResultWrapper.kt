package app.remote.api

import androidx.annotation.Keep
import app.motivo.MotivoDesistir
import com.google.gson.annotations.SerializedName

/** The reasons a member can give for withdrawing a booking. */
@Keep
data class ApiResultWrapper(
    @SerializedName("motivos") val motivos: List<MotivoDesistir>
)
