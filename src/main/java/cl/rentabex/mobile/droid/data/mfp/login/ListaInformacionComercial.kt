/*
 * Holds the InformacionComercial list: the property is named listaInformacionComercial but reads
 * the informacionComercial JSON key.
 */
package cl.rentabex.mobile.droid.data.mfp.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ListaInformacionComercial(
    @SerializedName("informacionComercial")
    var listaInformacionComercial: List<InformacionComercial>
)
