package app.licencias

import app.util.ErrorDialog

/**
 * There is a single callback, which receives the dialog that asked to open something.
 */
interface OpenListener {
    fun onOpen(dialog: ErrorDialog)
}
