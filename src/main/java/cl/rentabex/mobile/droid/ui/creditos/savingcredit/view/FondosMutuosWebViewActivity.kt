/*
 * Opens a fixed web page in a WebView with JavaScript and DOM storage enabled, after sending the
 * screen to analytics. The platform label is the one the savings fragments use. Analytics is sent
 * only from onCreate, so it fires each time the activity is created, not on every resume.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.session2.SessionState
import app.util.sendAnalyticsScreen
import rentabex.cla.R
import com.appdynamics.eumagent.runtime.c_2

class FondosMutuosWebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    private val url = "https://www.savings.example/apoyo-financiero/ahorro/fondos-mutuos"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fondos_mutuos)

        // The label is "Afiliado" or "Carga" for platform "1" or "2" when stringFlag is not
        // "FALSO", and "FALSO" in every other case.
        var nametracer = "FALSO"

        if (SessionState.instance.stringFlag != "FALSO")
            when (SessionState.instance.platform) {
                "1" -> {
                    nametracer = "Afiliado"
                }
                "2" -> {
                    nametracer = "Carga"
                }
            }

        // The activity itself serves as the context here, so no cast to SidebarActivity is needed
        // as in the fragments.
        sendAnalyticsScreen(this,"Ahorro/FondosMutuos",nametracer)

        webView = findViewById(R.id.wbFondosMutuosTMAV)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        c_2.l(webView)
        webView.loadUrl(url)
        webView.webViewClient = WebViewClient()
    }
}
