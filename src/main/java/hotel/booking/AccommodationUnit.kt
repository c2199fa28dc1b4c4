/*
 * Models one accommodation unit inside a reservation, filled by Gson from JSON whose Spanish keys
 * the SerializedName annotations map onto the English properties. Every constructor parameter has
 * a default, so Kotlin emits a no-argument constructor that Gson uses, and a key absent from the
 * JSON keeps its default of zero or an empty name. equals and hashCode walk the same sixteen
 * properties in the same order, which keeps them consistent, and toString prints the properties
 * under their JSON key names.
 */
package hotel.booking

import com.google.gson.annotations.SerializedName

/**
 * Clase de accommodationUnit.
 */
class AccommodationUnit constructor(@SerializedName("codigoUnidadAlojamiento") var unitCode: Int? = 0,
                                    @SerializedName("estadoUnidadAlojamiento") var unitState: Int? = 0,
                                    @SerializedName("idRsvUnidadAlojamiento") var unitReservationId: Int? = 0,
                                    @SerializedName("idTipoUnidAloj") var unitTypeId: Int? = 0,
                                    @SerializedName("idUnidadAlojamiento") var unitId: Int? = 0,
                                    @SerializedName("montoAdicional") var extraAmount: Int? = 0,
                                    @SerializedName("montoDescuento") var discountAmount: Int? = 0,
                                    @SerializedName("montoLiberado") var releasedAmount: Int? = 0,
                                    @SerializedName("montoPagar") var amountDue: Int = 0,
                                    @SerializedName("montoRack") var rackAmount: Int? = 0,
                                    @SerializedName("nombreUnidadAlojamiento") var unitName: String? = "",
                                    @SerializedName("numAdicional") var extraCount: Int? = 0,
                                    @SerializedName("numAdultos") var adultCount: Int? = 0,
                                    @SerializedName("numHabitaciones") var roomCount: Int? = 0,
                                    @SerializedName("numInfantes") var infantCount: Int? = 0,
                                    @SerializedName("numNinios") var childCount: Int? = 0) {

    // Value equality over every property: two units are equal only if all sixteen match. A
    // property that is null on both sides counts as a match, because Kotlin's != on Int? and
    // String? compares values and treats two nulls as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccommodationUnit) return false

        if (unitCode != other.unitCode) return false
        if (unitState != other.unitState) return false
        if (unitReservationId != other.unitReservationId) return false
        if (unitTypeId != other.unitTypeId) return false
        if (unitId != other.unitId) return false
        if (extraAmount != other.extraAmount) return false
        if (discountAmount != other.discountAmount) return false
        if (releasedAmount != other.releasedAmount) return false
        // amountDue is the only non-nullable property, so it is compared as a plain Int.
        // Reservation.totalAmountDue sums this field across a reservation's units.
        if (amountDue != other.amountDue) return false
        if (rackAmount != other.rackAmount) return false
        if (unitName != other.unitName) return false
        if (extraCount != other.extraCount) return false
        if (adultCount != other.adultCount) return false
        if (roomCount != other.roomCount) return false
        if (infantCount != other.infantCount) return false
        if (childCount != other.childCount) return false

        return true
    }

    // Folds each property into the result with the usual multiply-by-31 step, and a null property
    // adds 0, so units that are equal under equals get equal hashes. Every property is a var, so
    // the hash changes after any assignment, and a unit must not be modified while it sits in a
    // hash-based set or serves as a map key.
    override fun hashCode(): Int {
        var result = unitCode?.hashCode() ?: 0
        result = 31 * result + (unitState?.hashCode() ?: 0)
        result = 31 * result + (unitReservationId?.hashCode() ?: 0)
        result = 31 * result + (unitTypeId?.hashCode() ?: 0)
        result = 31 * result + (unitId?.hashCode() ?: 0)
        result = 31 * result + (extraAmount?.hashCode() ?: 0)
        result = 31 * result + (discountAmount?.hashCode() ?: 0)
        result = 31 * result + (releasedAmount?.hashCode() ?: 0)
        // amountDue cannot be null, and an Int's hash is its own value, so it is added directly.
        // For example, a running result of 10 and an amountDue of 500 give 31 * 10 + 500 = 810.
        result = 31 * result + amountDue
        result = 31 * result + (rackAmount?.hashCode() ?: 0)
        result = 31 * result + (unitName?.hashCode() ?: 0)
        result = 31 * result + (extraCount?.hashCode() ?: 0)
        result = 31 * result + (adultCount?.hashCode() ?: 0)
        result = 31 * result + (roomCount?.hashCode() ?: 0)
        result = 31 * result + (infantCount?.hashCode() ?: 0)
        result = 31 * result + (childCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels each value with its JSON key rather than its property name, and a null property
        // prints as null. Reservation.toString embeds this text for each unit in its list.
        return "UnidadesAlojamiento(" +
                "codigoUnidadAlojamiento=$unitCode, " +
                "estadoUnidadAlojamiento=$unitState, " +
                "idRsvUnidadAlojamiento=$unitReservationId, " +
                "idTipoUnidAloj=$unitTypeId, " +
                "idUnidadAlojamiento=$unitId, " +
                "montoAdicional=$extraAmount, " +
                "montoDescuento=$discountAmount, " +
                "montoLiberado=$releasedAmount, " +
                "montoPagar=$amountDue, " +
                "montoRack=$rackAmount, " +
                "nombreUnidadAlojamiento=$unitName, " +
                "numAdicional=$extraCount, " +
                "numAdultos=$adultCount, " +
                "numHabitaciones=$roomCount, " +
                "numInfantes=$infantCount, " +
                "numNinios=$childCount)"
    }
}
