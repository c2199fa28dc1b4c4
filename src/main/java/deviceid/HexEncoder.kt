/*
 * Encodes bytes as lowercase hex, two digits per byte, so an empty array gives an empty string.
 */
package deviceid

import java.io.IOException

object HexEncoder {

    @Throws(IOException::class)
    fun toHex(bytes: ByteArray): String {
        return joinHex(bytes)
    }

    @Throws(IOException::class)
    private fun joinHex(bytes: ByteArray): String {
        // Negative bytes print unsigned, so {10, -1} gives "0aff".
        return bytes.joinToString(separator = "") { byte ->
            "%02x".format(byte)
        }
    }
}
