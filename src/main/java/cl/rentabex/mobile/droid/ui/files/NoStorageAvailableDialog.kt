/*
 * Shows a fixed, non-cancelable message dialog whose window wraps its content on a transparent
 * background; its two buttons are the only way out and both simply dismiss it.
 */
package cl.rentabex.mobile.droid.ui.files

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.NoStorageDialogBinding

class NoStorageAvailableDialog : DialogFragment() {
    private lateinit var binding: NoStorageDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NoStorageDialogBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow()
        setupListeners()
    }

    private fun setupWindow() {
        // Done in onViewCreated because the dialog and its window exist by then; the non-null
        // assertions throw if the fragment is not shown as a dialog.
        val dialogWindow = dialog!!.window!!
        dialogWindow.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With this set, back presses and taps outside the window no longer close the dialog.
        isCancelable = false
    }

    private fun setupListeners() {
        // Both handlers only dismiss, so which button is pressed makes no difference.
        binding.cancelButton.setOnClickListener { onPositiveClicked(this, it) }
        binding.closeButton.setOnClickListener { onNegativeClicked(this, it) }
    }

    private fun onPositiveClicked(dialog: DialogFragment, view: View) {
        dialog.dismiss()
    }

    private fun onNegativeClicked(dialog: DialogFragment, view: View) {
        dialog.dismiss()
    }
}
