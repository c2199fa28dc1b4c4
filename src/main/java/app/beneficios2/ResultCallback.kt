package app.beneficios2

import app.util.ErrorDialog

/**
 * Single-method callback that hands a ErrorDialog to the implementer.
 */
interface ResultCallback {
    fun onResult( dialog : ErrorDialog)
}
