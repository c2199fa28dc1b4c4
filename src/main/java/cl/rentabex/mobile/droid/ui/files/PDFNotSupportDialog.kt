/*
 * Shows a non-cancelable dialog that can send the user to a store search for PDF apps. The window
 * is sized to wrap its content and given a transparent background. Of the three buttons, search
 * launches the store search and then dismisses, while the other two only dismiss.
 */
package cl.rentabex.mobile.droid.ui.files

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.PdfNotSupportDialogBinding

class PDFNotSupportDialog : DialogFragment() {
    private lateinit var binding: PdfNotSupportDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PdfNotSupportDialogBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow()
        setupListeners()
    }

    private fun setupWindow() {
        // Requires the fragment to be shown as a dialog; otherwise the assertions throw.
        val dialogWindow = dialog!!.window!!
        dialogWindow.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        isCancelable = false
    }

    private fun setupListeners() {
        binding.btnSearch.setOnClickListener { onSearchClicked(this, it) }
        binding.btnCancel.setOnClickListener { onCloseClicked(this, it) }
        // btnCancel goes to onCloseClicked and btnClose to onCancelClicked; both only dismiss, so
        // the pairing changes nothing.
        binding.btnClose.setOnClickListener { onCancelClicked(this, it) }
    }

    private fun onSearchClicked(dialog: PDFNotSupportDialog, view: View) {
        dialog.openStoreSearch()
        // The dialog is dismissed only after a launch succeeds. If both launches fail, the
        // exception escapes before dismiss() runs.
        dialog.dismiss()
    }

    private fun onCloseClicked(dialog: PDFNotSupportDialog, view: View) {
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: PDFNotSupportDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Tries the store app's market search for "pdf", limited to apps, first; if no activity
     * handles that URI, the same search opens as a web page. Fragment.startActivity needs the
     * fragment attached to a host.
     */
    private fun openStoreSearch() {
        try {
            startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pdf&c=apps")
            ))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/search?q=pdf&c=apps")
            ))
        }
    }
}
