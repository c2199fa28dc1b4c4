/*
 * Builds a fresh rectangle drawable on each call and replaces whatever background the view had
 * before.
 */
package app.util

import android.graphics.drawable.GradientDrawable
import android.view.View

/** Gives the view a solid background with a 2 px border and its own radius at each corner. */
fun View.setRoundedBackground(
    backgroundColor: Int,
    borderColor: Int,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomLeftRadius: Float,
    bottomRightRadius: Float
) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(backgroundColor)
        setStroke(2, borderColor)
        // cornerRadii takes an x and a y radius per corner, clockwise from top-left, so
        // bottom-right comes before bottom-left here.
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
    }
}
