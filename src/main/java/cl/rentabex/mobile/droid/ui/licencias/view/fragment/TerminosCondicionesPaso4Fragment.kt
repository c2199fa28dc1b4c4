/*
 * A bottom sheet that shows terms and conditions on top of a step-4 form whose view binding it is
 * given. Accepting ticks the form's terms checkbox, recomputes whether the form's next button is
 * enabled from the form's current field values, and closes the sheet. The return layout only
 * closes it. With a null form, accept just closes the sheet.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.IngresoLmPaso4Binding
import app.binding.TerminosCondicionesBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.isValidEmail

/**
 * form is the caller's live view binding, which this sheet writes into directly, so the caller's
 * view must still exist when accept is tapped.
 */
class TerminosCondicionesPaso4Fragment(private val form: IngresoLmPaso4Binding?) : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the sheet does
     * not keep its destroyed views.
     */
    private var binding: TerminosCondicionesBinding? = null

    private fun getBinding(): TerminosCondicionesBinding {
        // Throws NullPointerException if called outside the onCreateView–onDestroyView window.
        return binding!!
    }

    private fun getForm(): IngresoLmPaso4Binding? {
        return form
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TerminosCondicionesBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        with(getBinding()) {
            layoutReturn.setOnClickListener {
                dismiss()
            }

            btnAceptarTerminos.setOnClickListener {
                // The checkbox is set before validating because isFormValid requires
                // aceptaTerminos.isChecked; in the reverse order the button would stay disabled on
                // a first acceptance.
                getForm()?.aceptaTerminos?.isChecked = true
                getForm()?.btnNextHabilitado?.isEnabled = isFormValid()
                dismiss()
            }
        }
    }

    /**
     * True only when both spinners are past position 0, the account number is not blank after
     * trimming, the email is non-empty and passes isValidEmail, the password is non-empty and
     * terms are checked; a null form gives false. Example: bank at position 2 but account type at
     * 0 gives false.
     */
    private fun isFormValid(): Boolean {
        getForm()?.run {
            return (
                    spinnerBanco.selectedItemPosition != 0 &&
                            spinnerTipoCuenta.selectedItemPosition != 0 &&
                            textoNumeroCuenta.text.toString().trim() != "" &&
                            textoEmail.text.toString().isNotEmpty() &&
                            isValidEmail(textoEmail.text.toString()) &&
                            etPassCuentaBancaria.text.toString().isNotEmpty() &&
                            aceptaTerminos.isChecked
                    )
        } ?: return false
    }

}
