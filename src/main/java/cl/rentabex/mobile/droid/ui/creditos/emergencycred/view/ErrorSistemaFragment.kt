/*
 * Shows a system-error screen inside SidebarActivity: onCreate sets the sidebar title,
 * onCreateView inflates the layout, and onViewCreated wires a button that sends the user home
 * through Navigator.
 */
package cl.rentabex.mobile.droid.ui.creditos.emergencycred.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.util.Navigator

class ErrorSistemaFragment : Fragment() {
    private lateinit var failHomeBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved "title" entry wins, then the fragment tag, then the fixed default; if the saved
        // key exists but holds null, no title is set.
        when {
            savedInstanceState != null && savedInstanceState.containsKey("title") ->
                savedInstanceState.getString("title")?.let { SidebarActivity.helper.setTitleText(it) }
            tag != null -> SidebarActivity.helper.setTitleText(tag!!)
            else -> SidebarActivity.helper.setTitleText("Mis Cuentas de ahorro")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_error_sistema, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here because the view exists only after onCreateView; touching the lateinit
        // failHomeBtn earlier would throw.
        failHomeBtn = view.findViewById(R.id.failHomeBtn)
        failHomeBtn.setOnClickListener { onFailHomeClick(it) }
    }

    private fun onFailHomeClick(view: View) = Navigator.instance.goHome(context)
}
