/*
 * Holds one instalment of a credit as Gson reads it, mapping each JSON key named in SerializedName
 * onto a constructor property. Four getters give the instalment list English names for the number,
 * amount, payment status and due date.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only the disability insurance amount and the payment date are nullable. Every other amount and
 * the instalment number are whole numbers that the type requires.
 */
data class CuotaCredito(
    @SerializedName("seguroDeInvalidez")
    val montoSeguroInvalidez: Int?,
    @SerializedName("saldoCapitalDeCuota")
    val montoSaldoCapital: Int,
    @SerializedName("estadoDePago")
    val estadoDePago: String,
    @SerializedName("correlativoDeCuota")
    val correlativoDeCuota: Int,
    @SerializedName("amortizacionDeCuota")
    val amortizacionDeCuota: Int,
    @SerializedName("fechaDeVencimiento")
    val fechaDeVencimiento: String,
    @SerializedName("seguroDeCesantia")
    val seguroDeCesantia: Int,
    @SerializedName("montoDeCuota")
    val montoDeCuota: Int,
    @SerializedName("seguroDeDesgravamen")
    val seguroDesgravamen: Int,
    @SerializedName("interesDeCuota")
    val interesDeCuota: Int,
    @SerializedName("fechaDePago")
    val fechaDePago: String?
) {
    // The names the instalment list reads; they are not fields, so Gson skips them.
    val installmentNumber: Int get() = correlativoDeCuota
    val installmentAmount: Int get() = montoDeCuota
    val paymentStatus: String get() = estadoDePago
    val dueDate: String get() = fechaDeVencimiento
}

/** The instalment list names this class CreditInstallment. */
typealias CreditInstallment = CuotaCredito
