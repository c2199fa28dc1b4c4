/*
 * Holds one licencia record that Gson fills from the JSON keys named in the annotations, and that
 * can be passed between Android components as a Parcelable. writeToParcel writes the six fields in
 * declaration order, with the status nested through its own Parcelable. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package cl.rentabex.mobile.droid.data.mfp.licencias

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenciaApi(
    @SerializedName("numero") val numero: String,
    @SerializedName("fechaRecepcion") val fechaRecepcion: String,
    @SerializedName("fechaDeInicio") val fechaDeInicio: String,
    @SerializedName("tipoDeLicencia") val tipoDeLicencia: String,
    @SerializedName("estadoDeLicenciaMedica") val estadoDeLicenciaMedica: LicenciaApiEstado,
    @SerializedName("fechaProbableDePago") val fechaProbableDePago: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The writes here must stay in the same order as the reads in the Parcel constructor. If two
     * writeString calls were swapped, those two fields would be swapped when the object is
     * restored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(numero)
        parcel.writeString(fechaRecepcion)
        parcel.writeString(fechaDeInicio)
        parcel.writeString(tipoDeLicencia)
        parcel.writeParcelable(estadoDeLicenciaMedica, flags)
        parcel.writeString(fechaProbableDePago)
    }

    /**
     * Each !! turns a null read into a NullPointerException, so a parcel that does not match the
     * write order fails here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<LicenciaApiEstado>(LicenciaApiEstado::class.java.classLoader)!!,
        parcel.readString()!!
    )

    companion object CREATOR : Parcelable.Creator<LicenciaApi> {
        override fun createFromParcel(parcel: Parcel): LicenciaApi {
            return LicenciaApi(parcel)
        }

        override fun newArray(size: Int): Array<LicenciaApi?> {
            return arrayOfNulls(size)
        }
    }
}
