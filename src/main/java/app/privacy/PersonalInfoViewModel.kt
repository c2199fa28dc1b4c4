/*
 * Shows the signed-in person's address, contact data and contact preferences, all read from the
 * shared SessionState person. It also offers three update flows, and each one returns a LiveData
 * built with the liveData builder on the IO dispatcher. Each flow emits Loading first and then
 * Success or Failure. The block only runs once the LiveData is observed. The two remote flows
 * build requests with apiClient and send them through repo. updateUserData changes the session
 * person in memory and stores it as JSON in encrypted preferences, so the getters show the new
 * values on their next read.
 */
package app.privacy

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.payment.model.ApiCredentials
import app.payment.model.ContactInfo
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2
import app.util.openEncryptedPrefs
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.ContactPrefResponse
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.PersonalInfoResponse
import cl.rentabex.mobile.droid.data.mfp.login.PreferenciasContacto
import cl.rentabex.mobile.droid.data.mfp.micuenta.Domicilio
import cl.rentabex.mobile.droid.data.mfp.micuenta.Nombre
import cl.rentabex.mobile.droid.data.mfp.micuenta.PutActualizarPreferenciasContacto
import cl.rentabex.mobile.droid.data.mfp.micuenta.putActualizarPersona
import cl.rentabex.mobile.droid.data.mfp.varios.Ciudad
import cl.rentabex.mobile.droid.data.mfp.varios.Comuna
import com.google.gson.Gson as JsonParser
import kotlinx.coroutines.Dispatchers

/**
 * repo is the only injected dependency; every other input comes from SessionState or from method
 * parameters.
 */
