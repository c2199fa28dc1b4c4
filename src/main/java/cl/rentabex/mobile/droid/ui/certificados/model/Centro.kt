package cl.rentabex.mobile.droid.ui.certificados.model

import androidx.annotation.Keep
import ed.c_2

@Keep
data class Centro(
    @c_2("descripcion")
    var descripcion: String,
    @c_2("codigo")
    var codigo: String
)
