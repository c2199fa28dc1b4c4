/*
 * Adds a Button overload that turns a colour resource into a colour through the given context
 * before applying it.
 */
package app.util

import android.content.Context
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Button.setTextColor(context: Context, @ColorRes colorResId: Int) {
    setTextColor(ContextCompat.getColor(context, colorResId))
}
