/*
 * Shows a failed-result screen whose button, when a network is available, adds a new
 * CreditoSimulador on top of the main container and records it on the back stack, so pressing back
 * returns here. When offline, the button shows an error dialog instead. The button's handling is
 * set up in onCreateView, as soon as the layout is inflated.
 */
package cl.rentabex.mobile.droid.ui.creditos.simulador

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

/**
 * A simple [Fragment] subclass.
 */
class ResultadoFallidoFragment : Fragment() {
    private lateinit var homeBtn: Button

    private fun openSimulador(view: View) {
        if (!isNetworkAvailable(requireContext())) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        } else {
            // The cast requires the hosting context to be SidebarActivity.
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            // The tag is the localized credits string, so looking this fragment up by tag depends
            // on the current language.
            fragmentTransaction.add(R.id.mainfragment, CreditoSimulador(), requireContext().getString(R.string.creditos))
                .addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_resultado_fallido, container, false)
        homeBtn = view.findViewById(R.id.failHomeBtn)
        c_2.E(homeBtn) { openSimulador(it) }

        return view
    }
}
