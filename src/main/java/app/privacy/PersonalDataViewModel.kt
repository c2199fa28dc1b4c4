/*
 * Exposes the signed-in person's address, email, mobile number and contact preferences, and
 * fetches commune and city lists through the API. Each load method returns a LiveData that runs on
 * the IO dispatcher and emits Loading, then Success with the fetched data or Failure with the
 * exception. The properties re-read the session's current person on every access and fall back to
 * an empty string or false when any link in the chain is null.
 */
package app.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2 as Resource

import cl.rentabex.mobile.droid.data.mfp.varios.Ciudades
import cl.rentabex.mobile.droid.data.mfp.varios.Comunas

import kotlinx.coroutines.Dispatchers

class PersonalDataViewModel(private val repository: ApiService) : ViewModel() {

    fun loadCommunes(comunaID: String): LiveData<Resource<Comunas>> {

        return liveData(Dispatchers.IO) {

            // Loading goes out before the request, so observers can show progress while the call
            // is in flight.
            emit(Resource.Loading())

            try {

                val list = repository.getComunas(comunaID)
                emit(Resource.Success(list))

            } catch (e: Exception) {

                // Any exception from the call becomes a Failure value.
                emit(Resource.Failure(e))
            }
        }
    }



    fun loadCities(regionID: String): LiveData<Resource<Ciudades>> {

        return liveData(Dispatchers.IO) {

            emit(Resource.Loading())

            try {

                val list = repository.getCiudades(regionID)
                emit(Resource.Success(list))

            } catch (e: Exception) {

                emit(Resource.Failure(e))
            }
        }
    }

    val commune: String get() {
        return SessionState.instance.getPersona()?.domicilio?.comuna?.descripcion ?: ""
    }

    val city: String get() {
        return SessionState.instance.getPersona()?.domicilio?.ciudad?.descripcion ?: ""
    }

    val streetAndNumber: String get() {
        return SessionState.instance.getPersona()?.domicilio?.calleYNumero ?: ""
    }

    val email: String get() {
        return SessionState.instance.getPersona()?.mediosDeContacto?.email ?: ""
    }

    val region: String get() {
        return SessionState.instance.getPersona()?.domicilio?.region?.descripcion ?: ""
    }

    val mobileNumber: String get() {

        var mobileNumber = SessionState.instance.getPersona()?.mediosDeContacto?.telefonoMovil?:""

        // Keep only the last 8 digits
        if(mobileNumber.length > 8){
            // Example: "56912345678" (11 characters) becomes substring(3, 11) = "12345678". Values
            // of 8 or fewer characters, including the empty fallback, are returned unchanged.
            mobileNumber = mobileNumber.substring(mobileNumber.length - 8,mobileNumber.length)
        }

        return mobileNumber
    }

    val allowsPhoneContact: Boolean get() {
        return SessionState.instance.getPersona()?.preferenciasContacto?.viaTelefono?:false
    }

    val allowsEmailContact: Boolean get() {
        return SessionState.instance.getPersona()?.preferenciasContacto?.viaEmail?:false
    }
}
