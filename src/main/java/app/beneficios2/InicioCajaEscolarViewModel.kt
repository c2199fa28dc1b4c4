/*
 * Fetches benefit data through ApiService and exposes each request as a LiveData of Result2
 * states. Each method's liveData block emits Loading first, then Success with the response or
 * Failure with any caught exception. The cargas and convenios responses are also kept in lateinit
 * fields, which throw if read before their request succeeds.
 */
package app.beneficios2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.api.ApiService
import app.util.Result2
import cl.rentabex.mobile.droid.ui.beneficios.model.BeneficioConveniosResponse
import cl.rentabex.mobile.droid.ui.beneficios.model.RespuestaCargasBeneficios
import cl.rentabex.mobile.droid.ui.beneficios.model.SinDatosResponse

class InicioCajaEscolarViewModel constructor(private val repo : ApiService)
    : ViewModel() {

    //Respuesta de cargas del beneficio
    lateinit var respuestaCargasBeneficios : RespuestaCargasBeneficios

    //Respuesta de convenios del beneficio
    lateinit var beneficioConveniosResponse : BeneficioConveniosResponse


    fun getCargasBeneficios(rut: String, idCampana: String): LiveData<Result2<RespuestaCargasBeneficios>> {

        // The block runs once the LiveData is observed; each call returns a new LiveData, so each
        // call makes its own request.
        return liveData{
            emit(Result2.Loading())
            try {
                // Stored before emitting, so an observer handling Success can already read the
                // field.
                respuestaCargasBeneficios = repo.getRespuestaCargas(rut, idCampana)
                emit( Result2.Success( respuestaCargasBeneficios))
            } catch (exception: Exception) {
                emit( Result2.Failure(  exception ))
            }
        }

    }



    //Servicio que retorna los convenios de la campaña
    fun getConveniosCajaEscolar(idCampana: String): LiveData<Result2<BeneficioConveniosResponse>> {

        return liveData{
            emit(Result2.Loading())
            try {
                beneficioConveniosResponse = repo.getBeneficioConvenios(idCampana)
                emit(Result2.Success(beneficioConveniosResponse) )
            } catch (exception: Exception) {
                emit( Result2.Failure(  exception ))
            }
        }

    }


    //Servicio que retorna la estructura de convenios sin stock
    fun getConveniosCajaEscolarEstructuraSinStock(idCampana: String): LiveData<Result2<SinDatosResponse>> {

        return liveData{
            emit(Result2.Loading())
            try {
                // This response is emitted directly and kept in no field.
                emit(Result2.Success(repo.getSinDatos(idCampana)) )
            } catch (exception: Exception) {
                emit( Result2.Failure(  exception ))
            }
        }

    }




}
