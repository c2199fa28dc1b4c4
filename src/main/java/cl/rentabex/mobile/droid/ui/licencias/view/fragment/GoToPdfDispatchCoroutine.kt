/*
 * Switches to the main dispatcher before running goToPdfWorkCoroutine, because that step may build
 * and show a dialog, and the caller suspends until it returns.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EstadoLicenciaMedicaFragment.goToPdfDispatchCoroutine(
          folio: String?,
          sucursal: String?,
          cuota: String?
) {
          withContext(Dispatchers.Main) {
              goToPdfWorkCoroutine(folio, sucursal, cuota)
          }
}
