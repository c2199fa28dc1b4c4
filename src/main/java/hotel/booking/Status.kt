/*
 * Carries a result code and message that Gson reads from the codigo and mensaje keys, with value
 * equality and a hash built from both fields.
 */
package hotel.booking

import com.google.gson.annotations.SerializedName

/**
 * Clase de status.
 */
class Status constructor(@SerializedName("codigo") var code: Int? = 0,
                         @SerializedName("mensaje") var message: String? = "") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Status) return false

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    /**
     * For example, code 2 with message null hashes to 2 * 31 + 0 = 62.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Status(codigo=$code, mensaje=$message)"
    }
}
