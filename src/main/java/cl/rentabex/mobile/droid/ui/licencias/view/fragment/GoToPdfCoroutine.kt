/*
 * Suspending entry point that passes folio, sucursal and cuota unchanged to
 * goToPdfDispatchCoroutine.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

internal suspend fun EstadoLicenciaMedicaFragment.goToPdfCoroutine(
          folio: String?,
          sucursal: String?,
          cuota: String?
) {
          goToPdfDispatchCoroutine(folio, sucursal, cuota)
}
