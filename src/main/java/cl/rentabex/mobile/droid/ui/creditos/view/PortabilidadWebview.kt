/*
 * Shows the financial-portability web page in a WebView hosted by SidebarActivity. onCreateView
 * sets the toolbar title and inflates the layout. onViewCreated turns on the options menu, sends
 * an analytics screen event whose item type comes from SessionState, loads the page and passes the
 * WebView to WebViewHelper.configureWebView. onCreateOptionsMenu then hides search and shows the
 * notifications icon.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.base.view.BaseFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.session2.SessionState
import app.util.AppUtils as WebViewHelper
import app.util.sendAnalyticsScreen

/**
 * Suppresses the lint rule on fragment constructors. The fragmentManager constructor is kept for
 * existing callers; the system recreates the fragment with the no-argument one.
 */
@SuppressLint("ValidFragment")
class PortabilidadWebview() : BaseFragment() {
    /**
     * The argument is not stored, so this behaves the same as the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    constructor(fragmentManager: FragmentManager) : this()

    /**
     * findItem returns null for an id missing from the menu, and setting isVisible on it would
     * then throw. Both ids must exist in the inflated menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.search_button).isVisible = false
        menu.findItem(R.id.icono_notificaciones).isVisible = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SidebarActivity.helper.setTitleText("Portabilidad Financiera")
        return inflater.inflate(R.layout.fragment_creditos_webview, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        val selectedOption = "Creditos/Portabilidad"

        // itemType stays "FALSO" when the flag is "FALSO" or the platform is neither "1" nor "2".
        // For example, a set flag with platform "1" gives "Afiliado".
        var itemType = "FALSO"

        if ( SessionState.stringFlag != "FALSO" )
        {
            val platform = SessionState.platform
            if( platform == "1"  )
            {
                itemType = "Afiliado"
            } else if ( platform == "2"  )
            {
                itemType = "Carga"
            }
        }
        (context as SidebarActivity).sendAnalyticsScreen(selectedOption,itemType)
        val myWebView: WebView = view.findViewById(R.id.webview_creditos)
        myWebView.loadUrl("https://www.portal.example/portabilidadfinanciera")
        WebViewHelper.configureWebView(myWebView)
    }

}
