package app.portability.dto

import com.google.gson.annotations.SerializedName

/**
 * Reply to the offer request: data is the offer document, Base64-encoded, or null when there is
 * none.
 */
data class OfferData(
    @SerializedName("data")
    val data: String?
)
