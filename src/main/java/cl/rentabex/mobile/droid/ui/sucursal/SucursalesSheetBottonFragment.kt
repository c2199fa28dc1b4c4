package cl.rentabex.mobile.droid.ui.sucursal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import agendamiento.SucursalAdapter
import apigee.api.ApiClient
import app.binding.SucursalBottomSheetBinding
import app.util.ErrorDialog
import app.util.toTitleCase
import cl.rentabex.mobile.droid.ui.turnomovil.view.TurnomovilActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import rentabex.cla.R

/**
 * The sheet of one branch: name, address, distance and opening hours, with the way there in the
 * maps app and a "go" action handed to the listener. datos is the map SucursalAdapter builds, kept
 * with the sheet state in the arguments; the manager it was added with is its parentFragmentManager.
 */
class SucursalesSheetBottonFragment() : Fragment() {
    constructor(manager: FragmentManager, datos: Map<String, Any>?, sheetState: Int, listener: SucursalClickListener) : this() {
        arguments = bundleOf("datos" to datos?.let { HashMap(it) }, "sheetState" to sheetState)
        this.listener = listener
    }
    @Suppress("UNCHECKED_CAST")
    private val datos get() = requireArguments().getSerializable("datos") as HashMap<String, Any>?
    private val sheetState get() = requireArguments().getInt("sheetState")
    // A listener can't travel in the arguments: a sheet restored after a rotation has none, and
    // its "go" button does nothing.
    private var listener: SucursalClickListener? = null

    private var _binding: SucursalBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SucursalBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val datos = datos ?: return
        (view.parent as? View)?.let { sheet ->
            try {
                BottomSheetBehavior.from(sheet).state = sheetState
            } catch (e: IllegalArgumentException) {
                // The container is not a bottom sheet: the sheet simply stays where it is laid out.
            }
        }
        binding.tituloDetalleSucursal.text = getString(R.string.ben_sucursal_detalle)
        binding.BtnnavTexto.text = datos["nombre"].toString().toTitleCase()
        binding.direccionTexto.text = datos["direccion"].toString().toTitleCase()
        binding.kmTexto.text = datos["distancia"].toString()
        // The branch's booking page, when it has one, opens in TurnomovilActivity.
        val turnoMovil = datos["turnomovil"]?.toString().orEmpty()
        binding.agendamientoSucursal.visibility = if (turnoMovil.isEmpty()) View.GONE else View.VISIBLE
        binding.agendamientoSucursal.setOnClickListener {
            val url = SucursalAdapter.bookingUrl(turnoMovil, ApiClient().token(requireContext()))
            startActivity(Intent(requireContext(), TurnomovilActivity::class.java).putExtra("url", url))
        }
        binding.btnBackSucursalDetalle.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnQuieroirSucursal.setOnClickListener { listener?.onSucursalClick(datos) }
        binding.btnComollegarSucursalDetalle.setOnClickListener { openRoute(datos) }
    }

    private fun openRoute(datos: Map<String, Any>) {
        val url = "https://maps.google.com/maps?q=loc:" + datos["latitud"] + "," + datos["longitud"] +
            " (" + datos["nombre"] + ")"
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().createUpsDialog(requireContext(), getString(R.string.error_servicios)).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
