package app.request

import com.google.gson.annotations.SerializedName

/**
 * Reply to a booking withdrawal.
 */
data class ApiDataResponse(
    @SerializedName("ok")
    val ok: Boolean?,
    @SerializedName("description")
    val description: String?
)
