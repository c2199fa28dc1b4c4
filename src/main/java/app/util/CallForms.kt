/*
 * Thin forwarders that let callers use either the receiver style or the parameter style, each
 * delegating to the other form.
 */
package app.util

/**
 * The other call forms of app.util helpers that the family allowance screens use: receiver forms of
 * functions written with a parameter, and the parameter form of an extension.
 */
fun Long.formatMoney(): String = formatMoney(this)

fun String.formatFullName(): String = formatFullName(this)

fun String.isNumeric(): Boolean = isNumeric(this)

fun toTitleCase(text: String): String = text.toTitleCase()
