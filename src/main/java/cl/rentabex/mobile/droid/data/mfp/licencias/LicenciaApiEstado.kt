/*
 * Holds a status code and its description. Gson parses it, and it is written as a nested
 * Parcelable inside LicenciaApi.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenciaApiEstado(
    @SerializedName("codigo") val codigo: String,
    @SerializedName("descripcion") var descripcion: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * codigo is written first, then descripcion, and the Parcel constructor below reads them in
     * that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codigo)
        parcel.writeString(descripcion)
    }

    /**
     * A null read becomes an empty string here instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    companion object CREATOR : Parcelable.Creator<LicenciaApiEstado> {
        override fun createFromParcel(parcel: Parcel): LicenciaApiEstado {
            return LicenciaApiEstado(parcel)
        }

        override fun newArray(size: Int): Array<LicenciaApiEstado?> {
            return arrayOfNulls(size)
        }
    }
}
