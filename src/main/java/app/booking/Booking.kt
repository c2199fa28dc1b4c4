/*
 * Maps a booking record from Gson JSON, with each field bound by SerializedName to its key, and
 * derives display text from it. Most totals walk accommodationUnits, add one per-unit field, then
 * go through formatNumber or formatCurrency. The date methods parse checkIn or checkOut in Spanish
 * and reformat them. The read-only properties near the end call the same methods, so every read
 * recomputes and nothing is cached.
 */
package app.booking

import com.google.gson.annotations.SerializedName
import app.util.formatCurrency
import app.util.formatNumber
import app.util.toTitleCase
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can use it,
 * so keys missing from the JSON keep these defaults, but an explicit JSON null is still written,
 * even into non-nullable fields.
 */
data class Booking(
    @SerializedName("centro")
    val centers: List<Center>? = listOf(),
    @SerializedName("checkIN")
    val checkIn: String = "",
    @SerializedName("checkOUT")
    val checkOut: String = "",
    @SerializedName("codigoPromocional")
    val promoCode: List<Any>? = listOf(),
    @SerializedName("codigoRsv")
    val bookingCode: String? = "",
    @SerializedName("cuotas")
    val installments: List<Installment> = listOf(),
    @SerializedName("datosEmpresa")
    val companyData: List<Any>? = listOf(),
    @SerializedName("datosGrabacion")
    val recordingData: List<Any?>? = listOf(),
    @SerializedName("descuentos")
    val discounts: List<Any>? = listOf(),
    @SerializedName("desistimiento")
    val withdrawals: List<Withdrawal>? = listOf(),
    @SerializedName("estadoRsv")
    val bookingStatus: Int? = 0,
    @SerializedName("estadoRsvDesc")
    val bookingStatusDesc: String = "",
    @SerializedName("estadoRsvHist")
    val bookingStatusHistory: String? = "",
    @SerializedName("fechaRsv")
    val bookingDate: String? = "",
    @SerializedName("idRsv")
    val bookingId: Int? = 0,
    @SerializedName("montoAdicional")
    val extraAmount: Any? = null,
    @SerializedName("montoCampania")
    val campaignAmount: Int? = 0,
    @SerializedName("montoCodigoPromocional")
    val promoCodeAmount: Any? = null,
    @SerializedName("montoDescuento")
    val discountAmount: Int? = 0,
    @SerializedName("montoLiberado")
    val releasedAmount: Any? = null,
    @SerializedName("montoPagado")
    val paidAmount: Int? = 0,
    @SerializedName("montoPagar")
    val amountDue: Int? = 0,
    @SerializedName("montoRack")
    val rackAmount: Int? = 0,
    @SerializedName("numAdicionales")
    val extraCount: Int = 0,
    @SerializedName("numAdultos")
    val adultCount: Int = 0,
    @SerializedName("numHabitaciones")
    val roomCount: Int? = 0,
    @SerializedName("numInfantes")
    val infantCount: Int = 0,
    @SerializedName("numNinios")
    val childCount: Int = 0,
    @SerializedName("numNoches")
    val nightCount: Int = 0,
    @SerializedName("operaciones")
    val operations: String? = "",
    @SerializedName("solicitudDevolucion")
    val refundRequest: List<Any>? = listOf(),
    @SerializedName("unidadesAlojamiento")
    val accommodationUnits: List<LodgingUnits> = listOf()
) : java.io.Serializable {
    // Guests of each unit multiplied by its room count, summed over all units
    fun totalAmount() : String {
        // Null per-unit counts count as 0, and roomCount is used as is. A unit with 2 adults, 1
        // child and roomCount 2 gives 6; a second unit with 1 adult and roomCount 1 adds 1, so the
        // result is "7". No units gives "0".
        var total = 0
        accommodationUnits.forEach {
            total += ((it.adultCount ?: 0) + (it.childCount ?: 0) + (it.infantCount ?: 0) + (it.additionalCount ?: 0)) * it.roomCount
        }
        return total.toString()
    }

    fun unitsDescription(): String {
        var units: String =""
        // Each entry is "<roomCount>x <firstUnitName>", with ", " after every entry but the last.
        // Counts 2 and 1 with names A and B give "2x A, 1x B", and an empty list gives "".
        accommodationUnits.forEachIndexed { index, it ->
            units += it.roomCount.toString() + "x " + it.firstUnitName + if (index != accommodationUnits.lastIndex) ", " else ""
        }
        return units
    }

    fun checkInShort() : String {
        // checkIn must match "dd 'de' MMM 'de' yyyy" with Spanish month abbreviations, or parse
        // throws ParseException.
        val date = SimpleDateFormat(
            "dd 'de' MMM 'de' yyyy", Locale("es", "ES")
        ).parse(checkIn)
        // This local shadows the checkIn property only from here on, so the parse above read the
        // property. The output has the short weekday, the day without a leading zero, the short
        // month and the year. Periods that the Spanish abbreviations may carry are removed before
        // toTitleCase.
        val checkIn = SimpleDateFormat("EEE, d MMM, yyyy", Locale("es", "ES")).format(date)
        return checkIn.replace(".","").toTitleCase()
    }

    fun checkInLong() : String {
        // Same parse and precondition as checkInShort, but the output uses the full weekday and
        // month names and has no year.
        val date = SimpleDateFormat(
            "dd 'de' MMM 'de' yyyy", Locale("es", "ES")
        ).parse(checkIn)
        val checkIn = SimpleDateFormat("EEEE, d 'de' MMMM", Locale("es", "ES")).format(date)
        return checkIn.replace(".","").toTitleCase()
    }

    fun checkOutShort() : String {
        // Same steps as checkInShort applied to checkOut; the local below is named checkIn but
        // holds the formatted check-out date.
        val date = SimpleDateFormat(
            "dd 'de' MMM 'de' yyyy", Locale("es", "ES")
        ).parse(checkOut)
        val checkIn = SimpleDateFormat("EEE, d MMM, yyyy", Locale("es", "ES")).format(date)
        return checkIn.replace(".","").toTitleCase()
    }

    fun checkOutLong() : String {
        val date = SimpleDateFormat(
            "dd 'de' MMM 'de' yyyy", Locale("es", "ES")
        ).parse(checkOut)
        val checkIn = SimpleDateFormat("EEEE, d 'de' MMMM", Locale("es", "ES")).format(date)
        return checkIn.replace(".","").toTitleCase()
    }

    fun totalDiscountText() : String {
        // Adds each unit's discountAmount, counting null as 0, and does not read the booking-level
        // discountAmount.
        var total = 0
        accommodationUnits.forEach {
            total += it.discountAmount?: 0


        }
        return formatNumber(total)
    }

    fun totalQuantityText() : String {
        // totalQuantity computes this same sum of payAmount but returns it unformatted.
        var total = 0
        accommodationUnits.forEach {
            total += it.payAmount
        }
        return formatNumber(total)
    }

    fun totalQuantity() : Int {
        var total = 0
        accommodationUnits.forEach {
            total += it.payAmount
        }
        return total
    }

    fun totalPriceText(mCurrency: Boolean) : String {
        // Sums per-unit rackAmount, counting null as 0, not the booking's own rackAmount.
        // mCurrency true formats through formatCurrency, false through formatNumber.
        var total = 0
        accommodationUnits.forEach {
            total += it.rackAmount?: 0
        }
        return if(mCurrency)
            formatCurrency(total)
        else
            formatNumber(total)
    }

    // The same values read as properties, as the screens and the e-mail builders do.
    val totalAmount: String get() = totalAmount()
    // These getters have no backing fields, so Gson and Java serialization skip them, and each
    // read reruns the method of the same name.
    val unitsDescription: String get() = unitsDescription()
    val checkInShort: String get() = checkInShort()
    val checkInLong: String get() = checkInLong()
    val checkOutShort: String get() = checkOutShort()
    val checkOutLong: String get() = checkOutLong()
    val totalDiscountText: String get() = totalDiscountText()
    val totalQuantityText: String get() = totalQuantityText()
    val totalQuantity: Int get() = totalQuantity()
    val totalPassengers: Int get() = totalPassengers()

    fun totalPassengers(): Int {
        // Uses the booking-level counts, unlike totalAmount, which multiplies per-unit counts by
        // roomCount. 2 adults, 1 child, 0 infants and 1 extra give 4.
        return adultCount + childCount + infantCount + extraCount
    }
}
