package app.beneficios2

import app.util.DialogHelper

/**
 * Single-method callback that hands a DialogHelper to the implementer.
 */
interface ResultCallback {
    fun onResult( dialog : DialogHelper)
}
