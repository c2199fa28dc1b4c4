/*
 * Holds one record that Gson maps between JSON keys and Kotlin properties, each key set by
 * @SerializedName.
 */
package cl.rentabex.mobile.droid.data.apigee.model.cytavan

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Detail(

    @SerializedName("derCar")
    val derCar: String? = null,

    @SerializedName("digito")
    val digito: String? = null,

    @SerializedName("pemFeccon")
    val pemFeccon: String? = null,

    @SerializedName("razonSocial")
    val razonSocial: String? = null,

    @SerializedName("rutEmpresa")
    val rutEmpresa: Int? = null,

    @SerializedName("semSucemp")
    val semSucemp: Int? = null
)
