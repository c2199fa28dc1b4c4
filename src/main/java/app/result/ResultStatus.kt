/*
 * Two-valued outcome marker separating an error from a success.
 */
package app.result

enum class ResultStatus {
    ERROR,
    SUCCESS
}
