package crypto

import java.security.MessageDigest

/** Hex SHA-256 digest of a text. */
object HashUtils {

    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
