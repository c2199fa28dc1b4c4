/*
 * Shows an error screen for the caja escolar flow whose only way out is back to
 * InicioCajaEscolarFragment, through either the button or the system back gesture. Both routes end
 * in navigateToInicio, which checks the connection before handing the start screen to Navigator.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.FragmentErrorCajaEscolarBinding
import app.util.Navigator
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

class ErrorCajaEscolarFragment : Fragment() {
  private var _binding: FragmentErrorCajaEscolarBinding? = null
  private val binding get() = _binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The callback is always enabled, so with no connection the back press is consumed and the
    // user stays on this screen instead of getting default back handling.
    requireActivity().onBackPressedDispatcher.addCallback(this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          if (requireContext().checkInternetConnection()) {
            navigateToInicio()
          }
        }
      })
  }
  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
      SidebarActivity.helper
          .setTitleText(requireContext().getString(R.string.titulo_caja_escolar))

      _binding = FragmentErrorCajaEscolarBinding.inflate(inflater, container, false)
      return binding.root
  }

  override fun onResume() {
      super.onResume()

      SidebarActivity.helper
        .setTitleText(requireContext().getString(R.string.titulo_caja_escolar))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      bindClicks()
  }

  private fun bindClicks() {
    binding.backButton.setOnClickListener {
      navigateToInicio()
    }
  }

  /**
   * The connection is checked here as well, so a button click is also ignored while offline, and
   * the back path tests it twice.
   */
  private fun navigateToInicio() {
    if (requireContext().checkInternetConnection()) {
      // Passes the start screen, its title string, "nav_cajaescolar" and two false flags; what the
      // flags select is decided inside Navigator.
      Navigator.replaceFragmentIfLoggedIn(
        requireContext(),
        InicioCajaEscolarFragment(),
        requireContext().getString(R.string.titulo_caja_escolar),
        "nav_cajaescolar",
        false,
        false
      )
    }
  }
}
