/*
 * Holds one instalment as read from JSON by Gson, each field bound to its key by @SerializedName.
 * Only the status text and the amount can be read from outside, both directly and through the
 * English-named getters. All other fields are private and are used only by the data class's
 * equals, hashCode, toString and copy.
 */
package app.booking

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists as well. The nullable fields
 * keep a JSON null as null.
 */
data class Cuota (

        @SerializedName("ccComprobante")
        private val ccComprobante: Int? = 0,

        @SerializedName("ccPeriodo")
        private val ccPeriodo: Int? = 0,

        @SerializedName("ccRegion")
        private val ccRegion: String? = "",

        @SerializedName("ccSucursal")
        private val ccSucursal: String? = "",

        @SerializedName("ccTipoDoc")
        private val ccTipoDoc: Int? = 0,

        @SerializedName("estadoCuota")
        private val estadoCuota: Int? = 0,

        @SerializedName("estadoCuotaGlosa")
        val estadoCuotaGlosa: String? = "",

        @SerializedName("estadoRecepcionPago")
        private val estadoRecepcionPago: String? = "",

        @SerializedName("fechaPago")
        private val fechaPago: String? = "",

        @SerializedName("fechaVencimiento")
        private val fechaVencimiento: String? = "",

        @SerializedName("idConvenio")
        private val idConvenio: Int? = 0,

        @SerializedName("idCuota")
        private val idCuota: Int? = 0,

        @SerializedName("idTrxCCLA")
        private val idTrxCCLA: Int? = 0,

        @SerializedName("montoCuota")
        val montoCuota: Int = 0,

        @SerializedName("montoCuotaPagado")
        private val montoCuotaPagado: Int? = 0,

        @SerializedName("montoPago")
        private val montoPago: Int? = 0,

        @SerializedName("nombreConvenio")
        private val nombreConvenio: String? = "",

        @SerializedName("numeroBoleta")
        private val numeroBoleta: Int? = 0,

        @SerializedName("origenPago")
        private val origenPago: String? = "",

        @SerializedName("pagoRendido")
        private val pagoRendido: Int? = 0,

        @SerializedName("pagoReversado")
        private val pagoReversado: Int? = 0,

        @SerializedName("pagoReversadoRendido")
        private val pagoReversadoRendido: Int? = 0
) : java.io.Serializable {
    // The names the installments list reads.
    val quotaStatusText: String? get() = estadoCuotaGlosa
    // montoCuota is declared Int, not Int?, so callers can use quotaAmount without a null check.
    // Its default is 0.
    val quotaAmount: Int get() = montoCuota
}

/**
 * An instalment of a booking, under the name Booking uses.
 */
typealias Installment = Cuota
