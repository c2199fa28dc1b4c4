/*
 * Shows an error screen whose title is set from the mi_cuenta string. Its single button,
 * btnMisCreditos, returns the user to the previous back stack entry, but only when a network is
 * available.
 */
package cl.rentabex.mobile.droid.ui.misdatos.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.MisCreditosBinding
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2

class ErrorMiTramoFragment : Fragment(R.layout.fragment_error_mi_tramo) {
    /**
     * Assigned in onViewCreated, so it must not be read before that callback runs.
     */
    private lateinit var binding: MisCreditosBinding
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SidebarActivity.setTitleText(requireContext().getString(R.string.mi_cuenta))
        binding = MisCreditosBinding.bind(view)
        c_2.E(binding.btnMisCreditos) {
            // When offline, the code shows a dialog with the error_internet message and returns
            // early, so the user stays on this screen.
            if (!isNetworkAvailable(requireContext())) {
                ErrorDialog().createUpsDialog(requireContext(),getString(R.string.error_internet)).show()
                return@E
            }
            // Pops the top back stack entry of the fragment manager, which removes this screen if
            // it was the entry last added.
            requireFragmentManager().popBackStack()
        }
    }

}
