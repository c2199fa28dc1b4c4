/*
 * Holds one centre as read from JSON by Gson, each field bound to its key by @SerializedName. Most
 * fields stay private, and three getters expose the id, name and address under English names.
 * Being Serializable, the whole object can be passed between components.
 */
package app.booking

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A JSON key sent
 * as null still leaves its field null, so the getters can return null.
 */
data class Centro(
        @SerializedName("centroCaja")
        private val centroCaja: Int? = 0,

        @SerializedName("descripcionCentro")
        private val descripcionCentro: String? = "",

        @SerializedName("direccionCentro")
        val direccionCentro: String? = "",

        @SerializedName("fotoCentro")
        private val fotoCentro: String? = "",

        @SerializedName("idCentro")
        val idCentro: Int? = 0,

        @SerializedName("mailCentro")
        private val mailCentro: String? = "",

        @SerializedName("nombreCentro")
        val nombreCentro: String? = "",

        @SerializedName("telefono1Centro")
        private val telefono1Centro: String? = "",

        @SerializedName("telefono2Centro")
        private val telefono2Centro: String? = "",

        @SerializedName("urlCentro")
        private val urlCentro: String? = ""
) : java.io.Serializable {
    // The names the booking screens read.
    val centerId: Int? get() = idCentro
    val name: String? get() = nombreCentro
    val address: String? get() = direccionCentro
}

/**
 * The centre of a booking, under the name Booking uses.
 */
typealias Center = Centro
