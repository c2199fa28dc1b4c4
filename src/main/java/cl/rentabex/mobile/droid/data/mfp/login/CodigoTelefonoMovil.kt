package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import ed.c_2

/**
 * Unlike CodigoTelefono, codigo is a String and every field is read-only.
 */
@Keep
data class CodigoTelefonoMovil(
    @c_2("descripcion") val descripcion: Int?,
    @c_2("codigo") val codigo: String,
    @c_2("nombre") val nombre: String
)
