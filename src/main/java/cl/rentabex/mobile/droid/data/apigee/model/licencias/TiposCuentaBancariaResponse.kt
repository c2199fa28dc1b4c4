/*
 * Gson wrapper for the list under "tiposDeCuentasBancarias". Gson sets fields by reflection, so a
 * missing key leaves the list null despite its non-null type.
 */
package cl.rentabex.mobile.droid.data.apigee.model.licencias

import androidx.annotation.Keep
import cl.rentabex.mobile.droid.data.apigee.model.licencias.TipoCuentaBancaria
import com.google.gson.annotations.SerializedName

@Keep
data class TiposCuentaBancariaResponse(
	@SerializedName("tiposDeCuentasBancarias")
	val tiposDeCuentasBancarias: List<TipoCuentaBancaria>
)
