/*
 * Serves the load-removal screen with local Room reads and writes scoped to the session user, and
 * with remote ApiService calls returned as LiveData. Each remote call runs on the IO dispatcher
 * when observed, emits Loading first, then either Success with the response or Failure carrying
 * the caught exception. sendDeleteRequest chains two remote calls, and the second needs values
 * returned by the first.
 */
package cytavan.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cl.rentabex.mobile.droid.data.db.cytavan.CargaEntity
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ConsultaCargasResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.EmpresaAfiliadoResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.ExtincionesDatosResponse
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SendSolicitudEliminacionRequest
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SolicitudEliminacionRequest
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.SolicitudEliminacionResponse
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import kotlinx.coroutines.Dispatchers

class EliminarCargasViewModel(
    private val repo: ApiService
) : ViewModel() {

    /**
     * Returns null when getInstance or appDao6 yields null, because of the safe-call chain. Rows
     * are filtered by the id SessionState reports for the current user.
     */
    fun loadCargas(context: Context): List<CargaEntity>? {
        return RoomAppDb.getInstance(context)?.appDao6?.getByUser(SessionState.getUserId())
    }

    /**
     * Runs synchronously on the caller's thread, unlike the LiveData methods below. The insert is
     * skipped without error when the database or DAO is null.
     */
    fun saveCarga(entity: CargaEntity, context: Context) {
        RoomAppDb.getInstance(context)?.appDao6?.insert(entity)
    }

    /**
     * Deletes only rows tied to the current session user's id.
     */
    fun clearCargas(context: Context) {
        RoomAppDb.getInstance(context)?.appDao6?.deleteByUser(SessionState.getUserId())
    }

    fun getBurdens(rutEmpresa: String): LiveData<Result2<ConsultaCargasResponse>> =
        liveData(Dispatchers.IO) {
            // Loading is emitted before the request so observers can show a pending state while
            // the call blocks.
            emit(Result2.Loading())
            try {
                // The first argument is the fixed value 2; only the company identifier comes from
                // the caller.
                val response = repo.getConsultaCargas(2, rutEmpresa)
                emit(Result2.Success(response))
            } catch (e: Exception) {
                // Any Exception thrown by the repository call, such as a network or parsing error,
                // reaches observers as Failure instead of propagating.
                emit(Result2.Failure(e))
            }
        }

    fun getBusiness(derCar: String): LiveData<Result2<EmpresaAfiliadoResponse>> =
        liveData(Dispatchers.IO) {
            emit(Result2.Loading())
            try {
                val response = repo.getEmpresaAfiliado(derCar)
                emit(Result2.Success(response))
            } catch (e: Exception) {
                emit(Result2.Failure(e))
            }
        }




    fun getBurdensId(): LiveData<Result2<ExtincionesDatosResponse>> =
        liveData(Dispatchers.IO) {
            emit(Result2.Loading())
            try {
                val response = repo.getExtincionesDatos()
                emit(Result2.Success(response))
            } catch (e: Exception) {
                emit(Result2.Failure(e))
            }
        }

    fun sendDeleteRequest(solicitudEliminacionRequest: SolicitudEliminacionRequest): LiveData<Result2<SolicitudEliminacionResponse>> =
        liveData(Dispatchers.IO) {
            emit(Result2.Loading())
            try {
                val response = repo.sendSolicitudEliminacion(solicitudEliminacionRequest)
                // An ok value of false or null, or a missing result, counts as failure, and the
                // second call is not made.
                if (response.ok != true || response.result == null) {
                    emit(Result2.Failure(Exception("Error servicio")))
                } else {
                    // Submit the registered request using the branch and code returned for it
                    val bodyRequest =
                        SendSolicitudEliminacionRequest(
                            "5",
                            response.result.sucursal,
                            response.result.codigo
                        )
                    val response2 = repo.sendEliminacionRequest(bodyRequest)
                    if (response2.ok == true) {
                        // Success carries the first response, not response2, so observers get the
                        // sucursal and codigo of the registered request.
                        emit(Result2.Success(response))
                    } else {
                        emit(Result2.Failure(Exception("Error servicio")))
                    }
                }

            } catch (e: Exception) {
                // Exceptions from either call end here as Failure.
                emit(Result2.Failure(e))
            }
        }
}
