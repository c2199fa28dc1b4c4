/*
 * Drives a tourist-center home screen by pushing a sequence of ViewState values through one
 * LiveData. refreshBanner starts a chain: campaigns with code "TUR" are emitted, then fetchUrlData
 * turns a stored parameter into a zone argument through decryptData, and then fetchCentros runs.
 * fetchCentros shows cached centers first and then fetches from the server, saving and re-emitting
 * them only when they differ from the cache. After that, checkReservas looks for a recent reserved
 * booking. checkReservaSimulada runs on its own and drops a stored reservation that belongs to
 * another user or has gone stale. Every failure emits LoadingState(false) and then ErrorState, in
 * that order.
 */
package app.turismo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao2.CentroRepository
import app.dao2.CentroTuristicoEntity as CentroTuristico2
import app.dao2.ReservaRepository
import params.ParamsStore
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.daysSince
import app.util.minutesSince
import cl.rentabex.mobile.droid.data.apigee.model.beneficios.CampaignData
import cl.rentabex.mobile.droid.ui.turismo.model.CentroTuristico
import cl.rentabex.mobile.droid.ui.turismo.model.Decrypt
import cl.rentabex.mobile.droid.ui.turismo.model.ZonaTuristica
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reservations.ReservationStatus

/**
 * repo serves the campaign, reservation, delete and decrypt calls, while jsonRepo serves only the
 * centers list. Both DAOs are nullable, and when one is null its caching or reservation steps are
 * skipped through safe calls.
 */
