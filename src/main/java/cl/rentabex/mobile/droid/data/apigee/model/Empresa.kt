package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Both properties are non-nullable Strings; rut is held as text and is never parsed here.
 */
@Keep
data class Empresa(@c_2("razonSocial")
                   val razonSocial: String,
                   @c_2("rut")
                   val rut: String)
