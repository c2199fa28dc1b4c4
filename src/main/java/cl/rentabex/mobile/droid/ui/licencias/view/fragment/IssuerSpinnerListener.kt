package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.view.View
import android.widget.AdapterView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.IngresoLmPaso4Binding
import rentabex.cla.R

/**
 * Listener para la selección del tipo de cuenta en el spinner.
 * Maneja la validación cuando se selecciona cualquier opción.
 */
class IssuerSpinnerListener(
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
        if (binding.spinnerTipoCuenta.selectedItemPosition == 0 && !fragment.isEmailSet()) {
            binding.textoErrorTipoCuenta.isVisible = true
            binding.errorTipoCuentaIc.isVisible = true
            binding.spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material_error) // Usar un shape drawable para el background
        } else {
            // A non-zero choice clears that flag, so a later return to position 0 shows the error.
            if(binding.spinnerTipoCuenta.selectedItemPosition != 0){
                fragment.setEmailSet(false)
            }
            // The text stays invisible so the layout does not shift, while the icon is removed.
            binding.textoErrorTipoCuenta.isInvisible = true
            binding.errorTipoCuentaIc.isGone = true
            binding.spinnerTipoCuenta.setBackgroundResource(R.drawable.spinner_box_material)
        }

        // The next button is recomputed on every selection.
        binding.btnNextHabilitado.isEnabled = fragment.callIsFormComplete()
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
