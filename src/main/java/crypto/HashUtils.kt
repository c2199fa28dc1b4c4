/*
 * Deterministic: the same text always gives the same 32-byte digest, which HexEncoder renders as
 * text.
 */
package crypto

import deviceid.HexEncoder
import java.security.MessageDigest

/**
 * One-way hash of a text: SHA-256 of its UTF-8 bytes, as lowercase hex.
 */
object HashUtils {

    fun hash(value: String): String {
        // SHA-256 is an algorithm every Java platform must provide.
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        return HexEncoder.toHex(digest)
    }
}
