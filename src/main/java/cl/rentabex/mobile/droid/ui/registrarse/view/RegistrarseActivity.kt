/*
 * Runs a web-based registration flow inside a WebView that the activity hosts. onCreate sends an
 * analytics screen event tagged from session flags, then builds the WebView with a "CLA"
 * JavaScript bridge. It loads a URL picked from string resources by the API client's environment,
 * or shows an error dialog when offline. The nested view remembers the last URL passed to loadUrl.
 * Its client keeps links on that scheme and host inside the view, hands other links to an external
 * app, and finishes the activity on the marker URL.
 */
package cl.rentabex.mobile.droid.ui.registrarse.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import apigee.api.ApiClient
import base.NavigationHost
import bridge.WebAppBridge
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.sendAnalyticsScreen

class RegistrarseActivity : NavigationHost() {

    class RegistrarseWebView(registrarseActivity: RegistrarseActivity) : WebView(registrarseActivity) {
        /**
         * Overwritten by every loadUrl call. While it is null, isStartOrigin rejects every target,
         * so every link is sent to an external app.
         */
        private var startUri: Uri? = null

        init {
            configureWebView()
        }

        override fun loadUrl(url: String) {
            startUri = Uri.parse(url)
            super.loadUrl(url)
        }

        /**
         * Compares only scheme and host, case-insensitively, and ignores port and path. For
         * example, an HTTPS link to the start host with any path matches, but an http link to the
         * same host does not.
         */
        private fun isStartOrigin(target: Uri): Boolean {
            val start = startUri ?: return false
            // A URI without a host is never treated as the start origin.
            return target.host != null &&
                target.scheme.equals(start.scheme, ignoreCase = true) &&
                target.host.equals(start.host, ignoreCase = true)
        }
        @SuppressLint("SetJavaScriptEnabled")
        private fun configureWebView() {
            webViewClient = RedirectWebViewClient()
            settings.javaScriptEnabled = true
        }

        private inner class RedirectWebViewClient : WebViewClient() {
            /**
             * Returning true means the view will not load the URL itself; returning false lets the
             * WebView continue the navigation.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The web flow signals its end by redirecting to this marker; close the screen then
                return if (url.contains("redireccionar-app-movil")) {
                    // The view's context is the activity given to the constructor, so this cast
                    // reaches it and finish closes the screen.
                    try {
                        (context as RegistrarseActivity).finish()
                        true
                    } catch (e: Exception) {
                        (context as RegistrarseActivity).finish()
                        true
                    }
                } else {
                    val target = Uri.parse(url)
                    if (isStartOrigin(target)) {
                        false
                    } else {
                        // Pages outside the registration site open in an external app
                        try {
                            // If no app can open the link, the failure is swallowed. The URL still
                            // counts as handled, so the view stays on its current page.
                            context.startActivity(Intent(Intent.ACTION_VIEW, target))
                        } catch (e: ActivityNotFoundException) {
                        }
                        true
                    }
                }
            }
        }
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_registro)

        // A "FALSO" flag always wins. Otherwise platform "1" gives "Afiliado", "2" gives "Carga",
        // and any other value gives "FALSO".
        val esAfiliado: String
        val flag = SessionState.instance.stringFlag
        if (flag == "FALSO") {
            esAfiliado = "FALSO"
        } else {
            val platform = SessionState.instance.platform
            esAfiliado = if (platform == "1"){
                "Afiliado"
            } else if (platform == "2") {
                "Carga"
            } else{
                "FALSO"
            }
        }
        sendAnalyticsScreen(this, "Registrarse", esAfiliado)

        val webView = RegistrarseWebView(this)
        // Registered before any loadUrl call, so the first page's scripts can already reach the
        // bridge.
        webView.addJavascriptInterface(WebAppBridge(this), "CLA")
        // Replaces the layout set above as the screen's content.
        setContentView(webView)

        if(isNetworkAvailable()){

            // "uat" and "dev" each pick their own resource; every other environment value uses the
            // default one.
            if (ApiClient().environment == "uat") {
                val tramiteWebUrl = resources.getString(R.string.url_recuperar_claveQA)
                webView.loadUrl(tramiteWebUrl)
            }else if(ApiClient().environment == "dev") {
                val tramiteWebUrl = resources.getString(R.string.url_recuperar_claveDESA)
                webView.loadUrl(tramiteWebUrl)
            } else {
                val tramiteWebUrl = resources.getString(R.string.url_recuperar_clave)
                webView.loadUrl(tramiteWebUrl)
            }

        }else{
            // When offline, the loading indicator in the sidebar is hidden and the web view is
            // left empty behind the dialog.
            SidebarActivity.helper.setLoadingVisible(false)
            val msg = getString(R.string.error_internet)
            val networkManager = ErrorDialog()
            val internetDialog = networkManager.createUpsDialog(this, msg)
            internetDialog.show()
        }
    }
}