class HomeTurismoViewModel(
    private val repo: ApiService,
    private val jsonRepo: ApiService,
    private val simuladaDao: ReservaRepository?,
    private val centrosDao: CentroRepository?,
) : ViewModel() {
    private val _state = MutableLiveData<ViewState>()
    val state: LiveData<ViewState>
        get() = _state

    /**
     * Set only by checkReservas when the reservation list is non-null. Otherwise it keeps its
     * previous value.
     */
    var hasReservaConfirmada = false

    /**
     * Converts between entity and UI model by writing JSON and parsing it back, so fields match by
     * their JSON names. A null list becomes "null" and comes back as null.
     */
    private fun List<CentroTuristico2>?.toCentros(): List<CentroTuristico>? {
        return Gson().fromJson(Gson().toJson(this), object : TypeToken<List<CentroTuristico>?>() {}.type)
    }

    private fun List<CentroTuristico>.toEntities(): List<CentroTuristico2> {
        return Gson().fromJson(Gson().toJson(this), object : TypeToken<List<CentroTuristico2>?>() {}.type)
    }

    // Compares ignoring habitaciones, which are cleared on copies of the items of both lists
    private fun List<CentroTuristico>?.areSame(other: List<CentroTuristico>?): Boolean {
        val type = object : TypeToken<List<CentroTuristico>?>() {}.type
        val mine: List<CentroTuristico>? = Gson().fromJson(Gson().toJson(this), type)
        val theirs: List<CentroTuristico>? = Gson().fromJson(Gson().toJson(other), type)
        // Clearing habitaciones on the parsed copies leaves the callers' lists untouched. Equality
        // is element by element and in order, so callers sort both sides by id first. Two nulls
        // compare equal, while null against a list does not.
        return mine?.map { it.apply { habitaciones = null } } == theirs?.map {
            it.apply {
                habitaciones = null
            }
        }
    }

    /**
     * Banners are emitted before fetchUrlData is launched, so when the campaign call fails the
     * centers are never requested.
     */
    private fun fetchBanner() = viewModelScope.launch {
        withContext(Dispatchers.Main) {
            _state.value = ViewState.LoadingState(true)
        }
        try {
            val banner = repo.getCampaign(8)
            withContext(Dispatchers.Main) {
                // A missing result or campaignData gives a null banner list, and that null list is
                // still emitted.
                val banners = banner.result?.campaignData?.filter { c -> c.funcionalidad?.codigo == "TUR" }

                _state.value = ViewState.BannersState(banners)

                fetchUrlData()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                _state.value = ViewState.LoadingState(false)
                _state.value = ViewState.ErrorState(e.message ?: "")
            }
        }
    }

    /**
     * The centers of all zones are flattened into one list, and each center is stamped with its
     * zone's id, name and code. apply changes the center objects inside the response itself, so
     * later reads of response.zonas see these fields too.
     */
    private fun List<ZonaTuristica>?.mapZonasToCentros(): MutableList<CentroTuristico> {
        val centrosList = mutableListOf<CentroTuristico>()
        this?.forEach {
            it.centros?.map { li ->
                li.apply {
                    idZona = it.id
                    nombreZona = it.nombre
                    codigoZona = it.codigo
                }
            }?.let { mapped -> centrosList.addAll(mapped) }
        }
        return centrosList
    }

    private fun fetchCentros(zona: String) = viewModelScope.launch {
        try {
            val centros = centrosDao?.fetchCentros().toCentros()

            if (centros?.isNotEmpty() == true) {
                withContext(Dispatchers.Main) {
                    // One CentrosState is emitted per idZona group, built from the first center's
                    // zone fields. groupBy keeps the order in which each zone was first seen.
                    centros.groupBy { it.idZona }.forEach {
                        _state.value = ViewState.CentrosState(
                            it.value,
                            ZonaTuristica(
                                it.value.first().idZona,
                                it.value.first().codigoZona,
                                it.value.first().nombreZona
                            )
                        )
                    }
                }

                // Reservations are checked as soon as the cache is shown. The server branch below
                // runs the check only when the cache was empty, so it does not run twice.
                checkReservas()
            }

            val response = jsonRepo.getCentrosTuristicos(zona)

            withContext(Dispatchers.Main) {
                // Both lists are sorted by id so that areSame does not depend on the order from
                // the server or the database.
                val listToPersist = response.zonas.mapZonasToCentros().sortedBy { it.id }
                val subscribers = centros?.sortedBy { it.id }

                // When the server list matches the cache, nothing is saved or re-emitted, and
                // checkReservas has already run from the cached branch unless the cache was empty.
                if (subscribers.areSame(listToPersist)) {
                    if (centros.isNullOrEmpty()) {
                        checkReservas()
                    }
                    return@withContext
                }

                // The list is mapped again instead of reusing listToPersist, so it is saved in
                // zone order rather than sorted by id.
                centrosDao?.saveCentros(response.zonas.mapZonasToCentros().toEntities())

                // Each zone is emitted with its centers sorted by orden. Unlike the cached branch,
                // the zone object here comes straight from the response.
                response.zonas?.forEach { zona ->
                    _state.value = ViewState.CentrosState(zona.centros?.sortedBy { it.orden }
                        ?.map {
                            it.apply {
                                idZona = zona.id
                            }
                        }, zona)
                }

                if (centros.isNullOrEmpty()) {
                    checkReservas()
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                _state.value = ViewState.LoadingState(false)
                _state.value = ViewState.ErrorState(e.message ?: "")
            }
        }
    }

    /**
     * Hides loading, then sets the flag to whether any reservation has the RESERVADA label and a
     * daysSince of at most 2. For example, a value of 2 passes and 3 does not. ReservaActiveState
     * is emitted only when the flag is true.
     */
    private fun checkReservas() = viewModelScope.launch {
        try {
            val reservas = repo.getReserva()
            withContext(Dispatchers.Main) {
                _state.value = ViewState.LoadingState(false)
                reservas.reservas?.any {
                    it.stateDescription == ReservationStatus.RESERVADA.label &&
                            it.reservationDate.daysSince() <= 2
                }?.also {
                    hasReservaConfirmada = it
                    if (hasReservaConfirmada) {
                        _state.value = ViewState.ReservaActiveState
                    }
                    return@withContext
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                _state.value = ViewState.LoadingState(false)
                _state.value = ViewState.ErrorState(e.message ?: "")
            }
        }
    }

    /**
     * A null value anywhere in the decrypt result emits an ErrorState with an empty message, and
     * fetchCentros is not started.
     */
    private fun fetchUrlData() = viewModelScope.launch {
        try {
            repo.decryptData(
                Decrypt(ParamsStore.instance.listCentrosTuristicos?.value)
            ).result?.value?.let { url ->
                fetchCentros(url)
            } ?: withContext(Dispatchers.Main) {
                _state.value = ViewState.LoadingState(false)
                _state.value = ViewState.ErrorState("")
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                _state.value = ViewState.LoadingState(false)
                _state.value = ViewState.ErrorState(e.message ?: "")
            }
        }
    }

    /**
     * Only the first stored reservation is checked. ReservaSimuladaState is emitted on every path,
     * after any clearing, so observers know the check has finished.
     */
    fun checkReservaSimulada() = viewModelScope.launch {
        simuladaDao?.getReservas()?.firstOrNull()?.let { reserva ->
            // The stored reservation is dropped, here and on the server, when it belongs to another
            // user or is older than five minutes
            if (reserva.rut != SessionState.instance.appCode ||
                (reserva.timeStamp != null && reserva.timeStamp.minutesSince() > 5)
            ) {
                simuladaDao?.clear()
                try {
                    // A failed server delete is ignored, because the local copy is already cleared
                    // and the state is still emitted.
                    repo.deleteReserva(reserva.idRsv)
                } catch (e: Exception) {
                }
            }
            withContext(Dispatchers.Main) {
                _state.value = ViewState.ReservaSimuladaState
            }
        } ?: withContext(Dispatchers.Main) {
            _state.value = ViewState.ReservaSimuladaState
        }
    }

    /**
     * Observers receive these states one by one. For an error, LoadingState(false) always comes
     * just before ErrorState.
     */
    sealed class ViewState {
        class BannersState(val banners: List<CampaignData>?) : ViewState()
        class CentrosState(val centros: List<CentroTuristico>?, val zona: ZonaTuristica?) :
            ViewState()

        object ReservaActiveState : ViewState()
        object ReservaSimuladaState : ViewState()
        class LoadingState(val isLoading: Boolean) : ViewState()
        class ErrorState(val value: String) : ViewState()
    }

    /**
     * Each call launches a new run of the whole chain, and runs already in progress are not
     * cancelled.
     */
    fun refreshBanner() {
        fetchBanner()
    }
}
