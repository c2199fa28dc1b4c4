/*
 * Shows a campaign web page full screen, in a WebView created in code with JavaScript and DOM
 * storage enabled for the page. Without the campaignUrl extra nothing is loaded and the screen
 * stays blank.
 */
package cl.rentabex.mobile.droid.ui.home.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The page of a campaign, opened from the welcome message's button with the page's address in
 * the "campaignUrl" extra. Links followed inside the page stay in this screen.
 */
class CampaignActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("campaignUrl")?.let { webView.loadUrl(it) }
    }
}
