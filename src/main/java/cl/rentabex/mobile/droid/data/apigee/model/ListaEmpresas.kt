package cl.rentabex.mobile.droid.data.apigee.model

import androidx.annotation.Keep
import ed.c_2

/**
 * Holds at most one Empresa, not a collection; callers must handle null.
 */
@Keep
data class ListaEmpresas(@c_2("empresa")
                         val empresa: Empresa?)
