/*
 * Hosts a single WebView that loads the URL passed in the launching intent's "url" extra, with
 * JavaScript and DOM storage enabled.
 */
package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import rentabex.cla.R

class TurnomovilActivity : AppCompatActivity() {

    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_turnomovil)

        this.webView = findViewById(R.id.webview_turnomovil)

        val bundle = this.intent
        val url = bundle.getStringExtra("url")

        this.webView.settings.javaScriptEnabled = true
        this.webView.settings.domStorageEnabled = true

        // The !! throws if the activity is launched without the "url" extra. The WebViewClient set
        // next keeps later link navigations inside this WebView rather than handing them to a
        // browser.
        this.webView.loadUrl(url!!)
        this.webView.webViewClient = WebViewClient()

    }
}
