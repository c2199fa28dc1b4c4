/*
 * Answers questions about an HTTP method name by exact, case-sensitive comparison, so "get"
 * permits a body. Only GET and HEAD refuse a body, five methods require one, and PROPFIND alone
 * drives the last two checks.
 */
package net.jalvovia

object HttpMethod {
    @JvmStatic
    fun permitsRequestBody(method: String): Boolean {
        return method != "GET" &&
                method != "HEAD"
    }

    @JvmStatic
    fun requiresRequestBody(method: String): Boolean {
        return (method == "POST"
                || method == "PUT"
                || method == "PATCH"
                || method == "PROPPATCH" // WebDAV
                || method == "REPORT")
    }

    fun permitsBody(method: String): Boolean {
        return method != "PROPFIND"
    }

    fun isPropfind(method: String): Boolean {
        return method == "PROPFIND"
    }
}
