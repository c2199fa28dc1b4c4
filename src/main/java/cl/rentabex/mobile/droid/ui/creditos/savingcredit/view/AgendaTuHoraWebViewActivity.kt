/*
 * Shows one fixed web page in a WebView with JavaScript and DOM storage enabled, handing the
 * WebView to c_2.l before the page is loaded.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import rentabex.cla.R
import com.appdynamics.eumagent.runtime.c_2

class AgendaTuHoraWebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    private val url = "https://agenda.example/contacto"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agenda_tu_hora)

        webView = findViewById(R.id.wbAgendaTuHoraTMAV)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        c_2.l(webView)
        webView.loadUrl(url)
        // With a plain WebViewClient set, links followed from the page load inside this WebView
        // rather than in an external browser.
        webView.webViewClient = WebViewClient()
    }
}
