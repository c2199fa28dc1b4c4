package cl.rentabex.mobile.droid.ui.certificados.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import app.util.ErrorDialog
import app.util.Navigator

// Fragmento de error de Mis Certificados
class ErrorCertificadosFragment : Fragment() {

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var successHomeButton: Button

    // Metodo onCreate del fragmento
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Metodo creador de fragmento
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cargar layout de fragmento
        (SidebarActivity.helper).setTitleText(getString(R.string.mis_certificados))
        // The title is also set in onResume so it is restored when this fragment comes back from
        // the back stack. attachToRoot is false because the container attaches the view.
        return inflater.inflate(R.layout.fragment_error_certificados, container, false)
    }

    // Metodo onResume del fragmento
    override fun onResume() {
        super.onResume()
        (SidebarActivity.helper).setTitleText(getString(R.string.mis_certificados))
    }

    // Metodo onViewCreated del fragmento
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Obtener elementos del layout
        successHomeButton = view.findViewById(R.id.successHomeBtn)

        // Agrega listener al boón de inicio
        successHomeButton.setOnClickListener { _ ->
            if(SidebarActivity.helper.isNetworkAvailable()) {
                // Navigation happens only when a network is available; offline, a dialog is shown
                // instead and the screen stays.
                Navigator.goHome(context)
            } else {
                val dialogHelper = ErrorDialog()
                dialogHelper.createUpsDialog(requireContext(),getString(R.string.error_internet) ).show()
            }
        }
    }
}
