package model

import ed.c_2

/**
 * Fields carry the key strings given to c_2; only nombre may be null.
 */
data class Banco(
    @c_2("descripcion") val descripcion: String,
    @c_2("codigo") val codigo: Int,
    @c_2("nombre") val nombre: String?
)
