/*
 * Turns chosen substrings of a TextView into clickable spans wired to their listeners.
 */
package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Makes the given parts of a text view's text tappable, each with its own action. */
object SidebarLinks {

    fun setClickableLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {
        // The text is copied from what the view holds now, so call this after the final text is
        // set.
        val text = SpannableString(textView.text)
        for ((part, listener) in links) {
            // Only the first occurrence of each part is linked, and a part absent from the text is
            // skipped.
            val start = text.indexOf(part)
            if (start < 0) continue
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)
            }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the clickable spans never receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(text, TextView.BufferType.SPANNABLE)
    }
}
