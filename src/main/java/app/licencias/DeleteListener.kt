/*
 * Single delete callback that receives the ErrorDialog involved.
 */
package app.licencias

import app.util.ErrorDialog

interface DeleteListener {
    fun onDelete(dialog: ErrorDialog)
}
