package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.IngresoLmPaso4Binding
import rentabex.cla.R

/**
 * TextWatcher para campos no vacíos.
 * Valida que el campo no esté vacío y actualiza el fondo del EditText.
 */
class NonEmptyTextWatcher(
    private val binding: IngresoLmPaso4Binding,
    private val fragment: IngresoLMPaso4Fragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* No se necesita implementar */ }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The error appears only while the field has focus. Text emptied on an unfocused field
        // takes the else branch and shows no error.
        if (s.toString().isEmpty() && binding.textoNumeroCuenta.hasFocus()) { // Validamos si tiene foco
            binding.textoErrorNumeroCuenta.isVisible = true
            binding.errorNumeroCuentaIc.isVisible = true
            binding.textoNumeroCuenta.setBackgroundResource(R.drawable.red_stroke_box) // Borde rojo si no cumple los requisitos
        } else {
            // Invisible keeps the error line's height, while the gone icon frees its space.
            binding.textoErrorNumeroCuenta.isInvisible = true
            binding.errorNumeroCuentaIc.isGone = true
            binding.textoNumeroCuenta.setBackgroundResource(R.drawable.blue_stroke_box) // Borde azul si cumple los requisitos
        }
        // The next button is rechecked after each change, valid or not.
        binding.btnNextHabilitado.isEnabled = fragment.callIsFormComplete()
    }
    override fun afterTextChanged(s: Editable?) { /* No se necesita implementar */ }
}
