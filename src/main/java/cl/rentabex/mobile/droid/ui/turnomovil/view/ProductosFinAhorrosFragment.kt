/*
 * Builds a savings products menu. Each product can be reached from its image button and from its
 * surrounding row, and every tap is first reported through AhorroPresenter.trackAction. Fondos
 * Mutuos and Peso a Peso open external pages through an ACTION_VIEW intent, the balance option
 * swaps in ProductosAhorroFragment, and the footer buttons start WhatsApp, a phone call or the
 * appointment screen. The presenter is attached in onCreate and detached in onDestroy, while views
 * and listeners are bound on each onCreateView, which the lifecycle runs after onCreate.
 */
package cl.rentabex.mobile.droid.ui.turnomovil.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.agendamiento.AhorroPresenter
import app.util.Navigator
import params.ParamsStore
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.creditos.savingcredit.view.ProductosAhorroFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

class ProductosFinAhorrosFragment : Fragment(), AhorroPresenter.View2
{
    // Created with the fragment and reused across view recreations. Its attach and detach calls
    // span the whole fragment lifetime rather than the view's.
    private val presenter = AhorroPresenter()

    private lateinit var iBtnMutualSav : ImageButton
    private lateinit var iBtnCoinToCoin : ImageButton
    private lateinit var iBtnConsSav : ImageButton
    private lateinit var lineariBtnMutualSav : LinearLayout
    private lateinit var lineariBtnCoinToCoin : LinearLayout
    private lateinit var lineariBtnConsSav : LinearLayout
    private lateinit var btnWspDoubts : Button
    private lateinit var btnCallCenter : Button
    private lateinit var btnGoAppoint : Button
    private lateinit var lblChannelsFoot : TextView
    private lateinit var lblBranch : TextView

    // Looks up every widget and wires its click handler in one pass. Everything except
    // setHasOptionsMenu is skipped when the fragment has no context, which leaves the lateinit
    // fields unset.
    private fun bindViews(view : View)
    {
        val acctx = context

        if (acctx != null)
        {
            // Runs once for each view created, not once per fragment instance.
            presenter.openSection(acctx)

            view.apply {
                iBtnMutualSav = findViewById(R.id.iBtnActionMutualSavTopicASFG)
                iBtnCoinToCoin = findViewById(R.id.iBtnActionCoinSavTopicASFG)
                iBtnConsSav = findViewById(R.id.iBtnActionConsSavTopicASFG)
                lineariBtnMutualSav = findViewById(R.id.lineariBtnActionMutualSavTopicASFG)
                lineariBtnCoinToCoin = findViewById(R.id.lineariBtnActionCoinSavTopicASFG)
                lineariBtnConsSav = findViewById(R.id.lineariBtnActionConsSavTopicASFG)
                btnWspDoubts = findViewById(R.id.btnWSPDoubtsASFG)
                btnCallCenter = findViewById(R.id.btnCallCenterASFG)
                btnGoAppoint = findViewById(R.id.btnGoAppointmentASFG)
                lblChannelsFoot = findViewById(R.id.lblFootTextChannelsASFG)
                lblBranch = findViewById(R.id.lblBranchASFG)

            }

            // ocultar botón de agendamiento según configuración
            ParamsStore.getAppointmentParam()!!.let {
                // Only the exact string "0" hides the appointment button and the branch label; any
                // other value leaves both visible. A null parameter throws at the preceding !!
                // before this check.
                if(it.value == "0")
                {
                    btnGoAppoint.visibility = View.GONE
                    lblBranch.visibility = View.GONE
                }
            }

            // listeners

            c_2.E(iBtnMutualSav) { presenter.trackAction(acctx,"Fondos Mutuos")
                // startActivity throws when no app can open the link. The catch turns that, or any
                // other exception, into a short toast instead of a crash.
                try
                {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://ww2.fund.example/apoyo-financiero/ahorro/fondos-mutuos"))
                    startActivity(intent)
                }
                catch (e: Exception)
                {
                    Toast.makeText(context,"La ruta de redireccion no es correcta", Toast.LENGTH_SHORT).show()
                }
            }

            c_2.E(iBtnCoinToCoin) { presenter.trackAction(acctx,"Peso a Peso")
                try
                {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://ww2.fund.example/peso-a-peso"))
                    startActivity(intent)
                }
                catch (e: Exception)
                {
                    Toast.makeText(context,"La ruta de redireccion no es correcta", Toast.LENGTH_SHORT).show()
                }
            }

            c_2.E(iBtnConsSav) {
                    presenter.trackAction(acctx,"Saldo y Movimiento Ahorro")
                val nextF = ProductosAhorroFragment()
                Navigator.instance.replaceFragment(acctx, nextF, "Mis Cuentas de ahorro", "nav_ahorro", false, true)
            }

            // The row listeners repeat the image-button handlers with the same tracking labels, so
            // a change to one product's action must be made in both places.
            c_2.E(lineariBtnMutualSav) { presenter.trackAction(acctx,"Fondos Mutuos")
                try
                {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://ww2.fund.example/apoyo-financiero/ahorro/fondos-mutuos"))
                    startActivity(intent)
                }
                catch (e: Exception)
                {
                    Toast.makeText(context,"La ruta de redireccion no es correcta", Toast.LENGTH_SHORT).show()
                }
            }

            c_2.E(lineariBtnCoinToCoin) { presenter.trackAction(acctx,"Peso a Peso")
                try
                {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://ww2.fund.example/peso-a-peso"))
                    startActivity(intent)
                }
                catch (e: Exception)
                {
                    Toast.makeText(context,"La ruta de redireccion no es correcta", Toast.LENGTH_SHORT).show()
                }
            }

            c_2.E(lineariBtnConsSav) {
                    presenter.trackAction(acctx,"Saldo y Movimiento Ahorro")
                val nextF = ProductosAhorroFragment()
                Navigator.instance.replaceFragment(acctx, nextF, "Mis Cuentas de ahorro", "nav_ahorro", false, true)
            }

            c_2.E(btnWspDoubts) {
                presenter.trackAction(acctx,"Whatsapp General")
                    // wsp
                    val text = getString(R.string.savings_whatsapp_message)
                    val contacto ="+56 900000000"
                    Navigator.instance.shareViaWhatsApp(acctx, text, contacto)
            }

            c_2.E(btnCallCenter) {
                    presenter.trackAction(acctx,"Call Center General")
                    Navigator.instance.callPhone(acctx, activity)
                }

            c_2.E(btnGoAppoint) {

                presenter.trackAction(acctx,"Agendamiento")

                val nextF = AgendamientoFragment()

                Navigator.instance.replaceFragment(acctx,nextF,"Agendamiento","nav_agendar",false, true)
                                   }

            // fin listeners
        }

        // Runs even without a context, so the options menu, and with it the closeDrawer call in
        // onCreateOptionsMenu, is still requested.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        presenter.attach(this)
    }

    // The drawer is closed whenever the host builds this fragment's menu. requireActivity throws
    // if the fragment is detached, and the cast fails for any host other than SidebarActivity.
    override fun onCreateOptionsMenu(menu : Menu, inflater : MenuInflater)
    {
        super.onCreateOptionsMenu(menu, inflater)
        (requireActivity() as SidebarActivity).closeDrawer()

    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?): View?
    {
        val view = inflater.inflate(
            R.layout.fragment_productos_fin_ahorros, container, false)
        bindViews(view)
        return view
    }



    override fun onDestroy()
    {
        super.onDestroy()
        // Detaching here rather than in onDestroyView keeps the presenter bound while the fragment
        // exists without a view.
        presenter.detach()
    }
}
