/*
 * Error screen for movements. It sets the shared title in onCreateView and again in onResume, so
 * the title comes back when the user returns here. Its single button sends the user home.
 */
package cl.rentabex.mobile.droid.ui.creditos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import app.util.Navigator
import app.util.checkInternetConnection

import rentabex.cla.R

import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class ErrorMovimientosFragment : Fragment() {
    private lateinit var failHomeBtnMovements: Button
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.mis_certificados))
        return inflater.inflate(R.layout.fragment_error_movimientos, container, false)
    }

    override fun onResume() {
        super.onResume()
        SidebarActivity.helper.setTitleText(requireContext().getString(R.string.mis_certificados))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        failHomeBtnMovements = view.findViewById(R.id.failHomeBtnMovements)
        failHomeBtnMovements.setOnClickListener {
            // The user is sent home only when checkInternetConnection returns true; otherwise the
            // tap does nothing here.
            if (checkInternetConnection(requireContext())) Navigator.instance.goHome(context)
        }
    }
}
