/*
 * Shows a fixed credit page in a WebView and sends the same "Creditos/MisCreditos" analytics
 * screen on view creation and on every resume. Unlike the other web fragments here, it sets up the
 * WebView itself. It turns on file access, default caching, JavaScript and DOM storage, then sets
 * a plain WebViewClient so that links load inside the view instead of going to an external
 * browser.
 */
package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.session2.SessionState
import app.util.sendAnalyticsScreen
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.base.view.BaseFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

@SuppressLint("ValidFragment")
class CreditosWebview : BaseFragment()
{
    /**
     * The state is "FALSO" unless stringFlag is something else. In that case platform "1" maps to
     * "Afiliado", "2" maps to "Carga", and any other platform keeps "FALSO". The cast to
     * SidebarActivity fails under any other host.
     */
    fun trackCreditStatus()
    {
        var state = "FALSO"

        if (SessionState.instance.stringFlag != "FALSO")
        {
            when (SessionState.instance.platform)
            {
                "1" -> state = "Afiliado"
                "2" -> state = "Carga"
            }
        }
        sendAnalyticsScreen(context as SidebarActivity,"Creditos/MisCreditos", state)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.search_button).isVisible = false
        menu.findItem(R.id.icono_notificaciones).isVisible = true

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        trackCreditStatus()
        return inflater.inflate(R.layout.fragment_creditos_webview, container, false)
    }

    override fun onResume()
    {
        super.onResume()

        trackCreditStatus()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        val webview1: WebView = view.findViewById(R.id.webview_creditos)

        c_2.l(webview1)
        webview1.loadUrl("https://www.fund.example/apoyo-financiero/creditos/credito-social")

        // All four checks test the same settings object, so if it is null none of the four
        // settings is applied.
        val webSettings = webview1.settings

        if (webSettings != null)
            webSettings.allowFileAccess = true

        if (webSettings != null)
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        if (webSettings != null)
            webSettings.javaScriptEnabled = true

        if (webSettings != null)
            webSettings.domStorageEnabled = true

        webview1.webViewClient = WebViewClient()
    }
}
