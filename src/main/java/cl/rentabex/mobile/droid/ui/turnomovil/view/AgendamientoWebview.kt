/*
 * Shows a web page in a fragment whose address is kept in its arguments bundle under the key
 * "url", so a fragment the system rebuilds through the empty constructor still finds it. The
 * secondary constructor stores the address and the url property reads it back on demand.
 * onViewCreated loads it into the layout's WebView and then hands that view to AppUtils for setup.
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
import androidx.core.os.bundleOf
import app.util.AppUtils
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.base.view.BaseFragment
import com.appdynamics.eumagent.runtime.c_2

class AgendamientoWebview() : BaseFragment()
{
    constructor(url : String?) : this() { arguments = bundleOf("url" to url) }
    private val url get() = requireArguments().getString("url")

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.search_button).isVisible = false
        menu.findItem(R.id.icono_notificaciones).isVisible = true

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_turnomovil, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        val webview1: WebView = view.findViewById(R.id.webview_turnomovil)

        // Throws if no url was ever stored, for example when the fragment was built with the empty
        // constructor and no arguments were set.
        val url = this.url!!
        c_2.l(webview1)
        webview1.loadUrl(url)

        AppUtils.instance.configureWebView(webview1)
    }


}
