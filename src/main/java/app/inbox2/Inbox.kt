/*
 * Holds one inbox message; only id is non-null, and leido is the only mutable field.
 */
package app.inbox2

data class Inbox(
    val id: String,
    val titulo: String?,
    val action: String?,
    val action_value: String?,
    val rut_usuario: String?,
    val mensaje: String?,
    val push: String?,
    val codigo: String?,
    val created_at: String?,
    var leido: String?
)
