/*
 * Request body for the daily statement call, serialized by Gson under the @SerializedName keys;
 * @Keep stops shrinking from stripping or renaming it.
 */
package cl.rentabex.mobile.droid.ui.creditos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CartolaDiariaRequest (
    @SerializedName("codigoSucursal")
    var codigoSucursal: String,
    @SerializedName("fechaInicio")
    var fechaInicio: String,
    @SerializedName("fechaFin")
    var fechaFin: String,
    @SerializedName("folioCuenta")
    var folioCuenta: Int,
    @SerializedName("region")
    var region: String

)
