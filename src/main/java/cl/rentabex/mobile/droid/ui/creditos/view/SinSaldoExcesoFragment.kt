/*
 * Shows the "Pago en excesos" screen with one button that navigates home. onCreate reads two
 * optional string arguments, sets the toolbar title and clears checkability of the bottom
 * navigation's group 0. It also sends an analytics screen event and records the title in
 * AppConfig.selectedOption. onResume sends the event again and resets the title, so each return to
 * this fragment is reported.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.session2.SessionState
import app.util.AppConfig
import app.util.Navigator
import app.util.sendAnalyticsScreen

class SinSaldoExcesoFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    private lateinit var botonVolverHome: Button
    private var toolbarTitle = "Pago en excesos"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional; without them both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // The next step makes group 0 of the bottom navigation menu non-checkable, so no tab shows
        // as selected while this screen is open.
        SidebarActivity.helper.setTitleText(toolbarTitle)
        (context as SidebarActivity).findViewById<BottomNavigationView>(R.id.navigation).menu.setGroupCheckable(0, false, true)

        val selectedOption = "Pex"

        // With the flag not "FALSO", platform "1" gives "Afiliado" and "2" gives "Carga". Any
        // other case keeps "FALSO".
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

        // Other code reading AppConfig.selectedOption sees "Pago en excesos" after this fragment
        // is created.
        AppConfig.selectedOption = toolbarTitle

        SidebarActivity.helper.setTitleText(toolbarTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sin_saldo_exceso, container, false)
        // The listener reads context at click time, so it uses whatever host the fragment is
        // attached to then.
        botonVolverHome = (view.findViewById<View>(R.id.botonVolverHome) as Button).also {
            it.setOnClickListener {
                Navigator.goHome(context)
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()

        val selectedOption = "Pex"

        var itemType = "FALSO"

        // Same item-type rule as in onCreate, applied again on each resume.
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

        SidebarActivity.helper.setTitleText(toolbarTitle)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
