/*
 * Fragment with a single button that returns to the home screen through Navigator.goHome. It sets
 * the sidebar title from realizar_giro_ahorros in onCreate and to "Mis Cuentas de ahorro" in each
 * onResume. Since onResume follows onCreate, the fixed text is the title that stays visible.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.session2.SessionState
import app.util.Navigator
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

class GiroAhorroExitosoFragment : Fragment() {
    private lateinit var homeButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (SessionState.instance.stringFlag != "FALSO")
            when (SessionState.instance.platform) {
                "1" -> {
                }
                "2" -> {
                }
            }

        // requireContext is usable here because onCreate runs after the fragment is attached;
        // onResume later replaces this title.
        val title = requireContext().getString(R.string.realizar_giro_ahorros)
        SidebarActivity.helper.setTitleText(title)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_giro_ahorro_exitoso, container, false)
    }

    override fun onResume() {
        super.onResume()

        SidebarActivity.helper.setTitleText("Mis Cuentas de ahorro")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button is looked up after inflation, so homeButton can only be used from
        // onViewCreated onward.
        homeButton = view.findViewById(R.id.successHomeBtn)
        c_2.E(homeButton) { v ->
            onHomeClicked(this, v)
        }
    }

    companion object {
        private fun onHomeClicked(fragment: GiroAhorroExitosoFragment, view: View) {
            // fragment.context is passed as is, so it can be null if the click arrives after the
            // fragment is detached.
            Navigator.instance.goHome(fragment.context)
        }
    }
}
