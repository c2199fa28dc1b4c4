package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import ed.c_2

/**
 * Every field defaults to null, so an empty DinamicosMot83() is valid.
 */
@Keep
data class DinamicosMot83 constructor(
    @c_2("ruta")
    val ruta: String?= null,
    @c_2("name")
    val name: String?= null,
    @c_2("idDocumento")
    val idDocumento: String?= null,
    @c_2("tipoDocDescrip")
    val tipoDocDescrip: String?= null,
    @c_2("posicion")
    val posicion: Int?= null
)
