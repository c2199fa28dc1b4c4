/*
 * Reacts to a city picked in the city spinner. It first empties the comuna spinner. For any
 * position above 0 it clears the city error, stores the city's code and name on the fragment and
 * loads that city's comunas. It then refreshes the continue button.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.view.View
import android.widget.AdapterView
import app.binding.IngresoLmPaso1bBinding

class CiudadItemSelectedListener: AdapterView.OnItemSelectedListener {
    private val binding: IngresoLmPaso1bBinding
    private val fragment: IngresoLMPaso1bFragment

    internal constructor(binding: IngresoLmPaso1bBinding, fragment: IngresoLMPaso1bFragment) {
        this.binding = binding
        this.fragment = fragment
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Cleared first so comunas from an earlier city are never left on offer; only
        // loadComunasOf below fills the list again.
        binding.spinnerComuna.setAdapter(null)
        if (binding.spinnerCiudad.selectedItemPosition > 0) {
            IngresoLMPaso1bFragment.setCiudadErrorState(fragment, false)
            IngresoLMPaso1bFragment.setCodigoCiudad(fragment, IngresoLMPaso1bFragment.getCiudadOptions(fragment)[binding.spinnerCiudad.selectedItemPosition].codigo)
            IngresoLMPaso1bFragment.setCiudadSeleccionada(fragment, IngresoLMPaso1bFragment.getCiudadOptions(fragment)[binding.spinnerCiudad.selectedItemPosition].nombre)
            IngresoLMPaso1bFragment.loadComunasOf(fragment, IngresoLMPaso1bFragment.getCodigoCiudad(fragment)!!)
        }
        IngresoLMPaso1bFragment.refreshContinueButton(fragment)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
