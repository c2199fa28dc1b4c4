package unnamed

import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class PagerHeightAdjuster() {

    private var pager: ViewPager2? = null
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Runs on every scroll frame, so the height follows the drag.
            syncPagerHeight(position, positionOffset)
        }
    }

    fun getPager(): ViewPager2? = pager

    fun setPager(newPager: ViewPager2?) {
        // Unregistering from the old pager first stops it from driving this adjuster, and the
        // guard avoids registering twice on the same pager.
        if (pager != newPager) {
            pager?.unregisterOnPageChangeCallback(pageChangeListener)
            pager = newPager
            pager?.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    /**
     * Height is blended from the current and next page by scroll offset. Example: left 400 px,
     * right 600 px, offset 0.25 gives 400 + (600 - 400) * 0.25 = 450 px. With no next page, the
     * left height is used as is.
     */
    fun syncPagerHeight(position: Int, offset: Float): LinearLayoutManager? {

        val layoutManager = findLayoutManager()
        if (layoutManager == null) {
            return null
        }

        //Get the views for the current page
        val leftView = layoutManager.findViewByPosition(position)

        // The current page is not laid out yet, so the height is left unchanged.
        if (leftView == null) {
            return layoutManager
        }

        //Get the views for the subsequent page
        val rightView = layoutManager.findViewByPosition(position + 1)

        fun runLeftSetMeasure(setMeasure: () -> ViewPager2?) {
            setMeasure()
        }

        fun runRightSetMeasure(setMeasure: () -> ViewPager2?) {
            setMeasure()
        }

        //Define a height adjust routine
        val setMeasure = {

            //Reference the ViewPager
            val pager = getPager()
            if (pager != null) {

                //Get LayoutParams
                val params = pager.layoutParams

                // 1. Measure the size of the left view
                val leftHeight = heightOf(this, leftView)

                // 2. Use the left view size is if there is no right view
                var targetHeight = leftHeight

                // 3. Measure right view size
                if (rightView != null) {

                    //Calculate height delta between left and right views
                    val targetHeightDelta = (heightOf(
                        this,
                        rightView
                    ) - leftHeight) * offset

                    // 4. Calculate the difference between the left view height and right view height,
                    // scaled by the scroll offset
                    targetHeight += targetHeightDelta.toInt()
                }

                // 5. Adjust the ViewPagers Height
                params.height = targetHeight
                // Reassigning layoutParams requests a new layout; changing params.height alone
                // would not apply it.
                pager.layoutParams = params

                // 6. Force pager to refresh view.
                pager.invalidate()
            }

            pager
        }

        // 7. Listen for the layout event
        leftView.viewTreeObserver.addSelfRemovingLayoutListener(OnGlobalLayoutListener {
            // Repeats the measurement after the next layout pass, when the page views have settled
            // sizes.
            runLeftSetMeasure(setMeasure)
        })

        // 8. Do it again for the right view
        if (rightView != null) {
            rightView.viewTreeObserver?.addSelfRemovingLayoutListener(OnGlobalLayoutListener {
                runRightSetMeasure(setMeasure)
            })
        }

        // 9. Adjust the height right away
        setMeasure()

        return layoutManager
    }

    private fun findLayoutManager(): LinearLayoutManager? {
        // Returns null unless the pager's first child is a RecyclerView with a
        // LinearLayoutManager, and then no height is changed.
        return pager?.getChildAt(0)?.let {
            (it as? RecyclerView)?.let {
                return (it.layoutManager as? LinearLayoutManager)
            }
        }
    }

    companion object {
        @JvmStatic
        fun heightOf(adjuster: PagerHeightAdjuster, view: View): Int {
            return adjuster.measureHeight(view)
        }
    }

    private fun measureHeight(view: View): Int {
        //Define the view dimensions
        //Keep the view's own width and let it take whatever height it wants
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        // Width stays fixed at the view's current width so wrapped content measures at its real
        // height, while UNSPECIFIED height reports the natural height. A view not yet laid out has
        // width 0.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        view.measure(widthMeasureSpec, heightMeasureSpec)
        return view.measuredHeight
    }

    fun ViewTreeObserver.addSelfRemovingLayoutListener(listener: OnGlobalLayoutListener) {
        addOnGlobalLayoutListener(OneShotLayoutListener(this, listener))
    }


    class OneShotLayoutListener internal constructor(
        private val observer: ViewTreeObserver,
        private val listener: OnGlobalLayoutListener
    ) :
        OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removes itself before calling the listener, so it fires at most once even if the
            // listener causes another layout.
            observer.removeOnGlobalLayoutListener(this)
            listener.onGlobalLayout()
        }
    }
}
