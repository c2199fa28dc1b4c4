/*
 * Shows an error screen for the credit simulator whose one button opens HomeCreditoSaludFragment
 * over the main container when a network is available, or shows an error dialog when it is not.
 * The view is bound and the screen title is set once the view exists.
 */
package cl.rentabex.mobile.droid.ui.creditos.simulador

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.binding.MisCreditosBinding
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.creditos.view.fragment.HomeCreditoSaludFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

class ErrorSimulador : Fragment(R.layout.fragment_error_simulador) {
    private lateinit var binding: MisCreditosBinding

    private fun openHomeCredito(view: View) {
        // The network check runs on each tap, so an offline tap changes nothing except showing the
        // dialog.
        if (isNetworkAvailable(requireContext())) {
            // The cast requires the hosting context to be SidebarActivity; any other host throws
            // ClassCastException.
            val fragmentManager = (context as SidebarActivity).supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            // Because this uses add rather than replace, this screen stays underneath, and
            // pressing back reverses the add to show it again.
            fragmentTransaction.add(R.id.mainfragment, HomeCreditoSaludFragment(), "Crédito")
                .addToBackStack("HomeCreditoSaludFragment")
            fragmentTransaction.commit()
        } else {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_internet)).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.creditos))
        binding = MisCreditosBinding.bind(view)
        c_2.E(binding.btnMisCreditos) { openHomeCredito(it) }
    }
}
