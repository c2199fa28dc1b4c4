/*
 * Styles parts of a TextView's current text by copying it into a SpannableString and writing it
 * back. The target substring is found with indexOf, so only its first occurrence is styled.
 * Styling can be bold; colour with bold and larger size; a custom font matched while ignoring case
 * and accents; or click handlers on the whole text or on named substrings. The clickable forms
 * also switch the view to LinkMovementMethod, which makes touches reach the spans.
 */
package app.util

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import rentabex.cla.R
import v2.CustomTypefaceSpan
import java.util.Locale

fun TextView.boldText(textToChange: String){
    // Copying from a Spanned text keeps spans that earlier calls added.
    val spannable = SpannableString(text)
    val llength = textToChange.length
    // A missing substring gives -1 here. setSpan then throws, the catch swallows it, and the text
    // stays unchanged.
    val lIndex = text.toString().indexOf(textToChange)
    try {
        spannable.setSpan(
            StyleSpan(android.graphics.Typeface.BOLD),
            lIndex,
            lIndex + llength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setText(spannable, TextView.BufferType.SPANNABLE)
    }catch (excep: Exception){ }
}

/** The same, with the text view passed first. */
@JvmName("boldTextOf")
fun boldText(textView: TextView, textToChange: String) = textView.boldText(textToChange)

fun TextView.highlightText(textToChange: String, color: Int) {
    val spannable = SpannableString(text)
    val llength = textToChange.length
    val lIndex = text.toString().indexOf(textToChange)
    // There is no catch here, so a missing substring throws to the caller.
    spannable.setSpan(
        ForegroundColorSpan(color),
        lIndex,
        lIndex + llength,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        StyleSpan(android.graphics.Typeface.BOLD),
        lIndex,
        lIndex + llength,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        RelativeSizeSpan(1.5f),
        lIndex,
        lIndex + llength,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun TextView.applyFontIgnoringAccents(textToChange: String) {
    Log.e("text change", "text: $textToChange original: $text")
    try {
        val tf = ResourcesCompat.getFont(context, R.font.rawsonpro_bold)
        val typefaceSpan = CustomTypefaceSpan(tf)

        val spannable = SpannableString(text)
        // Both strings are lowercased and stripped so that "Días" matches "dias". The index found
        // in the normalized text is used on the original, which lines up when accented letters are
        // single precomposed characters.
        val originalNormalized = text.toString().lowercase(Locale.ROOT).stripAccents()
        val targetNormalized = textToChange.lowercase(Locale.ROOT).stripAccents()

        val start = originalNormalized.indexOf(targetNormalized)
        // The end uses the target's original length. For example, "dias" found at 4 in "ver días"
        // spans 4 to 8.
        val end = start + textToChange.length

        // INCLUSIVE_INCLUSIVE means characters inserted at either edge also take the font.
        spannable.setSpan(typefaceSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        setText(spannable)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** The same, with the text view passed first. */
@JvmName("applyFontIgnoringAccentsOf")
fun applyFontIgnoringAccents(textView: TextView, textToChange: String) = textView.applyFontIgnoringAccents(textToChange)

fun CharSequence.stripAccents(): String {
    val normalized = java.text.Normalizer.normalize(this, java.text.Normalizer.Form.NFD)
    // NFD splits "á" into "a" plus a combining accent, and this pattern removes the accent marks.
    return normalized.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
}

fun TextView.setClickableText(clickListener: View.OnClickListener) {
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Collapsing the selection to 0 clears the highlight LinkMovementMethod leaves on a
            // tapped span. The cast holds because the text was set as SPANNABLE.
            Selection.setSelection((widget as TextView).text as Spannable, 0)
            widget.invalidate()
            clickListener.onClick(widget)
        }
    }

    val spannable = SpannableString(text)
    // The span covers the whole text, so a tap anywhere calls the listener.
    spannable.setSpan(span, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

fun TextView.setClickableLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannable = SpannableString(text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Selection.setSelection((widget as TextView).text as Spannable, 0)
                widget.invalidate()
                link.second.onClick(widget)
            }
        }
        // Each link is searched for in the original text, and all links build up on one spannable.
        // A missing link gives -1 and throws before any text is set.
        val lIndex = text.toString().indexOf(link.first)
        spannable.setSpan(
            clickableSpan,
            lIndex,
            lIndex + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}

/** The same, with the text view passed first. */
@JvmName("setClickableLinksOf")
fun setClickableLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) = textView.setClickableLinks(*links)

/** The same, with the text view passed first. */
@JvmName("highlightTextOf")
fun highlightText(textView: TextView, textToChange: String, color: Int) = textView.highlightText(textToChange, color)

/**
 * A Button receiver resolves to the more specific Button overload, and both apply colour the same
 * way.
 */
fun TextView.setTextColor(context: Context, @ColorRes colorResId: Int) {
    setTextColor(ContextCompat.getColor(context, colorResId))
}
