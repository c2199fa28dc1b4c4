package app.errors

/**
 * Pairs a numeric error id with its title.
 */
data class TipoError(
    val id_error: Int,
    val titulo: String,
) {
    // The same values under the names the evaluation form reads.
    val id: Int get() = id_error
    val title: String get() = titulo
}
