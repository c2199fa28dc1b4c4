/*
 * Lets page scripts close the hosting activity.
 */
package bridge

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * The object the registration pages see as "CLA": they can close the screen when their flow ends,
 * as the redirect marker does.
 */
class WebAppBridge(private val activity: Activity) {

    @JavascriptInterface
    fun finish() {
        // Script calls arrive off the main thread, so finishing is posted to the UI thread.
        activity.runOnUiThread { activity.finish() }
    }
}
