package app.license.viewmodel

import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi

/**
 * Detalle de licencia compartido en memoria.
 */
object LicenseDetailHolder {
    /**
     * Null until this object assigns it; the private setter stops outside code from replacing it.
     */
    var licenciaDetalleApi: LicenciaDetalleApi? = null
        private set
}
