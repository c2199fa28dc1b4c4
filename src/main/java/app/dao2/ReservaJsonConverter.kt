/*
 * Turns CodigoPromocional values and AccommodationUnit lists into JSON strings and back with Gson.
 * Each call creates a fresh Gson and passes a TypeToken subclass, so the generic type survives
 * erasure.
 */
package app.dao2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hotel.booking.AccommodationUnit
import hotel.booking.CodigoPromocional

class ReservaJsonConverter {
    fun toJson(value: CodigoPromocional?): String? {
        return Gson().toJson(value, CodigoPromocionalType().type)
    }

    /**
     * A null input returns null, because Gson returns null for a null string.
     */
    fun fromJson(value: String?): CodigoPromocional? {
        return Gson().fromJson(
            value,
            CodigoPromocionalReadType().type
        )
    }

    class CodigoPromocionalType : TypeToken<CodigoPromocional?>()
    class CodigoPromocionalReadType : TypeToken<CodigoPromocional?>()

    fun fromJsonList(value: String?): List<AccommodationUnit?>? {
        return Gson().fromJson(
            value,
            AlojamientoListReadType().type
        )
    }

    fun toJsonList(value: List<AccommodationUnit?>?): String? {
        return Gson().toJson(value, AlojamientoListWriteType().type)
    }

    class AlojamientoListReadType : TypeToken<List<AccommodationUnit>?>()
    class AlojamientoListWriteType : TypeToken<List<AccommodationUnit?>?>()
}
