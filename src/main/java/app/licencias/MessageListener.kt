/*
 * Callback that receives an error message as plain text.
 */
package app.licencias

interface MessageListener {
    fun onError(message: String)
}
