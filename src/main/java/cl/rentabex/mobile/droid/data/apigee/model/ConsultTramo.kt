package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import ed.c_2

/**
 * All three properties are non-nullable; codigo is an Int, not a String.
 */
@Keep
data class ConsultTramo(@c_2("estado")
                        val estado: String,
                        @c_2("codigo")
                        val codigo: Int,
                        @c_2("mensaje")
                        val mensaje: String)
