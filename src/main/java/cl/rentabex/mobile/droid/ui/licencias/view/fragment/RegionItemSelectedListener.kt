/*
 * Handles a region picked in the region spinner. Both dependent spinners are emptied first. For
 * positions above 0 the region's code and name are stored, its error is cleared and its cities are
 * loaded. The continue button is refreshed every time.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.view.View
import android.widget.AdapterView
import app.binding.IngresoLmPaso1bBinding

class RegionItemSelectedListener: AdapterView.OnItemSelectedListener {
    private val binding: IngresoLmPaso1bBinding
    private val fragment: IngresoLMPaso1bFragment

    internal constructor(binding: IngresoLmPaso1bBinding, fragment: IngresoLMPaso1bFragment) {
        this.binding = binding
        this.fragment = fragment
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Cities and comunas both depend on the region, so both lists are cleared before new
        // cities load; comunas come back only once a city is picked.
        binding.spinnerCiudad.setAdapter(null)
        binding.spinnerComuna.setAdapter(null)
        if (binding.spinnerRegion.selectedItemPosition > 0) {
            IngresoLMPaso1bFragment.setRegionErrorState(fragment, false)
            IngresoLMPaso1bFragment.setCodigoRegion(fragment, IngresoLMPaso1bFragment.getRegionOptions(fragment)[binding.spinnerRegion.selectedItemPosition].codigo)
            IngresoLMPaso1bFragment.setRegionSeleccionada(fragment, IngresoLMPaso1bFragment.getRegionOptions(fragment)[binding.spinnerRegion.selectedItemPosition].nombre)
            IngresoLMPaso1bFragment.loadCiudadesOf(fragment, IngresoLMPaso1bFragment.getCodigoRegion(fragment)!!)
        }
        IngresoLMPaso1bFragment.refreshContinueButton(fragment)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
