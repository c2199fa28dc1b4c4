/*
 * Opens a WebView on the url_login string resource with JavaScript and DOM storage enabled. The
 * plain WebViewClient keeps link navigation inside this WebView.
 */
package cl.rentabex.mobile.droid.ui.portabilidad.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import rentabex.cla.R

class MiSucursalWebViewActivity : AppCompatActivity() {

    private lateinit var webViewMiSucursal: WebView
    /**
     * Stays empty until onCreate reads it from resources.
     */
    private var url = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mi_sucursal_web_view)

        url = resources.getString(R.string.url_login)
        webViewMiSucursal = findViewById(R.id.webViewMiSucursal)

        webViewMiSucursal.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        webViewMiSucursal.loadUrl(url)
        webViewMiSucursal.webViewClient = WebViewClient()
    }
}
