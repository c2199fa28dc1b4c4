package app.booking

import ed.c_2

data class Status(
    @c_2("codigo") val code: Int? = 0,
    @c_2("mensaje") val message: String? = ""
) {
    /**
     * Labels use the c_2 keys as field names, not the Kotlin property names.
     */
    override fun toString(): String = "Status(codigo=$code, mensaje=$message)"
}
