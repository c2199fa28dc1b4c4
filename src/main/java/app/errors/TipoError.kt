package app.errors

/**
 * Pairs a numeric error id with its title.
 */
data class TipoError(
    val id_error: Int,
    val titulo: String,
)
