/*
 * Trims the text, then parses it as an array if it starts with "[" and as an object otherwise,
 * e.g. "" or "OK" gives false.
 */
package apigee.api

import org.json.JSONArray
import org.json.JSONObject

/** Tells whether an answer's body is JSON the app can read (an object or an array). */
object ResponseValidator {

    fun isValid(body: String): Boolean = try {
        val text = body.trim()
        if (text.startsWith("[")) JSONArray(text) else JSONObject(text)
        true
    } catch (e: Exception) {
        false
    }
}
