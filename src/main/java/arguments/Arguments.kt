package arguments

import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi

/**
 * The licence whose instalments LicenciasCuotasPagoFragment shows: set by the screen that opens it
 * (the licence's status), read and updated in place by the instalments screen.
 */
lateinit var ARG_DETALLELICENCIA: LicenciaDetalleApi
