/*
 * Holds one booking as Gson builds it from JSON, with the SerializedName annotations mapping
 * Spanish keys onto English properties. Every parameter has a default, so Kotlin supplies a
 * no-argument constructor and a missing key keeps its default. Nested data arrives as a PromoCode
 * and a list of AccommodationUnit. The derived properties (status, unit-sum price, guest count
 * text and the createdAt alias) store nothing of their own and read the stored properties on each
 * call. equals, hashCode and toString all cover the thirty-nine constructor properties in the same
 * order.
 */
package hotel.booking

import app.util.formatCurrency
import com.google.gson.annotations.SerializedName
import reservations.ReservationStatus

/**
 * Clase de reservation.
 */
class Reservation constructor(@SerializedName("apellidoUsrGrab") var guestSurname: String? = "",
                              @SerializedName("checkIN") var checkIn: String = "",
                              @SerializedName("checkInSinFormato") var checkInRaw: String? = "",
                              @SerializedName("checkOUT") var checkOut: String = "",
                              @SerializedName("codigoPromocional") var promoCode: PromoCode? = PromoCode(),
                              @SerializedName("codigoRsv") var reservationCode: String? = "",
                              @SerializedName("descripcionCentro") var centerDescription: String? = "",
                              @SerializedName("estadoRsv") var reservationState: String? = "",
                              @SerializedName("estadoRsvDesc") var stateDescription: String = "",
                              @SerializedName("estadoRsvHist") var stateHistory: String? = "",
                              @SerializedName("fechaRsv") var reservationDate: String = "",
                              @SerializedName("fotoCentro") var centerPhoto: String? = "",
                              @SerializedName("urlImagen") var imageUrl: String? = "",
                              @SerializedName("idCentro") var centerId: Int? = 0,
                              @SerializedName("idRsv") var reservationId: Int = 0,
                              @SerializedName("idSource") var sourceId: Int? = 0,
                              @SerializedName("idUsrGrab") var guestId: Int? = 0,
                              @SerializedName("montoAdicional") var extraAmount: Int? = 0,
                              @SerializedName("montoCampania") var campaignAmount: Int? = 0,
                              @SerializedName("montoCodigoPromocional") var promoAmount: Int? = 0,
                              @SerializedName("montoDescuento") var discountAmount: Int? = 0,
                              @SerializedName("montoDev") var refundAmount: Int? = 0,
                              @SerializedName("montoLiberado") var releasedAmount: Int? = 0,
                              @SerializedName("montoPagado") var paidAmount: Int? = 0,
                              @SerializedName("montoPagar") var amountDue: Int? = 0,
                              @SerializedName("montoRack") var rackAmount: Int? = 0,
                              @SerializedName("nombreCentro") var centerName: String? = "",
                              @SerializedName("nombreSource") var sourceName: String? = "",
                              @SerializedName("nombreUsrGrab") var guestName: String? = "",
                              @SerializedName("numAdicionales") var extraCount: Int = 0,
                              @SerializedName("numAdultos") var adultCount: Int = 0,
                              @SerializedName("numHabitaciones") var roomCount: Int = 0,
                              @SerializedName("numInfantes") var infantCount: Int = 0,
                              @SerializedName("numNinios") var childCount: Int = 0,
                              @SerializedName("numNoches") var nightCount: Int = 0,
                              @SerializedName("operaciones") var operations: String? = "",
                              @SerializedName("unidadesAlojamiento") var accommodationUnits: List<AccommodationUnit> = emptyList(),
                              @SerializedName("urlCentro") var centerUrl: String? = "",
                              @SerializedName("timeStamp") var timeStamp: String? = "") {

    // Summed on every read from the values the four counts hold at that moment.
    // A later assignment to any count is reflected. Like stateCode and totalAmountDue,
    // this has no backing field, and guestCountText() recomputes the same sum on each call.
    val guestTotal: Int
        get() = adultCount + childCount + infantCount + extraCount

    // Maps the display state text (stateDescription, from estadoRsvDesc) through
    // ReservationStatus.fromValue on each read. reservationState, from estadoRsv, is not
    // consulted, so code that changes a reservation's status must update stateDescription for this
    // property to follow.
    val stateCode: ReservationStatus
        get() {
            return ReservationStatus.fromValue(stateDescription)
        }

    // Also recomputed on every read, and true only when more than one unit is in the list at that
    // point. A later reassignment of accommodationUnits is reflected, and an empty or
    // single-unit list gives false.
    val multiUnit: Boolean
        get() = accommodationUnits.size > 1

    // Totals the amountDue of each unit in accommodationUnits and hands the sum to formatCurrency;
    // the reservation's own amountDue field is not used. With units owing 1000 and 2500 the sum is
    // 3500, and an empty list formats 0.
    val totalAmountDue: String
        get() {
            // The sum is plain Int arithmetic, so a total beyond Int.MAX_VALUE wraps around before
            // it is formatted.
            var amountTotal = 0
            accommodationUnits.forEach {
                // AccommodationUnit.amountDue is non-nullable, so no null check is needed here. A
                // unit whose JSON lacked montoPagar contributes its default of 0.
                amountTotal += it.amountDue
            }
            return amountTotal.formatCurrency()
        }

    // Returns the same sum as guestTotal, as a decimal string. For example, 2 adults, 1 child, 0
    // infants and 1 extra give "4". roomCount and nightCount play no part in it.
    fun guestCountText(): String {
        val text = adultCount + childCount + infantCount + extraCount
        return "$text"
    }

    // The same count read as a property, as the reservation cards do.
    val guestCountText: String
        get() = guestCountText()

    // When the local hold was created ("yyyy-MM-dd HH:mm:ss"); stored as timeStamp, which the
    // hold's five-minute expiry reads.
    var createdAt: String?
        get() = timeStamp
        set(value) {
            // Writing createdAt writes timeStamp itself. Setting it therefore changes the results
            // of equals and hashCode, and the new value shows up in toString under the timeStamp
            // label.
            timeStamp = value
        }

    // Value equality over every constructor property, where null on both sides counts as equal.
    // accommodationUnits is compared with List equality, which checks element by element in order
    // using AccommodationUnit.equals. The same units in a different order therefore make two
    // reservations unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reservation) return false

        if (guestSurname != other.guestSurname) return false
        if (checkIn != other.checkIn) return false
        if (checkInRaw != other.checkInRaw) return false
        if (checkOut != other.checkOut) return false
        // Delegates to PromoCode's own equals; a promoCode that is null on both sides matches.
        if (promoCode != other.promoCode) return false
        if (reservationCode != other.reservationCode) return false
        if (centerDescription != other.centerDescription) return false
        if (reservationState != other.reservationState) return false
        if (stateDescription != other.stateDescription) return false
        if (stateHistory != other.stateHistory) return false
        if (reservationDate != other.reservationDate) return false
        if (centerPhoto != other.centerPhoto) return false
        if (imageUrl != other.imageUrl) return false
        if (centerId != other.centerId) return false
        if (reservationId != other.reservationId) return false
        if (sourceId != other.sourceId) return false
        if (guestId != other.guestId) return false
        if (extraAmount != other.extraAmount) return false
        if (campaignAmount != other.campaignAmount) return false
        if (promoAmount != other.promoAmount) return false
        if (discountAmount != other.discountAmount) return false
        if (refundAmount != other.refundAmount) return false
        if (releasedAmount != other.releasedAmount) return false
        if (paidAmount != other.paidAmount) return false
        if (amountDue != other.amountDue) return false
        if (rackAmount != other.rackAmount) return false
        if (centerName != other.centerName) return false
        if (sourceName != other.sourceName) return false
        if (guestName != other.guestName) return false
        if (extraCount != other.extraCount) return false
        if (adultCount != other.adultCount) return false
        if (roomCount != other.roomCount) return false
        if (infantCount != other.infantCount) return false
        if (childCount != other.childCount) return false
        if (nightCount != other.nightCount) return false
        if (operations != other.operations) return false
        if (accommodationUnits != other.accommodationUnits) return false
        if (centerUrl != other.centerUrl) return false
        // timeStamp is also what createdAt reads and writes, so two otherwise identical
        // reservations with different creation stamps are unequal.
        if (timeStamp != other.timeStamp) return false

        return true
    }

    // Combines each property with the multiply-by-31 step in the same order as equals, with null
    // contributing 0, which keeps equal reservations hashing equally.
    // accommodationUnits.hashCode() is built from each unit's AccommodationUnit.hashCode. Changing
    // any var here, or any field of a contained unit, changes this hash, so a reservation must not
    // be modified while it is used as a hash-based key.
    override fun hashCode(): Int {
        var result = guestSurname?.hashCode() ?: 0
        result = 31 * result + checkIn.hashCode()
        result = 31 * result + (checkInRaw?.hashCode() ?: 0)
        result = 31 * result + checkOut.hashCode()
        result = 31 * result + (promoCode?.hashCode() ?: 0)
        result = 31 * result + (reservationCode?.hashCode() ?: 0)
        result = 31 * result + (centerDescription?.hashCode() ?: 0)
        result = 31 * result + (reservationState?.hashCode() ?: 0)
        result = 31 * result + stateDescription.hashCode()
        result = 31 * result + (stateHistory?.hashCode() ?: 0)
        result = 31 * result + reservationDate.hashCode()
        result = 31 * result + (centerPhoto?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (centerId?.hashCode() ?: 0)
        // Non-nullable Int properties such as reservationId and the guest counts are added as
        // their own value, since an Int's hash equals itself.
        result = 31 * result + reservationId
        result = 31 * result + (sourceId?.hashCode() ?: 0)
        result = 31 * result + (guestId?.hashCode() ?: 0)
        result = 31 * result + (extraAmount?.hashCode() ?: 0)
        result = 31 * result + (campaignAmount?.hashCode() ?: 0)
        result = 31 * result + (promoAmount?.hashCode() ?: 0)
        result = 31 * result + (discountAmount?.hashCode() ?: 0)
        result = 31 * result + (refundAmount?.hashCode() ?: 0)
        result = 31 * result + (releasedAmount?.hashCode() ?: 0)
        result = 31 * result + (paidAmount?.hashCode() ?: 0)
        result = 31 * result + (amountDue?.hashCode() ?: 0)
        result = 31 * result + (rackAmount?.hashCode() ?: 0)
        result = 31 * result + (centerName?.hashCode() ?: 0)
        result = 31 * result + (sourceName?.hashCode() ?: 0)
        result = 31 * result + (guestName?.hashCode() ?: 0)
        result = 31 * result + extraCount
        result = 31 * result + adultCount
        result = 31 * result + roomCount
        result = 31 * result + infantCount
        result = 31 * result + childCount
        result = 31 * result + nightCount
        result = 31 * result + (operations?.hashCode() ?: 0)
        // Depends on the order of the units as well as their contents, matching the ordered
        // comparison in equals.
        result = 31 * result + accommodationUnits.hashCode()
        result = 31 * result + (centerUrl?.hashCode() ?: 0)
        result = 31 * result + (timeStamp?.hashCode() ?: 0)
        return result
    }

    // Labels values with their JSON keys under the heading Reserva, and null properties print as
    // null. promoCode and each accommodation unit are rendered by their own toString, so the units
    // appear as a bracketed list of UnidadesAlojamiento entries.
    override fun toString(): String {
        return "Reserva(" +
                "apellidoUsrGrab=$guestSurname, " +
                "checkIN=$checkIn, " +
                "checkInSinFormato=$checkInRaw, " +
                "checkOUT=$checkOut, " +
                "codigoPromocional=$promoCode, " +
                "codigoRsv=$reservationCode, " +
                "descripcionCentro=$centerDescription, " +
                "estadoRsv=$reservationState, " +
                "estadoRsvDesc=$stateDescription, " +
                "estadoRsvHist=$stateHistory, " +
                "fechaRsv=$reservationDate, " +
                "fotoCentro=$centerPhoto, " +
                "urlImagen=$imageUrl, " +
                "idCentro=$centerId, " +
                "idRsv=$reservationId, " +
                "idSource=$sourceId, " +
                "idUsrGrab=$guestId, " +
                "montoAdicional=$extraAmount, " +
                "montoCampania=$campaignAmount, " +
                "montoCodigoPromocional=$promoAmount, " +
                "montoDescuento=$discountAmount, " +
                "montoDev=$refundAmount, " +
                "montoLiberado=$releasedAmount, " +
                "montoPagado=$paidAmount, " +
                "montoPagar=$amountDue, " +
                "montoRack=$rackAmount, " +
                "nombreCentro=$centerName, " +
                "nombreSource=$sourceName, " +
                "nombreUsrGrab=$guestName, " +
                "numAdicionales=$extraCount, " +
                "numAdultos=$adultCount, " +
                "numHabitaciones=$roomCount, " +
                "numInfantes=$infantCount, " +
                "numNinios=$childCount, " +
                "numNoches=$nightCount, " +
                "operaciones=$operations, " +
                "unidadesAlojamiento=$accommodationUnits, " +
                "urlCentro=$centerUrl, " +
                "timeStamp=$timeStamp)"
    }
}
