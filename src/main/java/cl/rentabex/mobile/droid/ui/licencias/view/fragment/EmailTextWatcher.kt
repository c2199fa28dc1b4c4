package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.IngresoLmPaso4Binding
import app.util.isValidEmail
import rentabex.cla.R

/**
 * TextWatcher para la validación del campo email.
 * Verifica que el email tenga un formato válido.
 */
class EmailTextWatcher(
    private val binding: IngresoLmPaso4Binding,
    private val fragment: IngresoLMPaso4Fragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* No se necesita implementar */ }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The required-field message applies only while focused. An empty, unfocused field falls
        // through to the format check below.
        if (s.toString().isEmpty() && binding.textoEmail.hasFocus()) {
            binding.textoErrorEmail.isVisible = true
            // The text is set on each branch because this one view shows two different messages.
            binding.textoErrorEmail.text = fragment.getString(R.string.datoNecesario)
            binding.errorEmailIc.isVisible = true
            binding.textoEmail.setBackgroundResource(R.drawable.red_stroke_box) // Borde rojo si no cumple los requisitos
        } else  if (!s.toString().isValidEmail()) {
            binding.textoErrorEmail.isVisible = true
            binding.textoErrorEmail.text = fragment.getString(R.string.email_invalido)
            binding.errorEmailIc.isVisible = true
            binding.textoEmail.setBackgroundResource(R.drawable.red_stroke_box) // Borde rojo si no cumple los requisitos
        } else {
            binding.textoErrorEmail.isInvisible = true
            binding.errorEmailIc.isGone = true
            binding.textoEmail.setBackgroundResource(R.drawable.blue_stroke_box) // Borde azul si cumple los requisitos
        }
        // The next button is rechecked after each change.
        binding.btnNextHabilitado.isEnabled = fragment.callIsFormComplete()
    }
    override fun afterTextChanged(s: Editable?) { /* No se necesita implementar */ }
}
