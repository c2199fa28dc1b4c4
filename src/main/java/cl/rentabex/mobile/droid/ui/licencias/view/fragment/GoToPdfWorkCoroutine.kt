/*
 * Requires folio, sucursal and cuota to be present before calling goToPdf with the hosting
 * SidebarActivity.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import rentabex.cla.R

import app.util.ErrorDialog

import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity

internal fun EstadoLicenciaMedicaFragment.goToPdfWorkCoroutine(
          folio: String?,
          sucursal: String?,
          cuota: String?
) {
          if (folio != null && cuota != null && sucursal != null) {
              goToPdf(folio, sucursal, cuota, context as SidebarActivity)
          }
          else {
              ErrorDialog().createUpsDialog(
                  requireContext(),
                  this.getString(R.string.error_servicios)
              ).show()

              SidebarActivity.helper.showLoading(false)
          }
}
