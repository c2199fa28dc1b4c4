/*
 * Removes every "$" and "."; for example, "$1.250" becomes "1250".
 */
package app.util

fun sanitize(input: String): String = stripDollarAndDots(input)

private fun stripDollarAndDots(input: String): String = input.replace("$", "").replace(".", "")
