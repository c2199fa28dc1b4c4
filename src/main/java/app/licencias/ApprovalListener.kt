/*
 * Callback pair for approving or rejecting, each given an ErrorDialog.
 */
package app.licencias

import app.util.ErrorDialog

interface ApprovalListener {

    fun onApprove(dialog: ErrorDialog)

    fun onReject(dialog: ErrorDialog)
}
