/*
 * Runs the cancellation flow for a tourism booking: it loads the possible cancellation reasons,
 * then submits the chosen reason and sends a notice email built from the booking. Both jobs run in
 * viewModelScope and push every progress, result and error change into one LiveData as UiState
 * values, each set on the main dispatcher.
 */
package app.turismo.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.Booking
import app.remote.api.ApiResultWrapper
import app.motivo.MotivoDesistir
import app.remote.api.ApiService
import app.remote.api.ApiDataRequest
import app.util.getShortName
import app.util.toTitleCase
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.beneficios.model.EnviomailRequest
import cl.rentabex.mobile.droid.ui.turismo.model.CentroTuristico
import java.text.ParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DesistirReservaViewModel(private val repo: ApiService) : ViewModel() {
    /**
     * Idle marks a finished cancellation and Loaded carries the fetched reasons. ErrorState is
     * non-fatal when loading reasons fails and fatal when cancelling or emailing fails.
     */
    sealed class UiState {
        class Idle : UiState()
        class Progress(private val loading : Boolean) : UiState() {
            val isLoading : Boolean get() = loading
        }
        class Loaded(val value : List<MotivoDesistir>) : UiState()
        class ErrorState(private val value: String, private val fatal : Boolean) : UiState() {
            val isFatal : Boolean get() = fatal
        }
    }

    private val state : MutableLiveData<UiState> = MutableLiveData<UiState>()
    val ui : LiveData<UiState> get() = state

    fun obtenerMotivosDesistirReserva() : Job {
        return viewModelScope.launch {
            // setValue must run on the main thread, so each state change switches to
            // Dispatchers.Main.
            withContext(Dispatchers.Main) { state.setValue(UiState.Progress(true))}
            try {
                val result : ApiResultWrapper = repo.getMotivosDesistir()
                withContext(Dispatchers.Main) {
                    // Progress(false) is set before the result, so observers get two updates in a
                    // row and Loaded stays as the last value.
                    state.setValue(UiState.Progress(false))
                    state.setValue(UiState.Loaded(result.motivos))
                }
            } catch (e : Exception) {
                withContext(Dispatchers.Main) {
                    state.setValue(UiState.Progress(false))
                    // An exception with a null message becomes an error with empty text.
                    state.setValue(UiState.ErrorState(e.message ?: "", false))
                }
            }
        }
    }
    /**
     * Any exception from the cancel call, the center lookup or the email lands in one catch. A
     * cancellation that went through but whose email failed is therefore still reported as fatal.
     */
    fun desistirReserva(context : Context, motivoDesistir : MotivoDesistir, reserva : Booking, email: String, centers : List<CentroTuristico>?) : Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Main) { state.setValue(UiState.Progress(true))}
            try {
                repo.desistirReserva(ApiDataRequest(reserva.bookingId, motivoDesistir.id, motivoDesistir.descripcion))
                // The matching tourist center is the last one whose id equals the booking's first center
                val centro = centers?.lastOrNull { it.id ==  reserva.centers?.get(0)?.centerId }
                // An empty centers list on the booking makes get(0) above throw, which ends as a
                // fatal ErrorState.
                val sistema = context.resources.getString(R.string.email_system)
                val from = context.resources.getString(R.string.email_from)
                // The same address is passed as both the recipient and the email field.
                repo.sendEnviomail(emailRequest(reserva, sistema, from, email, email, centro?.urlImagen))
                withContext(Dispatchers.Main) {
                    state.setValue(UiState.Idle())
                }
            } catch (e : Exception) {
                withContext(Dispatchers.Main) {
                    state.setValue(UiState.ErrorState(e.message ?: "", true))
                }
            }
            // This runs after both outcomes, so here, unlike the loading call, Progress(false) is
            // the value left in the LiveData.
            withContext(Dispatchers.Main) { state.setValue(UiState.Progress(false)) }
        }
    }
    /**
     * Kotlin does not enforce this declaration, and the catch in desistirReserva handles whatever
     * this throws.
     */
    @Throws(ParseException::class)
    private fun emailRequest(reservation: Booking?, sistema : String, from : String, to : String, email : String, imgUrl : String?) : EnviomailRequest {
        // The message uses the booking's last center, while the image URL comes from the center
        // matched on the first one, so the two can differ.
        val center = reservation?.centers?.lastOrNull()
        // The match is case-sensitive, so "Centro HUB" counts and "Centro Hub" does not.
        val isHHUB = center?.name?.contains("HUB") == true
        // Builds key=value pairs joined by ";;", where null fields print as "null" and only the
        // address falls back to empty. The discount and final-amount pairs are added only when the
        // center has a name and is not a HUB center.
        val mensaje = "codReserva=" + reservation?.bookingCode + ";;" +
                "nombres=" + getShortName().toTitleCase() + ";;" +
                "fechaIn=" + reservation?.checkInLong + ";;" +
                "fechaOut=" + reservation?.checkOutLong + ";;" +
                "nombreCentro=" + center?.name + ";;" +
                "urlImagenCentro=" + imgUrl + ";;" +
                "fechaCheckIn=" + reservation?.checkInShort + ";;" +
                "fechaCheckOut=" + reservation?.checkOutShort + ";;" +
                "centroDireccion=" + (center?.address ?: "") + ";;" +
                "capacidadMax=" + reservation?.totalAmount + ";;" +
                "descripcionHabitaciones=" + reservation?.unitsDescription + ";;" +
                "cantidadNoches=" + reservation?.nightCount + ";;" +

                "montoTotal=" + reservation?.totalPriceText(false) +

                if (center?.name == null || isHHUB) "" else
                    ";;montoDescuento=" + reservation?.totalDiscountText + ";;" +
                            "montoFinalPagar=$" + reservation?.totalQuantityText

        // HUB centers get their own template code, matching the shorter message built above.
        return EnviomailRequest(sistema, from, to, email, if (isHHUB) "DESISTIMIENTO_TURISMO_HHUB" else "DESISTIMIENTO_TURISMO", mensaje)

    }
}
