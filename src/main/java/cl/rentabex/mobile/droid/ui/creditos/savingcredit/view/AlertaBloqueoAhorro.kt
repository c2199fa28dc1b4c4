/*
 * Fragment with two buttons. One adds ProductosAhorroFragment on top of this screen in
 * mainfragment. The other places a phone call once the CALL_PHONE permission is granted. onCreate
 * and onResume both send the same analytics screen and set the same sidebar title, so the screen
 * is reported when it first appears and again every time it returns to the foreground. Button
 * handlers live in the companion object and get the fragment passed in explicitly.
 */
package cl.rentabex.mobile.droid.ui.creditos.savingcredit.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.session2.SessionState
import app.util.sendAnalyticsEvent
import app.util.sendAnalyticsScreen
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

class AlertaBloqueoAhorro : Fragment() {

    private lateinit var savingButton: Button
    private lateinit var callCenterButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // nametracer stays "FALSO" unless stringFlag differs from "FALSO" and platform is "1" or
        // "2". For example, flag "SI" with platform "2" gives "Carga", while platform "3" keeps
        // "FALSO".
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

        // The cast requires the host activity to be SidebarActivity; any other host throws
        // ClassCastException here.
        sendAnalyticsScreen(context as SidebarActivity,"BloqueoAhorro",nametracer)

        SidebarActivity.helper.setTitleText("Mis Cuentas de ahorro")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_alerta_bloqueo_ahorro, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()

        // This repeats the onCreate mapping so every return to the foreground reports the screen
        // again with the current session label.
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

        sendAnalyticsScreen(context as SidebarActivity,"BloqueoAhorro",nametracer)

        SidebarActivity.helper.setTitleText("Mis Cuentas de ahorro")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up here, after inflation, so the lateinit button fields can only be
        // used from onViewCreated onward.
        savingButton = view.findViewById(R.id.savingBtn)
        c_2.E(savingButton) { v ->
            openProductosAhorro(this,v)
        }

        callCenterButton = view.findViewById(R.id.callCenterBtn)
        c_2.E(callCenterButton) { v ->
            onCallCenterClicked(this,v)
        }
    }

    companion object {
        /**
         * add, unlike replace, keeps this fragment underneath in mainfragment; addToBackStack lets
         * Back remove the products screen and show this one again.
         */
        private fun openProductosAhorro(fragment: AlertaBloqueoAhorro,view: View) {
            val myFragment = ProductosAhorroFragment()
            val fragmentManager = fragment.requireActivity().supportFragmentManager
            fragmentManager.beginTransaction().apply {
                add(R.id.mainfragment, myFragment, "Productos de Ahorro")
                addToBackStack(null)
                commit()
            }
        }

        private fun onCallCenterClicked(fragment: AlertaBloqueoAhorro,view: View) {
            // Without CALL_PHONE granted, this path only asks for the permission and no call is
            // started.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.CALL_PHONE),
                    225
                )
            } else fragment.callCenter()
        }
    }

    /**
     * Logs a "Teléfono" event tagged with the same platform label as the screen views, then starts
     * ACTION_CALL, which dials straight away and depends on CALL_PHONE already being granted.
     */
    private fun callCenter() {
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

        sendAnalyticsEvent(
            context as SidebarActivity,
            nametracer,
            "Te ayudamos, Ahorro",
            "Teléfono",
            ""
        )
        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = Uri.parse("tel:5550100000")
        startActivity(callIntent)
    }
}
