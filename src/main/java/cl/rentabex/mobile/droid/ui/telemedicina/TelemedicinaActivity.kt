/*
 * Displays a fixed web page inside the app and logs the visit: onCreate inflates the layout, sends
 * a screen-view event labelled with a user type taken from session state, then turns on JavaScript
 * and DOM storage in the WebView before loading the page.
 */
package cl.rentabex.mobile.droid.ui.telemedicina

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.session2.SessionState
import app.util.sendAnalyticsScreen
import rentabex.cla.R

class TelemedicinaActivity : AppCompatActivity() {
    private lateinit var webView : WebView
    private val url : String = "https://www.rentabex.cl/telemedicina"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_telemedicina)

        // User type reported with the screen view: "FALSO" when unknown or not logged in
        sendAnalyticsScreen(this, "Telemedicina", if (SessionState.getStringFlag() != "FALSO") {
            val platform = SessionState.getPlatform()
            if (platform == "1") "Afiliado"
            else if (platform == "2") "Carga"
            else "FALSO"
        } else "FALSO")

        webView = findViewById(R.id.wbTelemedicinaTMAV)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        webView.loadUrl(url)

        // A default WebViewClient makes link clicks open inside this WebView instead of an
        // external browser.
        webView.webViewClient = WebViewClient()
    }
}
