/*
 * Stateless helpers for the screens: dp-to-pixel and screen-width conversion, future "ask again"
 * timestamps chosen by WaitTime and stored by saveNextAskTime, date-string reformatting in a
 * Spanish locale, and WebView setup.
 */
package app.util

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AppUtils {

    val instance: AppUtils
        get() = this

    //region Helpers

    enum class WaitTime() {
        FIST_WAIT,
        LATER,
        GOODRATE,
        BADRATE
    }
    
    /**
     * Adds 0.5 before truncating, so the result rounds to nearest: 10 dp at density 2.625 gives
     * 26.25 + 0.5 = 26.75, which becomes 26.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    fun getScreenWidthInUnits(context: Context, unitSize: Float): Int {
        val dm = context.resources.displayMetrics
        // widthPixels / density is the width in dp, divided into units of unitSize and rounded:
        // 1080 px at density 2.625 is about 411.4 dp, and with unitSize 100 that gives 4.11 + 0.5,
        // which becomes 4.
        return (dm.widthPixels / dm.density / unitSize + 0.5).toInt()
    }

    /**
     * Counts from the current moment: FIST_WAIT adds 15 days, LATER two weeks, BADRATE one month
     * and GOODRATE three months, and the result is epoch milliseconds.
     */
    fun getWaitTimeMillis(waitTime: WaitTime): Long {
        val c = Calendar.getInstance()
        when (waitTime) {
            WaitTime.FIST_WAIT -> c.add(Calendar.DATE, 15)
            WaitTime.LATER -> c.add(Calendar.WEEK_OF_MONTH, 2)
            WaitTime.BADRATE -> c.add(Calendar.MONTH, 1)
            WaitTime.GOODRATE -> c.add(Calendar.MONTH, 3)
        }
        return c.timeInMillis
    }

    /**
     * reformatDate called with the date first, as the booking screens call it.
     */
    @JvmName("reformatDateOf")
    fun reformatDate(date: String, oldFormat: String, newFormat: String): String =
        date.reformatDate(oldFormat, newFormat)

    /**
     * Parses and formats with es_ES month and day names. A null parse result gives "", and any
     * exception, such as unparsable input, returns the input unchanged. A null from formatDate
     * becomes "" before each ".," is collapsed to ",".
     */
    fun String.reformatDate(oldFormat: String, newFormat: String): String {
        return try {
            val currenLocale = Locale("es", "ES")
            val date = SimpleDateFormat(oldFormat, currenLocale).parse(this)
            if (date == null) {
                ""
            } else {
                (date.formatDate(newFormat, currenLocale) ?: "").replace(".,", ",")
            }
        } catch (e: Exception) {
            this
        }
    }

    /**
     * Writes the timestamp under "fecha_ahora_no" in the "Evaluanos" preferences. apply() saves
     * asynchronously, so the caller gets the value back at once without waiting for the disk
     * write.
     */
    fun saveNextAskTime(context: Context, waitTime: WaitTime = WaitTime.FIST_WAIT): Long {
        val editor = context.getSharedPreferences("Evaluanos", Context.MODE_PRIVATE).edit()
        val nextAskTime = getWaitTimeMillis(waitTime)
        editor.putLong("fecha_ahora_no", nextAskTime)
        editor.apply()
        return nextAskTime
    }

    /**
     * Turns on JavaScript, DOM storage and file access with default caching. Setting a plain
     * WebViewClient makes links load inside this WebView instead of being handed to another app.
     */
    fun configureWebView(webView: WebView) {
        val webSettings = webView.settings
        webSettings.allowFileAccess = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
    }
}
