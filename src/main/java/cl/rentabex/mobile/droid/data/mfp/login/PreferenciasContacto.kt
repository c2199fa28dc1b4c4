package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep
import ed.c_2

/**
 * Four independent flags: any number of channels, including none, may be true.
 */
@Keep
data class PreferenciasContacto(
    @c_2("viaTelefono")
    var viaTelefono: Boolean,
    @c_2("viaSMS")
    var viaSMS: Boolean,
    @c_2("viaCarta")
    var viaCarta: Boolean,
    @c_2("viaEmail")
    var viaEmail: Boolean
)
