/*
 * Shows a web page in a fragment and reports a "Creditos/MisCreditos" analytics screen both when
 * the view is created and on every resume. The reported state comes from SessionState. The
 * SidebarActivity title comes from screenName, or an empty string when it is null. The WebView in
 * the credits layout is loaded with the url field and then passed to AppUtils for setup.
 */
package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.session2.SessionState
import app.util.AppUtils
import app.util.sendAnalyticsScreen
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.base.view.BaseFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

@SuppressLint("ValidFragment")
class AhorrosWebview : BaseFragment()
{
    private var url : String? = null
    private var screenName : String? = null

    /**
     * Reports "FALSO" unless stringFlag differs from "FALSO"; then platform "1" gives "Afiliado",
     * "2" gives "Carga", and any other value keeps "FALSO". The cast requires the fragment to be
     * attached to a SidebarActivity.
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
        SidebarActivity.helper.updateTitle(screenName ?: "")
        return inflater.inflate(R.layout.fragment_creditos_webview, container, false)
    }

    override fun onResume()
    {
        super.onResume()
        SidebarActivity.helper.updateTitle(screenName ?: "")
        trackCreditStatus()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        val webview1: WebView = view.findViewById(R.id.webview_creditos)

        c_2.l(webview1)

        webview1.loadUrl(url)

        AppUtils.instance.configureWebView(webview1)
    }
}
