package model

import ed.c_2

/**
 * Properties are var, so contact values can be replaced after construction.
 */
data class MediosDeContacto(
    @c_2("TelefonoFijo") var TelefonoFijo: String,
    @c_2("TelefonoMovil") var TelefonoMovil: String,
    @c_2("Email") var Email: String
)
