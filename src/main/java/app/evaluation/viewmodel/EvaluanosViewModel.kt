/*
 * Sends a user's star rating and feedback to the API and reports progress through uiState.
 * postEvaluation only forwards to postEvaluacion. That method launches a coroutine in
 * viewModelScope, sets a loading state, combines the email, sections and comment into one text,
 * and wraps that text with device details. It then submits the evaluation and posts loading false,
 * followed by either success or error.
 */
package app.evaluation.viewmodel

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.ApiService
import cl.rentabex.mobile.droid.ui.evaluanos.model.Evaluacion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EvaluanosViewModel (private val repository: ApiService) : ViewModel() {

    sealed class UiState {
        class LoadingState(loading: Boolean): UiState() {
            val isLoading = loading
            val loading: Boolean
                get() = isLoading
        }
        class ErrorState(exception: String) : UiState() {
            val message = exception
        }
        class SuccessState(val result: Any): UiState()
    }

    private val state = MutableLiveData<UiState>()

    val uiState: LiveData<UiState>
        get() = state

    fun postEvaluation(rating: Int, reasons: List<String>, email: String, opinion: String, areaId: Int): Job =
        postEvaluacion(rating, reasons, email, opinion, areaId)

    fun postEvaluacion(estrellas: Int, secciones: List<String>, email: String, comentario: String, idArea: Int): Job =
        viewModelScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    state.value = UiState.LoadingState(true)
                }

                // For email "x@y", sections ["Pagos","Login"] and comment "Bien", this gives
                // "Email: x@y.\nSecciones a mejorar: Pagos,Login.\nComentarios adjuntos: Bien.".
                // An empty section list leaves only the ".\n" postfix after the label.
                val comentariosApp = buildString {
                    append("Email: ")
                    append(email)
                    append(".\n")
                    append("Secciones a mejorar: ")
                    append(secciones.joinToString(separator = ",", prefix = "", postfix = ".\n"))
                    append("Comentarios adjuntos: ")
                    append(comentario)
                    append(".")
                }

                val evaluacion = Evaluacion(
                    estrellas,
                    "Android",
                    "5.7.03",
                    Build.VERSION.SDK_INT.toString(),
                    "${Build.MANUFACTURER} ${Build.MODEL}",
                    idArea,
                    comentariosApp
                )

                val value = repository.submitEvaluacion(evaluacion)

                    // Loading is cleared before the outcome is set, so observers see the two
                    // states in that order. The state is set on Main because state.value may only
                    // be set on the main thread.
                    withContext(Dispatchers.Main) {
                        state.value = UiState.LoadingState(false)
                        state.value = UiState.SuccessState(value.result)
                    }
            } catch (error: Exception) {
                withContext(Dispatchers.Main) {
                    state.value = UiState.LoadingState(false)
                    state.value = UiState.ErrorState(error.message.orEmpty())
                }
            }
        }
}
