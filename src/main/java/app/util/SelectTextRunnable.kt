/*
 * Marks a TextView selected when run; MarqueeTimerTask posts it to the UI thread.
 */
package app.util

import android.widget.TextView

class SelectTextRunnable(private val view: TextView) : Runnable {
    override fun run() {
        view.isSelected = true
    }
}
