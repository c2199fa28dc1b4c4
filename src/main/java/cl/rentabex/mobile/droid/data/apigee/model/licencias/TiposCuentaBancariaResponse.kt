package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import cuentas.TipoCuentaBancaria
import ed.c_2

/**
 * The list is non-null with no default, so an empty list must be passed explicitly.
 */
@Keep
data class TiposCuentaBancariaResponse(
	@c_2("tiposDeCuentasBancarias")
	val tiposDeCuentasBancarias: List<TipoCuentaBancaria>
)
