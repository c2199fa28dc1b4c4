/*
 * Shows three caller-supplied texts in a bottom sheet and dismisses it from the return layout. The
 * view binding is inflated in onCreateView, filled by bindViews from onViewCreated and cleared in
 * onDestroyView, so the texts are only written while a view exists.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentBankInfoDialogBinding
import com.appdynamics.eumagent.runtime.c_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InformacionBancariaDialog(
    private var title: String?,
    private var detail: String?,
    private var note: String?
) :
    BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; binds force-unwraps it and throws a
     * NullPointerException if read outside that window.
     */
    private var binding: FragmentBankInfoDialogBinding? = null
    private val binds get() = binding!!

    private fun bindViews() {
        binds.apply {
            bankName.text = title
            accountType.text = detail
            accountNumber.text = note

            // Click listener registered through the AppDynamics agent
            c_2.E(returnLayout) { dismiss() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentBankInfoDialogBinding.inflate(inflater, container, false)
        return binds.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is gone stops the fragment from holding destroyed
        // views while it lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }
}
