/*
 * Every property is private, so Kotlin callers can set values only through the constructor. Gson
 * still reads the fields by reflection and writes them under the keys given in SerializedName.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * rutPersona, the bank and folio codes and the amount are integers. dvPersona, digitoFolio, the
 * account number, region, branch, email and canal are strings.
 */
data class RequestSolicitudGiro(

    @SerializedName("rutPersona")
    private val rutPersona: Int,
    @SerializedName("numeroCuenta")
    private val numeroCuenta: String,
    @SerializedName("codigoBanco")
    private val codigoBanco: Int,
    @SerializedName("codigoFolio")
    private val codigoFolio: Int,
    @SerializedName("codigoRegion")
    private val codigoRegion: String,
    @SerializedName("codigoSucursal")
    private val codigoSucursal: String,
    @SerializedName("digitoFolio")
    private val digitoFolio: String,

    @SerializedName("dvPersona")
    private val dvPersona: String,
    @SerializedName("email")
    private val email: String,
    @SerializedName("monto")
    private val monto: Int,
    @SerializedName("canal")
    private val canal: String

)
