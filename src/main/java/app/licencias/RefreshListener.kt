/*
 * Single refresh callback that receives the ErrorDialog involved.
 */
package app.licencias

import app.util.ErrorDialog

interface RefreshListener {
    fun onRefresh(dialog: ErrorDialog)
}
