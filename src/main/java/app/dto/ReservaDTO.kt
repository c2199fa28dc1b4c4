/*
 * Carries one reservation id, read and written by Gson under the key idRsv.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ReservaDTO(

    @SerializedName("idRsv")
    var idRsv: Int? = 0
)
