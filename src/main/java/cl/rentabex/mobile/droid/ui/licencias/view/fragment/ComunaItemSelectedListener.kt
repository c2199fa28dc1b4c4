/*
 * Records the comuna picked in the comuna spinner on the fragment. Positions above 0 clear the
 * comuna error and store the option's code and name. Position 0 stores nothing, but the continue
 * button is still refreshed.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.view.View
import android.widget.AdapterView
import app.binding.IngresoLmPaso1bBinding

class ComunaItemSelectedListener: AdapterView.OnItemSelectedListener {
    private val binding: IngresoLmPaso1bBinding
    private val fragment: IngresoLMPaso1bFragment

    internal constructor(binding: IngresoLmPaso1bBinding, fragment: IngresoLMPaso1bFragment) {
        this.binding = binding
        this.fragment = fragment
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (binding.spinnerComuna.selectedItemPosition > 0) {
            IngresoLMPaso1bFragment.setComunaErrorState(fragment, false)
            // The spinner position indexes the options list directly, so position 2 reads
            // getComunaOptions(fragment)[2]; the list must line up item for item with the spinner.
            IngresoLMPaso1bFragment.setCodigoComuna(fragment, IngresoLMPaso1bFragment.getComunaOptions(fragment)[binding.spinnerComuna.selectedItemPosition].codigo)
            IngresoLMPaso1bFragment.setComunaSeleccionada(fragment, IngresoLMPaso1bFragment.getComunaOptions(fragment)[binding.spinnerComuna.selectedItemPosition].nombre)
        }
        IngresoLMPaso1bFragment.refreshContinueButton(fragment)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
