package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import ed.c_2

/**
 * The two mutable fields feed equals and hashCode, so changing them breaks lookups in hashed
 * collections.
 */
@Keep
data class CodigoTelefono(
    @c_2("descripcion") var descripcion: Int?,
    @c_2("codigo") var codigo: Int?,
    @c_2("nombre") val nombre: String
) {}
