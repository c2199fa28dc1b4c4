/*
 * A mutable holder that ApiClient.execute fills in place. The accessor methods and properties
 * return the same three fields, and canRetry stays as it was built.
 */
package apigee.api

/**
 * The outcome of a plain OkHttp call: success is true once any answer came back (whatever its
 * status), code is the HTTP status and body the answer's text. canRetry tells the caller whether it
 * may renew the token and call once more.
 */
class ApiResponse(
    var success: Boolean,
    var code: Int,
    var body: String,
    private val canRetry: Boolean
) {
    fun code(): Int = code

    fun body(): String = body

    fun canRetry(): Boolean = canRetry

    // The same under the names other callers read.
    val isSuccess: Boolean get() = success
    val statusCode: Int get() = code
}
