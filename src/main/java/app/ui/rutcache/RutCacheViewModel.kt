package app.ui.rutcache

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import app.db.CuentaBancariaDraft
import app.db.UserEntity

class RutCacheViewModel(
    private val repo: ApiService
) : ViewModel() {

    /**
     * Returns null when no draft matches the RUT or when the database or DAO is null.
     */
    fun findByRut(rut: String, context: Context) : CuentaBancariaDraft? {
        return RoomAppDb.getDatabase(context)?.cuentaBancariaDraftDao()?.findByRut(rut)
    }

    fun deleteByRut(rut: String, context: Context) {
        // If the database or DAO is null, the delete is skipped without any error.
        RoomAppDb.getDatabase(context)?.cuentaBancariaDraftDao()?.deleteByRut(rut)
    }

    fun updateEntity(entity: CuentaBancariaDraft, context: Context) {
        RoomAppDb.getDatabase(context)?.cuentaBancariaDraftDao()?.update(entity)
    }

    fun insertEntity(entity: UserEntity, context: Context) {
        // This writes through the user DAO, not the draft DAO that the other methods use.
        RoomAppDb.getDatabase(context)?.userEntityDao()?.insert(entity)
    }

    class Factory(private val repo: ApiService) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws instead of falling back.
            if (modelClass.isAssignableFrom(RutCacheViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RutCacheViewModel(repo) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
