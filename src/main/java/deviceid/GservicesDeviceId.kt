/*
 * Reads an identifier from a content-provider query and returns it as hex text, or null when the
 * query yields nothing usable. getDeviceId wraps the private query in SafeCall.orDefault.
 */
package deviceid

import android.content.ContentResolver
import android.net.Uri
import util.SafeCall

class GservicesDeviceId(private val resolver: ContentResolver) {

    private fun queryGservicesId(): String? {
        var gsfId: String? = null
        val uri = Uri.parse("content://com.google.android.gsf.gservices")
        val selArgs = arrayOf("android_id")
        try {
            // A null cursor returns null right away, with nothing to close.
            val cursor = resolver.query(uri, null, null, selArgs, null) ?: return null
            if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                try {
                    val keyValue = cursor.getString(1)
                    // The second column is parsed as a decimal Long, so "255" becomes "ff" and
                    // "-1" becomes "ffffffffffffffff".
                    gsfId = java.lang.Long.toHexString(java.lang.Long.parseLong(keyValue))
                } catch (e: NumberFormatException) {
                    // CONTROLADO: el valor recuperado no es un Long.
                } finally {
                    // Closing in finally also covers getString or parse errors other than
                    // NumberFormatException, which the outer catch then swallows.
                    cursor.close()
                }
            } else {
                cursor.close()
            }
        } catch (e: Exception) {
            // CONTROLADO: caída silenciosa ante cualquier error de la consulta.
        }
        return gsfId
    }

    fun getDeviceId(): String? {
        return SafeCall.orDefault({ queryGservicesId() }, "")
    }
}
