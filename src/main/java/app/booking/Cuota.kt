package app.booking

import ed.c_2

/**
 * Each annotation key matches its property name. Only estadoCuotaGlosa and montoCuota are readable
 * outside this class. montoCuota alone is a non-null Int, so callers can add or compare amounts
 * without null checks, and it reads 0 when the value is absent. Every other field is nullable,
 * even though its default is 0 or an empty string.
 */
data class Cuota (

        @c_2("ccComprobante")
        private val ccComprobante: Int? = 0,

        @c_2("ccPeriodo")
        private val ccPeriodo: Int? = 0,

        @c_2("ccRegion")
        private val ccRegion: String? = "",

        @c_2("ccSucursal")
        private val ccSucursal: String? = "",

        @c_2("ccTipoDoc")
        private val ccTipoDoc: Int? = 0,

        @c_2("estadoCuota")
        private val estadoCuota: Int? = 0,

        @c_2("estadoCuotaGlosa")
        val estadoCuotaGlosa: String? = "",

        @c_2("estadoRecepcionPago")
        private val estadoRecepcionPago: String? = "",

        @c_2("fechaPago")
        private val fechaPago: String? = "",

        @c_2("fechaVencimiento")
        private val fechaVencimiento: String? = "",

        @c_2("idConvenio")
        private val idConvenio: Int? = 0,

        @c_2("idCuota")
        private val idCuota: Int? = 0,

        @c_2("idTrxCCLA")
        private val idTrxCCLA: Int? = 0,

        @c_2("montoCuota")
        val montoCuota: Int = 0,

        @c_2("montoCuotaPagado")
        private val montoCuotaPagado: Int? = 0,

        @c_2("montoPago")
        private val montoPago: Int? = 0,

        @c_2("nombreConvenio")
        private val nombreConvenio: String? = "",

        @c_2("numeroBoleta")
        private val numeroBoleta: Int? = 0,

        @c_2("origenPago")
        private val origenPago: String? = "",

        @c_2("pagoRendido")
        private val pagoRendido: Int? = 0,

        @c_2("pagoReversado")
        private val pagoReversado: Int? = 0,

        @c_2("pagoReversadoRendido")
        private val pagoReversadoRendido: Int? = 0
)
