/*
 * Holds one credit as Gson reads it from JSON, where each constructor property takes the key named
 * in its SerializedName annotation, so Kotlin names can differ from the wire names. The English
 * getters in the body only read those properties back, and the type alias adds a second class
 * name. Neither adds state, so the JSON shape is fixed by the annotated properties alone.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Amounts, balances and instalment counts are whole numbers, and only the interest rate is
 * fractional. The nullable properties (penal interest, end date, prepayment fee, total instalments
 * and debt balance) are the ones the type lets be absent.
 */
data class Credito(
    @SerializedName("tipoDeCredito")
    val tipoProducto: String,
    @SerializedName("codigoDeCredito")
    val codigoCredito: String,
    @SerializedName("fechaDeOtorgamiento")
    val fechaOtorgamiento: String,
    @SerializedName("codigoDeSurcursalDeRecepcion")
    val codigoSucursal: String,
    @SerializedName("interesPenal")
    val interesPenal: Int?,
    @SerializedName("moneda")
    val Moneda: String,
    @SerializedName("fechaDeTermino")
    val fechaTermino: String?,
    @SerializedName("estadoDeCredito")
    val estadoCredito: String,
    @SerializedName("montoAutorizado")
    val montoAutorizado: Int,
    @SerializedName("montoComisionPrepago")
    val comisionPrepago: Int?,
    @SerializedName("saldoCapitalDeCredito")
    val saldoCapital: Int,
    @SerializedName("cuotasEmitidas")
    val cuotasEmitidas: Int,
    @SerializedName("cuotasPagadas")
    val cuotasPagadas: Int,
    @SerializedName("numeroDeCuotasTotales")
    val cuotasTotales: Int?,
    @SerializedName("montoSaldoDeudor")
    val saldoDeuda: Int?,
    @SerializedName("cuotasMorosas")
    val cuotasMorosas: Int,
    @SerializedName("tasaDeInteres")
    val tasaInteres: Double
) {
    // The names the credit list and detail screens read; they are not fields, so Gson skips them.
    val productType: String get() = tipoProducto
    val creditNumber: String get() = codigoCredito
    val grantDate: String get() = fechaOtorgamiento
    val currency: String get() = Moneda
    val endDate: String? get() = fechaTermino
    val creditStatus: String get() = estadoCredito
    val capitalBalance: Int get() = saldoCapital
    val installmentsPaid: Int get() = cuotasPagadas
    /**
     * This stays nullable like the property it reads, so screens must handle a missing total.
     */
    val totalInstallments: Int? get() = cuotasTotales
    val overdueInstallments: Int get() = cuotasMorosas
    val interestRate: Double get() = tasaInteres
}

/** The credit list and detail screens name this class Credit. */
typealias Credit = Credito