class PersonalInfoViewModel constructor(
    private val repo: ApiService
) : ViewModel() {

    /**
     * Built once, when the view model is constructed, so any later change to the session's extra
     * or appVersion does not reach requests made by this instance.
     */
    private val apiClient = ApiCredentials(
        extra = SessionState.instance.extra,
        appVersion = SessionState.instance.appVersion
    )
    /**
     * Each of these reads returns an empty string, or false for the flags, when the person or any
     * nested field is missing.
     */
    val cityCode: String get() {
      return SessionState.instance.persona?.domicilio?.ciudad?.codigo ?: ""
    }

    val cityName: String get() {
        return SessionState.instance.persona?.domicilio?.ciudad?.descripcion ?: ""
    }

    val communeCode: String get() {
        return SessionState.instance.persona?.domicilio?.comuna?.codigo ?: ""
    }

    val communeName: String get() {
        return SessionState.instance.persona?.domicilio?.comuna?.descripcion ?: ""
    }

    val streetAndNumber: String get() {
        return SessionState.instance.persona?.domicilio?.calleYNumero ?: ""
    }

    val email: String get() {
        return SessionState.instance.persona?.mediosDeContacto?.email ?: ""
    }

    val isEmailPreferred: Boolean get() {
        return SessionState.instance.persona?.preferenciasContacto?.viaEmail ?:  false
    }

    val phone: String get() {
        return SessionState.instance.persona?.mediosDeContacto?.telefonoMovil ?: ""
    }

    val isPhonePreferred: Boolean get() {
        return SessionState.instance.persona?.preferenciasContacto?.viaTelefono ?: false
    }

    val regionCode: String get() {
        return SessionState.instance.persona?.domicilio?.region?.codigo ?: ""
    }

    val regionName: String get() {
        return SessionState.instance.persona?.domicilio?.region?.descripcion ?: ""
    }

    /** The edit form saves under these names. */
    fun putContact(byPhone: Boolean, byEmail: Boolean) = putContactPreferences(byPhone, byEmail)

    /**
     * Passes its arguments through in the same order; the parameter named direction carries the
     * street-and-number text.
     */
    fun putPersonalinfomation(
        direction: String, regionId: String, cityId: String, communeId: String, phone: String, email: String
    ) = putPersonalInformation(direction, regionId, cityId, communeId, phone, email)

    fun savePersonalInfo(
        context: Context, direction: String, regionId: String, regionName: String,
        cityId: String, cityName: String, communeId: String, communeName: String,
        phone: String, email: String, isPhonePreferred: Boolean, isEmailPreferred: Boolean
    ) = updateUserData(
        context, direction, regionId, regionName, cityId, cityName, communeId, communeName,
        phone, email, isPhonePreferred, isEmailPreferred
    )

    /**
     * The phone flag goes in the first slot of PreferenciasContacto and the email flag in the
     * fourth, while the two middle flags are always sent as false. For example, (true, false)
     * sends phone=true, false, false, email=false.
     */
    fun putContactPreferences(
        wants_contact_through_phone: Boolean, wants_contact_through_email: Boolean
    ): LiveData<Result2<ContactPrefResponse>> = liveData(Dispatchers.IO) {
        val contactPreferences = PreferenciasContacto(
            wants_contact_through_phone, false, false, wants_contact_through_email
        )
        val putUpdatePreferencesContactRequest =
            PutActualizarPreferenciasContacto(this@PersonalInfoViewModel.apiClient, contactPreferences)
        // Loading is emitted before the request is sent, so observers can show progress while the
        // call runs.
        emit(Result2.Loading<ContactPrefResponse>())
        try {
            val result = this@PersonalInfoViewModel.repo.updatePreferenciasContacto(
                putUpdatePreferencesContactRequest
            )

            emit(Result2.Success<ContactPrefResponse>(result))
        } catch (exception: Exception) {
            // Any Exception thrown while calling updatePreferenciasContacto reaches the observer
            // as a Failure instead of being thrown.
            emit(Result2.Failure(exception))
        }
    }

    /**
     * Only the address codes, mobile phone and email come from the caller. The name, birth date,
     * sex and marital-status code are copied from the session person, and each missing value is
     * sent as an empty string. Region, city and commune names are not sent, only their ids.
     */
    fun putPersonalInformation(
        direction: String, regionId: String, cityId: String, communeId: String,
        phone: String, email: String
    ): LiveData<Result2<PersonalInfoResponse>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading<PersonalInfoResponse>())
        try {
            val nombres = SessionState.instance.persona?.nombre?.nombres ?: ""
            val apellidoP = SessionState.instance.persona?.nombre?.apellidoPaterno ?: ""
            val apellidoM = SessionState.instance.persona?.nombre?.apellidoMaterno ?: ""

            val nombre = cl.rentabex.mobile.droid.data.mfp.micuenta.Nombre(
                nombres,
                apellidoP,
                apellidoM
            )
            // The home phone is always sent empty.
            val contactInfo = ContactInfo(
                phoneHome = "",
                phoneMobile = phone,
                email = email
            )
            val domicilio = Domicilio(
                direction,
                regionId,
                cityId,
                communeId
            )
            val fechaNac = SessionState.instance.persona?.fechaDeNacimiento ?: ""
            val sexo = SessionState.instance.persona?.sexo ?: ""
            val estadoCivil = SessionState.instance.persona?.estadoCivil?.codigo ?: ""

            // Arguments are positional, so their order must match the parameter order of
            // putActualizarPersona.
            val updatePersonalInfoRequest = putActualizarPersona(
                this@PersonalInfoViewModel.apiClient,
                nombre,
                fechaNac,
                sexo,
                estadoCivil,
                contactInfo,
                domicilio
            )

            val result = this@PersonalInfoViewModel.repo.updatePersona(updatePersonalInfoRequest)

            emit(Result2.Success<PersonalInfoResponse>(result))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }

    /**
     * The session edits happen before Loading and outside the try block, so they remain even when
     * the write to preferences fails. If persona is null, nothing is changed at all.
     */
    fun updateUserData(
        context: Context, direction: String, regionId: String, regionName: String,
        cityId: String, cityName: String, communeId: String, communeName: String,
        phone: String, email: String, isPhonePreferred: Boolean, isEmailPreferred: Boolean
    ): LiveData<Result2<String>> = liveData(Dispatchers.IO) {
        SessionState.instance.persona?.domicilio?.calleYNumero = direction
        SessionState.instance.persona?.mediosDeContacto?.telefonoMovil = phone
        SessionState.instance.persona?.mediosDeContacto?.email = email
        // The region code and description are set on the existing region object, so they are lost
        // when that region is null. City and commune are replaced with new objects and are stored
        // whenever domicilio exists. For example, a domicilio with a null region keeps a null
        // region but gets Ciudad(cityId, cityName).
        SessionState.instance.persona?.domicilio?.region?.codigo = regionId
        SessionState.instance.persona?.domicilio?.region?.descripcion = regionName
        SessionState.instance.persona?.domicilio?.ciudad = Ciudad(cityId, cityName)
        SessionState.instance.persona?.domicilio?.comuna = Comuna(communeId, communeName)
        SessionState.instance.persona?.preferenciasContacto?.viaTelefono = isPhonePreferred
        SessionState.instance.persona?.preferenciasContacto?.viaEmail = isEmailPreferred
        emit(Result2.Loading<String>())
        try {
            // Persist the updated profile as JSON in the user preferences
            val edit = context.openEncryptedPrefs("DatosUsuario").edit()
            edit.putString(
                "DatosUsuario", JsonParser().toJson(SessionState.instance.persona ?: "")
            )
            // apply() writes in the background, so the Success below does not wait for the write
            // to finish.
            edit.apply()

            // Success always carries the fixed text "ok". Failures from opening the preferences or
            // from serializing surface as Failure.
            emit(Result2.Success<String>("ok"))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }
}
