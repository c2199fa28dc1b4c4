/*
 * Copies the company picked in the company spinner onto the fragment and keeps the continue button
 * current. Position 0 leaves the stored values untouched but still refreshes the button.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.view.View
import android.widget.AdapterView
import app.binding.IngresoLmPaso1bBinding

class EmpresaItemSelectedListener: AdapterView.OnItemSelectedListener {
    private val binding: IngresoLmPaso1bBinding
    private val fragment: IngresoLMPaso1bFragment

    internal constructor(binding: IngresoLmPaso1bBinding, fragment: IngresoLMPaso1bFragment) {
        this.binding = binding
        this.fragment = fragment
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (binding.spinnerEmpresa.selectedItemPosition > 0) {
            IngresoLMPaso1bFragment.setEmpresaErrorState(fragment, false)
            // Both values come from the same option, read at the spinner's current
            // selectedItemPosition rather than the callback's position argument.
            IngresoLMPaso1bFragment.setRutEmpleador(fragment, IngresoLMPaso1bFragment.getEmpresaOptions(fragment)[binding.spinnerEmpresa.selectedItemPosition].codigo)
            IngresoLMPaso1bFragment.setCodigoEmpresa(fragment, IngresoLMPaso1bFragment.getEmpresaOptions(fragment)[binding.spinnerEmpresa.selectedItemPosition].nombre)
        }
        // Runs for every selection, including position 0.
        IngresoLMPaso1bFragment.refreshContinueButton(fragment)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
