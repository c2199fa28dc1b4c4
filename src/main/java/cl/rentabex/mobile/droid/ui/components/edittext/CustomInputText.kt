package cl.rentabex.mobile.droid.ui.components.edittext

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import rentabex.cla.R

/**
 * The forms' input field: a label, the text box (editText1) and an error line under it.
 * app:inputKind tells what it holds (text, rut, password, email); validate() checks that, and a RUT
 * is shown formatted ("12.345.678-5") once it is valid.
 */
class CustomInputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val kind: Int
    private val labelView = TextView(context)
    val editText1 = EditText(context)
    private val errorView = TextView(context)

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomInputText)
        kind = a.getInt(R.styleable.CustomInputText_inputKind, KIND_TEXT)
        labelView.text = a.getString(R.styleable.CustomInputText_label) ?: ""
        a.recycle()
        labelView.visibility = if (labelView.text.isEmpty()) View.GONE else View.VISIBLE
        editText1.setSingleLine()
        editText1.inputType = when (kind) {
            KIND_PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            KIND_EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_TEXT
        }
        errorView.setTextColor(ERROR_COLOR)
        errorView.visibility = View.GONE
        addView(labelView)
        addView(editText1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView)
    }

    var text: String
        get() = editText1.text.toString()
        set(value) = editText1.setText(value)

    /** Checks the text by the field's kind, shows the error line when it fails, and formats a RUT. */
    fun validate(): Boolean {
        val value = text.trim()
        val error = when (kind) {
            KIND_RUT -> if (isValidRut(value)) null else context.getString(R.string.net_rut_invalido)
            KIND_EMAIL -> if (Patterns.EMAIL_ADDRESS.matcher(value).matches()) null
            else context.getString(R.string.email_invalido)
            else -> if (value.isNotEmpty()) null else context.getString(R.string.datoObligatorio)
        }
        if (error == null) {
            clearError()
            if (kind == KIND_RUT) text = formatRut(value)
        } else {
            setCustomError(error)
        }
        return error == null
    }

    fun setCustomError(message: String?) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
        setHighlight(true)
    }

    fun clearError() {
        errorView.text = ""
        errorView.visibility = View.GONE
        setHighlight(false)
    }

    /** Marks the box as in error (red underline) or not. */
    fun setHighlight(highlight: Boolean) {
        editText1.backgroundTintList = if (highlight) {
            android.content.res.ColorStateList.valueOf(ERROR_COLOR)
        } else null
    }

    fun setSetOnFocusListener(listener: (View, Boolean) -> Unit) {
        editText1.setOnFocusChangeListener(listener)
    }

    fun setEditable(editable: Boolean) {
        editText1.isEnabled = editable
    }

    companion object {
        private const val KIND_TEXT = 0
        private const val KIND_RUT = 1
        private const val KIND_PASSWORD = 2
        private const val KIND_EMAIL = 3
        private val ERROR_COLOR = Color.parseColor("#D32F2F")

        /** A RUT with its check digit (dots and dash optional) whose digit matches (modulo 11). */
        fun isValidRut(rut: String): Boolean {
            val clean = rut.replace(".", "").replace("-", "").uppercase()
            if (clean.length < 2 || !clean.dropLast(1).all { it.isDigit() }) return false
            var sum = 0
            var factor = 2
            for (c in clean.dropLast(1).reversed()) {
                sum += (c - '0') * factor
                factor = if (factor == 7) 2 else factor + 1
            }
            val expected = when (val r = 11 - sum % 11) {
                11 -> '0'
                10 -> 'K'
                else -> '0' + r
            }
            return clean.last() == expected
        }

        private fun formatRut(rut: String): String {
            val clean = rut.replace(".", "").replace("-", "").uppercase()
            val body = clean.dropLast(1).reversed().chunked(3).joinToString(".").reversed()
            return body + "-" + clean.last()
        }
    }
}
