package app.licencias

import app.util.DialogHelper

/**
 * There is a single callback, which receives the dialog where the selection happened.
 */
interface SelectListener {
    fun onSelect(dialog: DialogHelper)
}
