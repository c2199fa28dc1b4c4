package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.text.Editable
import android.text.TextWatcher
import app.binding.IngresoLmPaso4Binding
import rentabex.cla.R

/**
 * TextWatcher para el campo de clave de la cuenta bancaria.
 */
class ErrorToggleTextWatcher(
    private val binding: IngresoLmPaso4Binding,
    private val fragment: IngresoLMPaso4Fragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* No se necesita implementar */ }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // An empty focused field shows the password error. Any other change hides it, including
        // the error left by a rejected password check.
        if (s.toString().isEmpty() && binding.etPassCuentaBancaria.hasFocus()) {
            fragment.callShowPasswordError(true)
            binding.etPassCuentaBancaria.setBackgroundResource(R.drawable.red_stroke_box) // Borde rojo si no cumple los requisitos
        } else {
            fragment.callShowPasswordError(false)
            binding.etPassCuentaBancaria.setBackgroundResource(R.drawable.blue_stroke_box) // Borde azul si cumple los requisitos
        }
        // The next button is recomputed after each keystroke.
        binding.btnNextHabilitado.isEnabled = fragment.callIsFormComplete()
    }
    override fun afterTextChanged(s: Editable?) { /* No se necesita implementar */ }
}
