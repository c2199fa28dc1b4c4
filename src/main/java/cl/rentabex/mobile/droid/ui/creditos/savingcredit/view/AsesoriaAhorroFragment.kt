/*
 * Fragment that reports its screen to analytics, sets the sidebar title and opens
 * AgendaTuHoraWebViewActivity from its one button. It installs its own Back handler, which pops
 * the SidebarActivity back stack only when checkInternetConnection reports a connection. The title
 * is set twice, from giro_productos_ahorro in onCreateView and from asesoria_en_ahorro in
 * onResume; because onResume runs later, its title is the one left visible.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.session2.SessionState
import app.util.checkInternetConnection
import app.util.sendAnalyticsScreen
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

class AsesoriaAhorroFragment : Fragment() {

    private lateinit var agendaTuHoraButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the lifecycle owner removes the callback when the fragment is destroyed;
        // while it is enabled, Back runs returnToPrevious instead of the activity's default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                returnToPrevious()
            }
        })

        // The label mapping is the same as in the other savings screens: "Afiliado" for platform
        // "1", "Carga" for "2", otherwise "FALSO", and "FALSO" always when stringFlag is "FALSO".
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

        sendAnalyticsScreen(
            context as SidebarActivity,"Ahorro/AsesoriaInversiones",
            nametracer
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_asesoria_ahorro, container, false)

        val title = requireContext().getString(R.string.giro_productos_ahorro)
        SidebarActivity.helper.setTitleText(title)

        agendaTuHoraButton = view.findViewById(R.id.buttonAgendaTuHora)
        c_2.E(agendaTuHoraButton) { v ->
            openAgendaTuHora(this, v)
        }

        return view
    }

    override fun onResume() {
        super.onResume()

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

        sendAnalyticsScreen(
            context as SidebarActivity,"Ahorro/AsesoriaInversiones",
            nametracer
        )

        // This runs after onCreateView, so it overwrites the giro_productos_ahorro title set
        // there.
        val title = requireContext().getString(R.string.asesoria_en_ahorro)
        SidebarActivity.helper.setTitleText(title)
    }

    companion object {
        private fun openAgendaTuHora(fragment: AsesoriaAhorroFragment, view: View) {
            // The page opens in a separate activity, so Back from it finishes that activity and
            // returns to this fragment.
            val intent = Intent(fragment.context, AgendaTuHoraWebViewActivity::class.java)
            fragment.context?.startActivity(intent)
        }
    }

    private fun returnToPrevious() {
        val context = requireContext()
        // With no connection, Back does nothing and the user stays on this screen.
        if (!checkInternetConnection(context)) {
            return
        }

        (context as SidebarActivity).supportFragmentManager.popBackStack()
    }


}
