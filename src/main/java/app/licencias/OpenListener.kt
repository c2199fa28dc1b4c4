package app.licencias

import app.util.ErrorDialog

/**
 * There is a single callback, which receives the dialog that asked to open something.
 */
interface OpenListener {
    fun onOpen(dialog: ErrorDialog) = onExitSelected(dialog)

    // The exit of a form, under the names some screens implement it.
    fun onExitSelected(dialog: ErrorDialog) = onExitProcessConfirmed(dialog)

    fun onExitProcessConfirmed(dialog: ErrorDialog) {}
}
