/*
 * Gson-mapped company entry that holds rut and fechaContrato strings beside nested CentroCostos,
 * DatosEmpresa and TipoAfiliado objects.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * fechaContrato stays a raw string, and no date parsing happens here.
 */
@Keep
data class Empresa(
    @SerializedName("rut")
    val rut: String,
    @SerializedName("fechaContrato")
    val fechaContrato: String,
    @SerializedName("centroCostos")
    val centroCostos: CentroCostos,
    @SerializedName("datosEmpresa")
    val datosEmpresa: DatosEmpresa,
    @SerializedName("tipoAfiliado")
    val tipoAfiliado: TipoAfiliado
)
