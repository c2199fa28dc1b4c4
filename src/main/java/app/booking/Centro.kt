package app.booking

import ed.c_2

/**
 * Each annotation key matches its property name. Only direccionCentro, idCentro and nombreCentro
 * are public. Every field defaults to 0 or an empty string, so a Centro built with no arguments
 * has no nulls.
 */
data class Centro(
        @c_2("centroCaja")
        private val centroCaja: Int? = 0,

        @c_2("descripcionCentro")
        private val descripcionCentro: String? = "",

        @c_2("direccionCentro")
        val direccionCentro: String? = "",

        @c_2("fotoCentro")
        private val fotoCentro: String? = "",

        @c_2("idCentro")
        val idCentro: Int? = 0,

        @c_2("mailCentro")
        private val mailCentro: String? = "",

        @c_2("nombreCentro")
        val nombreCentro: String? = "",

        @c_2("telefono1Centro")
        private val telefono1Centro: String? = "",

        @c_2("telefono2Centro")
        private val telefono2Centro: String? = "",

        @c_2("urlCentro")
        private val urlCentro: String? = ""
)
