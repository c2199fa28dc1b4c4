/*
 * Shows a notice screen in the caja escolar flow. Its arguments are built from two JSON strings,
 * which are parsed back into response objects on creation. The user leaves for
 * InicioCajaEscolarFragment either with the system back gesture or with its own button. Both exits
 * run the same transaction: it adds the start screen over R.id.mainfragment and pushes it onto the
 * back stack, so this notice stays beneath it. The host must be a SidebarActivity, since both
 * exits cast the context to it.
 */
package cl.rentabex.mobile.droid.ui.beneficios.view.cajaescolar2022

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.AvisoSolicitudAnulacionBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioCargasResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.google.gson.Gson

class AvisoSolicitudAnulacionFragment : Fragment() {
  private var _binding: AvisoSolicitudAnulacionBinding? = null
  private val binding get() = _binding!!

  private lateinit var cargasResponse: BeneficioCargasResponse
  private lateinit var conveniosResponse: BeneficioConveniosResponse

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // When arguments is null, neither lateinit field is assigned, so any later read of either one
    // throws UninitializedPropertyAccessException.
    arguments?.let {
      cargasResponse = Gson().fromJson(it.getString("param1"), BeneficioCargasResponse::class.java)
      conveniosResponse = Gson().fromJson(it.getString("param2"), BeneficioConveniosResponse::class.java)
    }

    // The callback is registered with this fragment as lifecycle owner, so it only intercepts back
    // while the fragment is started and is removed when the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          (context as SidebarActivity).supportFragmentManager
            .beginTransaction()
            .add(
              R.id.mainfragment,
              InicioCajaEscolarFragment(),
              requireContext().getString(R.string.titulo_caja_escolar)
            )
            .addToBackStack(null)
            .commit()
        }
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // The title is set here and again in onResume, so it is restored when this screen returns from
    // another one in the stack.
    SidebarActivity.helper
      .setTitleText(requireContext().getString(R.string.titulo_caja_escolar))

    _binding = AvisoSolicitudAnulacionBinding.inflate(inflater, container, false)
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
    binding.botonVolver.setOnClickListener {
      (context as SidebarActivity).supportFragmentManager
        .beginTransaction()
        .add(
          R.id.mainfragment,
          InicioCajaEscolarFragment(),
          requireContext().getString(R.string.titulo_caja_escolar)
        )
        .addToBackStack(null)
        .commit()
    }
  }

  companion object factory {
    fun newInstance(param1: String, param2: String) =
      AvisoSolicitudAnulacionFragment().apply {
        // These keys must match the ones read in onCreate, or the fields stay unassigned.
        arguments = Bundle().apply {
          putString("param1", param1)
          putString("param2", param2)
        }
      }
  }
}
