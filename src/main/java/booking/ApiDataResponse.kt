package booking

import app.booking.Status
import com.google.gson.annotations.SerializedName

/**
 * Answer to a booking withdrawal.
 */
data class ApiDataResponse(
    @SerializedName("status")
    val status: Status? = null
)
