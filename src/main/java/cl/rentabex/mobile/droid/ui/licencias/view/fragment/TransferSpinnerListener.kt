package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.view.View
import android.widget.AdapterView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.IngresoLmPaso4Binding
import rentabex.cla.R

/**
 * Listener para la selección de banco en el spinner.
 * Maneja la validación cuando se selecciona cualquier opción.
 */
class TransferSpinnerListener(
    private val binding: IngresoLmPaso4Binding,
    private val fragment: IngresoLMPaso4Fragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Validaciones con mensajes de error específicos
        if (binding.spinnerBanco.selectedItemPosition == 0 && !fragment.isBankDataSet()) {
            binding.textoErrorBanco.isVisible = true
            binding.errorBancoIc.isVisible = true
            binding.spinnerBanco.setBackgroundResource(R.drawable.spinner_box_material_error) // Usar un shape drawable para el background
        } else {
            // A real choice clears that flag, so returning to position 0 afterwards shows the
            // error.
            if(binding.spinnerBanco.selectedItemPosition != 0){
                fragment.setBankDataSet(false)
            }
            // Invisible keeps the error text's space in the layout, while the gone icon releases
            // its space.
            binding.textoErrorBanco.isInvisible = true
            binding.errorBancoIc.isGone = true
            binding.spinnerBanco.setBackgroundResource(R.drawable.spinner_box_material)
        }

        // The next button is recomputed on every selection, whichever branch ran.
        binding.btnNextHabilitado.isEnabled = fragment.callIsFormComplete()
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
