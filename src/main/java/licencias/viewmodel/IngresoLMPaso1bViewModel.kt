/*
 * Combines network fetches of one employer and of the employer list, each exposed as LiveData
 * emitting Loading and then Success or Failure from the IO dispatcher, with local draft storage of
 * MLDataEntity rows in the DAO from getAppDao8. Reads and deletes key those rows by
 * SessionState.extra together with a licence type, reading SessionState.extra at each call rather
 * than keeping it in the view model.
 */
package licencias.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import app.dao.MLDataEntity
import app.remote.api.ApiService
import app.session2.SessionState
import app.util.Result2

import cl.rentabex.mobile.droid.data.db.RoomAppDb
import cl.rentabex.mobile.droid.data.mfp.licencias.Empleador
import cl.rentabex.mobile.droid.data.mfp.licencias.Empleadores

import kotlinx.coroutines.Dispatchers

class IngresoLMPaso1bViewModel(private val repository: ApiService) :
    ViewModel() {
    /**
     * A request runs for each returned LiveData once it gains an observer, and an exception from
     * getEmpleador becomes Failure instead of propagating.
     */
    fun getEmployer(): LiveData<Result2<Empleador>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val res = repository.getEmpleador()
            emit(Result2.Success(res))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }

    fun getEmployers(): LiveData<Result2<Empleadores>> = liveData(Dispatchers.IO) {
        emit(Result2.Loading())
        try {
            val res = repository.getEmpleadores()
            emit(Result2.Success(res))
        } catch (exception: Exception) {
            emit(Result2.Failure(exception))
        }
    }

    fun saveEntity(entity: MLDataEntity, context: Context) {
        val db = RoomAppDb.getInstance(context)
        val mobileDataDao = db?.getAppDao8()
        mobileDataDao?.insert(entity)
    }

    /**
     * Returns null when getInstance gives no database, otherwise the rows matching both keys.
     */
    fun getByLicenseType(licenseType: String, context: Context): List<MLDataEntity>? {
        val db = RoomAppDb.getInstance(context)
        val mobileDataDao = db?.getAppDao8()
        return mobileDataDao?.findByRutAndLicenseType(SessionState.extra, licenseType)
    }

    /**
     * Only rows matching both SessionState.extra and licenseType go; rows of other licence types
     * stay.
     */
    fun deleteByType(licenseType: String, context: Context) {
        val db = RoomAppDb.getInstance(context)
        val mobileDataDao = db?.getAppDao8()
        mobileDataDao?.deleteByRutAndLicenseType(SessionState.extra, licenseType)
    }

    // The draft's removal under the names the parental steps call.
    fun clearData(licenseType: String, context: Context) = deleteByType(licenseType, context)

    fun deleteLicenseData(licenseType: String, context: Context) = deleteByType(licenseType, context)
}
