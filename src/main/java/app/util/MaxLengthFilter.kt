/*
 * Caps input length, measuring both the existing text and the typed text only after sanitize
 * removes "$" and ".".
 */
package app.util

import android.text.InputFilter
import android.text.Spanned

class MaxLengthFilter(private var maxLength: Int) : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        val input = sanitize(source.toString())
        val curr = sanitize(dest.toString())
        if(curr.length == maxLength) return ""
        return if((curr + input).length > maxLength) {
            // Truncates the typed text to whatever fits. For example, with max 5, a field holding
            // "123" and "456" typed, the combined length is 6, allowed is 2, and only "45" is
            // inserted.
            val allowedInputSize = maxLength - curr.length
            val subStrOfInput = input.substring(0, allowedInputSize)
            subStrOfInput
        } else source.toString()
    }
}
