/*
 * Wraps Room DAO calls keyed by rut: find, delete and update on the entity DAO, and insert on the
 * infoDontShow DAO, each opening the database through RoomAppDb.getDatabase(context). A nested
 * Factory builds the model with an ApiService.
 */
package app.ui.rutcache

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.api.ApiService
import cl.rentabex.mobile.droid.data.db.RoomAppDb
import cl.rentabex.mobile.droid.data.db.UserSavings as CuentaBancariaDraft
import cl.rentabex.mobile.droid.data.db.InfoDontShow as UserEntity

class RutCacheViewModel(
    private val repo: ApiService
) : ViewModel() {

    /**
     * Null means either no matching row or a null database or DAO, which callers cannot tell
     * apart.
     */
    fun findByRut(rut: String, context: Context) : CuentaBancariaDraft? {
        return RoomAppDb.getDatabase(context)?.entityDao()?.findByRut(rut)
    }

    /**
     * Does nothing when getDatabase or the DAO returns null; the update and insert below behave
     * the same way.
     */
    fun deleteByRut(rut: String, context: Context) {
        RoomAppDb.getDatabase(context)?.entityDao()?.deleteByRut(rut)
    }

    fun updateEntity(entity: CuentaBancariaDraft, context: Context) {
        RoomAppDb.getDatabase(context)?.entityDao()?.update(entity)
    }

    fun insertEntity(entity: UserEntity, context: Context) {
        RoomAppDb.getDatabase(context)?.infoDontShowDao()?.insert(entity)
    }

    class Factory(private val repo: ApiService) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RutCacheViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RutCacheViewModel(repo) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
