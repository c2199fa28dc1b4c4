/*
 * Message severities. fromName matches names exactly, so "correcta" or any unknown value falls
 * back to INFORMATIVA.
 */
package reservations

enum class MessageType {
    INFORMATIVA, PREVENTIVA, CORRECTA, ERRONEA;

    companion object Lookup {
        fun fromName(value: String) : MessageType {
            return values().firstOrNull { it.name == value } ?: INFORMATIVA
        }
    }
}
