/*
 * Small View helpers for showing, hiding and fading views, tinting them from colour resources,
 * bolding a keyword and watching an EditText. show, expand and showTotal all make a view visible.
 * hide and collapse remove it from layout with GONE, while hideTotal and fadeOut use INVISIBLE so
 * the view keeps its space. The colour helpers resolve the resource id against the given context
 * on every call.
 */
package app.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Show and fold the parts of the income and dependents lists: a detail opens (expand) or folds
 * (collapse), a row's total fades in or out while its detail is folded or open.
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.expand() {
    visibility = View.VISIBLE
}

fun View.collapse() {
    visibility = View.GONE
}

fun View.fadeIn() {
    // Starting from alpha 0 makes the fade begin fully transparent even if the view was already
    // showing; the animation then takes it to opaque over 200 ms.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(200L).start()
}

fun View.fadeOut() {
    // Visibility changes only when the animation ends, so the view stays visible and can still be
    // touched while it fades. The end action runs only if the animation ends normally, not if it
    // is cancelled.
    animate().alpha(0f).setDuration(200L).withEndAction { visibility = View.INVISIBLE }.start()
}

fun View.showTotal() {
    visibility = View.VISIBLE
}

fun View.hideTotal() {
    visibility = View.INVISIBLE
}

fun View.applyBackgroundTint(context: Context, @ColorRes color: Int) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

fun ImageView.applyIconTint(context: Context, @ColorRes color: Int) {
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

/** Colours a button's label from a colour resource (enabled and disabled looks of a form's button). */
fun android.widget.Button.setButtonTextColor(context: Context, @ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

/** Shows the text with every occurrence of the keyword in bold. */
fun android.widget.TextView.setTextWithBoldKeywords(keyword: String) {
    // The copy is built from the current text, so spans already on that text are carried into it
    // before the bold ones are added.
    val spannable = android.text.SpannableString(text)
    // An empty keyword would match at every index, so it is skipped and the text is set back
    // without new spans.
    if (keyword.isNotEmpty()) {
        var at = text.indexOf(keyword)
        while (at >= 0) {
            spannable.setSpan(
                android.text.style.StyleSpan(android.graphics.Typeface.BOLD), at, at + keyword.length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The search restarts after the end of each match, so overlapping hits are not bolded
            // separately. For keyword "aa" in "aaa", only 0 to 2 becomes bold.
            at = text.indexOf(keyword, at + keyword.length)
        }
    }
    text = spannable
}

/** The drop-down's popup background, set as a property (Spinner has only the setter). */
var android.widget.Spinner.popupBackgroundDrawable: android.graphics.drawable.Drawable?
    get() = popupBackground
    set(value) = setPopupBackgroundDrawable(value)

/** The same, with the button passed first. */
@JvmName("setButtonTextColorOf")
fun setButtonTextColor(button: android.widget.Button, context: Context, @ColorRes color: Int) =
    button.setButtonTextColor(context, color)

/** Runs the block after every change of the field's text (a normalizer that rewrites it in place). */
fun android.widget.EditText.bindTextNormalizer(block: () -> Unit) {
    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // block runs after every edit, including edits it makes to the field itself. It must
        // therefore leave already normalized text unchanged, or each rewrite triggers another
        // call.
        override fun afterTextChanged(s: android.text.Editable?) = block()
    })
}
