/*
 * Shows a web page inside the app. onCreate inflates the layout and sends the optional screenName
 * extra to analytics. It then passes the optional urlWebSite extra to setupWebView, which turns on
 * JavaScript and DOM storage before loading the page.
 */
package cl.rentabex.mobile.droid.ui.webView

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.binding.OpenWebsiteBinding
import app.util.getUserType
import app.util.sendAnalyticsScreen

class OpenWebSite : AppCompatActivity() {

    private lateinit var binding: OpenWebsiteBinding

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String?) {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // With no urlWebSite extra, nothing is loaded and the WebView stays blank.
            url?.let {
                // registra el WebView en el agente de AppDynamics antes de cargar la URL
                com.appdynamics.eumagent.runtime.c_2.l(binding.webView)
                binding.webView.loadUrl(it)
            }
            // A plain WebViewClient makes links open inside this WebView instead of being handed
            // to another app.
            webViewClient = WebViewClient()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OpenWebsiteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val screenName = intent.extras?.getString("screenName")
        val urlWebSite = intent.extras?.getString("urlWebSite")

        screenName?.let {
            sendAnalyticsScreen(this, it, getUserType())
        }

        setupWebView(urlWebSite)
    }
}
