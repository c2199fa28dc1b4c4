/*
 * Success screen with a single button that sends the user home. In onCreate and again on every
 * onResume, it logs the same analytics screen with a platform label and sets the shared title. The
 * label is "FALSO" when stringFlag is "FALSO" or platform is unmapped, "Afiliado" for "1" and
 * "Carga" for "2".
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import app.session2.SessionState
import app.util.Navigator
import app.util.sendAnalyticsScreen

import rentabex.cla.R

import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity.helper

class IngresoExitosoFragment : Fragment() {
    private lateinit var homeBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sessionState = SessionState.instance
        var platformString = "FALSO"

        if (sessionState.stringFlag != "FALSO") {
            when (sessionState.platform) {
                "1" -> platformString = "Afiliado"
                "2" -> platformString = "Carga"
            }
        }

        // The context is available here because onCreate runs after attach; the cast throws if the
        // host activity is not SidebarActivity.
        sendAnalyticsScreen(context as SidebarActivity,"Pex/Saldo/ConsultaPex", platformString)
        helper.setTitleText("Pago en excesos")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_ingreso_exitoso, container, false)
    }

    override fun onResume() {
        super.onResume()
        val sessionState = SessionState.instance
        var platformString = "FALSO"

        if (sessionState.stringFlag != "FALSO") {
            when (sessionState.platform) {
                "1" -> platformString = "Afiliado"
                "2" -> platformString = "Carga"
            }
        }

        // Repeating the onCreate logging here records the screen again each time the user comes
        // back to it.
        sendAnalyticsScreen(context as SidebarActivity,"Pex/Saldo/ConsultaPex", platformString)
        helper.setTitleText("Pago en excesos")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        homeBtn = view.findViewById(R.id.successHomeBtn)
        // Home navigation here does not check connectivity first.
        homeBtn.setOnClickListener(View.OnClickListener { view: View -> Navigator.instance.goHome(getContext()) })
    }

    companion object
}
