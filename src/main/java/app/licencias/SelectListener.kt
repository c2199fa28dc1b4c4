/*
 * Single select callback that receives the ErrorDialog involved.
 */
package app.licencias

import app.util.ErrorDialog

interface SelectListener {
    fun onSelect(dialog: ErrorDialog)
}
