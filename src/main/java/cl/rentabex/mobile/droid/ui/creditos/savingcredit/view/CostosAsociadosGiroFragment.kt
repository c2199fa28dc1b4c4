/*
 * Fragment that sets the sidebar title and hides the ll_Agendamiento block unless the stored
 * parameter value is "1". It also wires two actions. The button adds AsesoriaAhorroFragment on top
 * of this screen. The masInformation text opens an external site through an ACTION_VIEW intent.
 * Opening the advisory screen is skipped when checkInternetConnection reports no connection.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.parametros.ParamsData
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2
import params.ParamsStore

class CostosAsociadosGiroFragment : Fragment() {
    private lateinit var agendaHoraButton: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_costos_asociados_giro, container, false)

        val title = requireContext().getString(R.string.realizar_giro_ahorros)
        SidebarActivity.helper.setTitleText(title)

        agendaHoraButton = view.findViewById(R.id.btnAgendaHora)
        val masInformation: TextView = view.findViewById(R.id.textoCostosMasInformacion)
        val llAgendamiento: LinearLayout = view.findViewById(R.id.ll_Agendamiento)
        val params: ParamsData? = ParamsStore.instance.getParamsData()
        // Null params or a null value also fail the comparison, so the block is hidden unless the
        // value is exactly "1". For example, "0" or missing params both hide it.
        if(params?.value != "1")
            llAgendamiento.visibility = View.GONE

        c_2.E(agendaHoraButton) { v ->
            onAgendaHoraClicked(this, v)
        }

        // The handler for masInformation goes through openSpensiones, which leaves the app for the
        // browser.
        c_2.E(masInformation) { v ->
            onMoreInfoClicked(this, v)
        }

        return view
    }

    companion object {
        private fun onAgendaHoraClicked(fragment: CostosAsociadosGiroFragment, view: View) {
            fragment.openAsesoriaAhorro()
        }

        private fun onMoreInfoClicked(fragment: CostosAsociadosGiroFragment, view: View) {
            fragment.openSpensiones()
        }
    }

    private fun openSpensiones() {
        val url = "https://www.spensiones.cl"
        val browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        browserIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(browserIntent)
    }

    private fun openAsesoriaAhorro() {
        val context = requireContext()
        // Without a connection, tapping the button does nothing and no fragment is added.
        if (!checkInternetConnection(context)) {
            return
        }

        // The fragment must be hosted by SidebarActivity, or this cast throws ClassCastException.
        val sidebar = getContext() as SidebarActivity
        val myFragment = AsesoriaAhorroFragment()
        val fragmentManager = sidebar.supportFragmentManager
        // add keeps this fragment underneath. With addToBackStack, AsesoriaAhorroFragment's own
        // Back handler pops back to this screen.
        fragmentManager.beginTransaction().apply {
            add(R.id.mainfragment, myFragment, getString(R.string.giro_productos_ahorro))
            addToBackStack(null)
            commit()
        }
    }
}
