/*
 * Text formatting helpers for Spanish-aware title casing, first-letter capitalising, and amounts
 * grouped by thousands with dots.
 */
package app.util

import java.text.DecimalFormat
import java.util.Locale

/**
 * Matched against whole lowercased words, so a word with punctuation attached, such as "de,", is
 * capitalised like any other.
 */
private val prepositions = listOf(
    "a", "ante", "bajo", "cabe", "con", "contra", "de",
    "desde", "durante", "en", "entre", "hacia", "hasta",
    "mediante", "para", "por", "según", "sin", "so",
    "sobre", "tras", "versus", "vía","el","la","los","las",
    "un","una","unos","unas","al","del"
)
/**
 * Lowercases the text, then capitalises each word. Listed articles and prepositions stay lowercase
 * except as the first word, and listed roman numerals are uppercased. For example, "JUAN DE LA
 * CRUZ II" gives "Juan de la Cruz II".
 */
fun String.toTitleCase():String {
    var str: String=this;
    if (this.isNotEmpty()) {
        str = this.lowercase(Locale.ROOT)

        // Splitting on single spaces keeps empty words for repeated spaces, so the spacing
        // survives the join.
        val words = str.split(" ").toMutableList()
        for (i in words.indices) {
            // At index 0 a listed word is still capitalised, so "DE LA VEGA" gives "De la Vega".
            if (prepositions.contains(words[i]) && i != 0) continue
            if (romanNumerals.contains(words[i])) words[i] = words[i].uppercase(Locale.ROOT)
            else words[i] = words[i].capitalizeFirst()
        }
        return words.joinToString(" ")
    } else
        return str
}

/**
 * Only a lowercase first character changes, and titlecase covers letters whose title form differs
 * from upper case; the rest of the string is kept as is.
 */
fun String.capitalizeFirst(): String {
    if (this.isEmpty()) return this

    val char = this[0]
    val capitalizedChar = if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()

    return capitalizedChar + this.substring(1)
}
private val romanNumerals = listOf(".","i","ii","iii","iv","v","vi", "vii","viii", "ix", "x",
    "xi","xii","xiii","xiv","xv","xvi","xvii","xviii","xix","xx","xxi","xxii")

/**
 * Digits are grouped by thousands and the grouping commas are swapped for dots, so 1234567 gives
 * "$1.234.567" where the default locale groups with commas.
 */
fun formatCurrency(amount: Int): String {
    val format = DecimalFormat("#,###");
    return ("$" + format.format(amount)).replace(",",".")
}

/** The same, called on the amount. */
@JvmName("formatCurrencyOf")
fun Int.formatCurrency(): String = formatCurrency(this)
/**
 * Same grouping as formatCurrency, without the dollar sign.
 */
fun formatNumber(amount: Int): String {
    val format = DecimalFormat("#,###");
    return format.format(amount).replace(",",".")
}
