/*
 * Bottom sheet that asks the upload fragment given in its constructor for a yes/no answer.
 * onCreateView inflates the layout and looks up the go-back layout and accept button, and
 * onViewCreated then attaches handlers to them. Each handler passes its result to onDialogResult
 * and then dismisses the sheet, so the fragment always learns the choice before the sheet closes.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.MedicalLicencesUploadDocumentFragment
import com.appdynamics.eumagent.runtime.c_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MedicalLicencesBottomSheetDialog(
    private val click: MedicalLicencesUploadDocumentFragment,
) : BottomSheetDialogFragment() {
    /**
     * Both views are assigned in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goBack: LinearLayout
    lateinit var accept: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var rootView: View = inflater.inflate(
            R.layout.bottom_sheet_dialog_licencia_medica, container,
            false
        )
        goBack = rootView.findViewById(R.id.go_back_dialog)
        accept = rootView.findViewById(R.id.accept_Bottom_sheet_dialog)
        return rootView
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners registered through the AppDynamics agent
        c_2.E(goBack) {
            // false marks the go-back choice; the accept handler below sends true.
            click.onDialogResult(false)
            dismiss()
        }
        c_2.E(accept) {
            click.onDialogResult(true)
            dismiss()
        }
    }
}
