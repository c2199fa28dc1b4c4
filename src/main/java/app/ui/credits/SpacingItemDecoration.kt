/*
 * Adds the same horizontal padding to both sides of every RecyclerView item, read once from a
 * dimension resource.
 */
package app.ui.credits

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(context: Context, @DimenRes spacingDimenRes: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * getDimension gives pixels as a float; toInt truncates it, so 12.75 becomes 12.
     */
    private val spacing = context.resources.getDimension(spacingDimenRes).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.left = spacing
        outRect.right = spacing
    }
}
