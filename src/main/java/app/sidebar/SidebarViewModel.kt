/*
 * ViewModel that loads the home screen's data and exposes network work as LiveData that emits
 * Loading, then Success or Failure, running on the IO dispatcher. initHomeData runs the main load
 * in order: remote parameters into ParamsStore, an authorization check, the menu fetch, and then
 * matching the session person's city and commune against server lists. The menu lives in the
 * lateinit listaMenu, which is only assigned on a good menu response or through the menuItems
 * setter. Callers should check hasMenuItems before reading it.
 */
package app.sidebar

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2
import timber.log.Timber
import cl.rentabex.mobile.droid.data.apigee.model.GenericApigeeResponse
import cl.rentabex.mobile.droid.data.apigee.model.home.MenuItem
import cl.rentabex.mobile.droid.data.apigee.model.sesion.SessionStatusResponse
import cl.rentabex.mobile.droid.util.GenericPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import params.ParamsStore

class SidebarViewModel(private val repo: ApiService) : ViewModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listaMenu: List<MenuItem>
    /**
     * This is an alias for listaMenu, so its getter throws the same exception until a list has
     * been assigned.
     */
    var menuItems: List<MenuItem>
        get() = listaMenu
        set(value) {
            listaMenu = value
        }
    public var savedBundle: Bundle? = null
    /** Whether the home already showed the welcome message (HomeFragment). */
    var welcomeShown = false

    /**
     * This is fire-and-forget work in viewModelScope, cancelled when the ViewModel is cleared. The
     * second call runs only if the first did not throw. Both results are discarded, and any
     * exception is logged under the "Logout-FAIL" tag and swallowed.
     */
    fun actualizarSesiones(token: String, version: String, identificador: String) {
        viewModelScope.launch {
            try {
                repo.getGenericStatus(token, version)
                repo.postGenericApigeeTriple(identificador, token, version)
            } catch (exception: Exception) {
                Timber.tag("Logout-FAIL").e(exception)
            }
        }

    }
    fun hasMenuItems() : Boolean{
        // The isInitialized check avoids the lateinit exception. The method returns false both
        // when no menu was ever loaded and when an empty list was assigned through the setter.
        return this::listaMenu.isInitialized && listaMenu.isNotEmpty()
    }
    /**
     * Success carries initHomeData's string: empty when the menu loaded, otherwise "Usuario
     * bloqueado" or "Error menu". Exceptions from the authorization, menu or city and commune
     * calls become Failure. Parameter errors never do, because getParameters swallows them.
     */
    fun getHomeData(): LiveData<Result2<String>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val response = initHomeData()
            emit(Result2.Success(response))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }

    fun getFilteredMenuItems(): List<MenuItem> {
        // Drops items whose vista_and is any of the three listed views and keeps the order of the
        // rest. It throws if listaMenu was never assigned.
        return listaMenu.asSequence()
            .filter {
                it.vista_and != "nav_tapp"
            }.filter {
                it.vista_and != "nav_empresa"
            }.filter {
                it.vista_and != "nav_onBoarding"
            }.toList()
    }

    /**
     * Follows the same Loading, then Success or Failure pattern as getHomeData, for a single
     * session lookup.
     */
    fun getSessionStatus(sessionId: String): LiveData<Result2<SessionStatusResponse>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val response = repo.getSessionStatus(sessionId)
            emit(Result2.Success(response))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }


    // Checks the person's city and commune against the lists for their region and city
    suspend fun homologracioo(){
        // If there is no person or no region code, the method returns without making any request.
        val regionCode = SessionState.persona?.domicilio?.region?.codigo ?: return
        val ciudades = repo.getCiudades(regionCode)
        // Replaces the stored city with the server's object when the descriptions match exactly.
        // If several match, the last one wins. If none match, the old city and its codigo stay.
        for (ciudad in ciudades.ciudades) {
            if (ciudad.descripcion == SessionState.persona!!.domicilio.ciudad.descripcion) {
                SessionState.persona!!.domicilio.ciudad = ciudad
            }
        }
        // The commune lookup uses the city code chosen above, so the city step must run first. A
        // null code is sent as an empty string.
        val comunas = repo.getComunas(SessionState.persona!!.domicilio.ciudad.codigo ?: "")
        for (comuna in comunas.comunas) {
            if (comuna.descripcion == SessionState.persona!!.domicilio.comuna.descripcion) {
                SessionState.persona!!.domicilio.comuna = comuna
            }
        }
    }



    /**
     * Parameters load first and their failure does not stop the load. Any authorization value
     * other than the string "true" returns "Usuario bloqueado" without fetching the menu.
     */
    suspend fun initHomeData() : String {
        getParameters()
        val response = repo.getAuthorization()
        if (response.autorizarPersonaOutput.ejecucionExitosa != "true") {
            return  "Usuario bloqueado"
        }
        val menuResponse = repo.getMenu()
        // The menu is accepted only with statusCode 200, compared as a Long, and non-empty data.
        // It is then stored, recorded as a crash key and followed by the address matching.
        return if (menuResponse.result.statusCode == 200.toLong() && menuResponse.result.data.isNotEmpty()) {
            listaMenu = menuResponse.result.data
            GenericPlatform.setCrashKey("getMenuResult", listaMenu.toString())
            homologracioo()
            ""
        } else {
            "Error menu"
        }
    }

    /**
     * A failure to post the session identifier is ignored, so the rest of the logout still runs.
     * Success needs getGenericApigee and both fetchApiResult calls to succeed, and it carries
     * getGenericApigee's response.
     */
    fun logout(identificadorSesion: String): LiveData<Result2<GenericApigeeResponse>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            repo.postGenericApigee(identificadorSesion)
        } catch (exception: Exception) {
            // ignored, the logout goes on
        }
        try {
            val response = repo.getGenericApigee()
            repo.fetchApiResult("access_token")
            repo.fetchApiResult("refresh_token")
            emit(Result2.Success(response))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }

    /**
     * Any exception skips the remaining parameters silently, while entries handled before it stay
     * applied. Names without a branch are ignored because the when has no else.
     */
    private suspend fun getParameters(){
        try {
            val response = repo.getParameters()
            response.result.paramsData.forEach {
                when (it.name){
                    "seeButtonDesistir" -> ParamsStore.seeButtonDesistir(it)
                    "seeButtonEditMisDatos" -> ParamsStore.seeButtonEditMisDatos(it)
                    "seeButtonEliminacionCargas" -> ParamsStore.seeButtonEliminacionCargas(it)
                    "seeButtonEditMiCuenta" -> ParamsStore.seeButtonEditMiCuenta(it)
                    "seeButtonCertAfiliacionSalud" -> ParamsStore.seeButtonCertAfiliacionSalud(it)
                    "seeButtonCertAF" -> ParamsStore.seeButtonCertAF(it)
                    "seeButtonCertAfiliacionEdu" -> ParamsStore.seeButtonCertAfiliacionEdu(it)
                    "seeButtonCertAfiliacionGral" -> ParamsStore.seeButtonCertAfiliacionGral(it)
                    "seeButtonCreditoSalud" -> ParamsStore.seeButtonCreditoSalud(it)
                    "seeButtonAsesoriaInversiones" -> ParamsStore.seeButtonAsesoriaInversiones(it)
                    "seeButtonGiroAhorro" -> ParamsStore.seeButtonGiroAhorro(it)
                    "seeButtonAhorroSoyFocus" -> ParamsStore.seeButtonAhorroSoyFocus(it)
                    "seeButtonAhorroVivienda" -> ParamsStore.seeButtonAhorroVivienda(it)
                    "seeButtonPesoaPeso" -> ParamsStore.seeButtonPesoaPeso(it)
                    "seeButtonMisLicencias" -> ParamsStore.seeButtonMisLicencias(it)
                    "seeButtonConsultaTramo" -> ParamsStore.seeButtonConsultaTramo(it)
                    "seeButtonMiTramoVigente" -> ParamsStore.seeButtonMiTramoVigente(it)
                    "seeButtonPEX" -> ParamsStore.seeButtonPEX(it)
                    "seeButtonSimuladorCredito" -> ParamsStore.seeButtonSimuladorCredito(it)
                    "seeButtonMisCargas" -> ParamsStore.seeButtonMisCargas(it)
                    "seeButtonConveniosPorCategoria" -> ParamsStore.seeButtonConveniosPorCategoria(it)
                    "seeButtonCajaEscolar" -> ParamsStore.seeButtonCajaEscolar(it)
                    "seeButtonConveniosCercanos" -> ParamsStore.seeButtonConveniosCercanos(it)
                    "seeButtonMiCuentaBancaria" -> ParamsStore.seeButtonMiCuentaBancaria(it)
                    "seeButtonMisCreditos" -> ParamsStore.seeButtonMisCreditos(it)
                    "seeButtonMisDatosPersonales" -> ParamsStore.seeButtonMisDatosPersonales(it)
                    "lastVersionSupportIos" -> ParamsStore.lastVersionSupportIos(it)
                    "lastVersionSupportAnd" -> ParamsStore.lastVersionSupportAnd(it)
                    "img_alert_static" -> ParamsStore.img_alert_static(it)
                    "linkWelcomeMessage" -> ParamsStore.linkWelcomeMessage(it)
                    "listCentrosTuristicos" -> ParamsStore.listCentrosTuristicos(it)
                    "seeEvaluanos" -> ParamsStore.seeEvaluanos(it)
                    "staticMessage" -> ParamsStore.staticMessage(it)
                    "seeLoginButtonLLMM" -> ParamsStore.seeLoginButtonLLMM(it)
                    "minutesToWait" -> ParamsStore.minutesToWait(it)
                    "domainStorage" -> ParamsStore.domainStorage(it)
                    "muestraAgendamiento" -> ParamsStore.muestraAgendamiento(it)
                    "disableVersion" -> ParamsStore.disableVersion(it)
                    "esActivoTappEnPex" -> ParamsStore.esActivoTappEnPex(it)
                    "welcomeMessageBlocked" -> ParamsStore.welcomeMessageBlocked(it)
                }
            }
        } catch (_: Exception) {

        }
    }

}
