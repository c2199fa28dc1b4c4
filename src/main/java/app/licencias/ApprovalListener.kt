package app.licencias

import app.util.DialogHelper

/**
 * Approve and reject are separate callbacks, so each outcome needs its own handler.
 */
interface ApprovalListener {

    fun onApprove(dialog: DialogHelper)

    fun onReject(dialog: DialogHelper)
}
