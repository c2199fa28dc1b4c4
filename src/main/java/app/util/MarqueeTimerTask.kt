/*
 * Timer task that posts a TextView selection to the UI thread; the context must implement
 * NavigationHost.
 */
package app.util

import android.content.Context
import android.widget.TextView
import base.NavigationHost
import java.util.TimerTask

class MarqueeTimerTask (private val context: Context, private val view: TextView) : TimerTask() {
    override fun run() {
        (context as NavigationHost).runOnUiThread(SelectTextRunnable(view))
    }
}
