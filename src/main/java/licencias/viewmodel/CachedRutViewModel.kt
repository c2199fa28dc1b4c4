/*
 * Inserts, looks up and deletes BankDataEntity rows by rut through the DAO from
 * RoomAppDb.getInstance(context).getAppDao2(), fetching the database again on every call rather
 * than keeping it in a field.
 */
package licencias.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel

import app.dao.BankDataEntity

import app.remote.api.ApiService

import cl.rentabex.mobile.droid.data.db.RoomAppDb

class CachedRutViewModel(
        private val repository: ApiService
) : ViewModel() {

        fun saveEntity(entity: BankDataEntity, context: Context) {
                val db = RoomAppDb.getInstance(context)
                val mobileDataDao = db?.getAppDao2()
                mobileDataDao?.insert(entity)
        }

        /**
         * Returns null, not an empty list, when getInstance gives no database; otherwise it
         * returns whatever findByRut yields.
         */
        fun getByRut(rut: String, context: Context): List<BankDataEntity>? {
                val db = RoomAppDb.getInstance(context)
                val mobileDataDao = db?.getAppDao2()
                return mobileDataDao?.findByRut(rut)
        }

        fun deleteByRut(rut: String, context: Context) {
                val db = RoomAppDb.getInstance(context)
                val mobileDataDao = db?.getAppDao2()
                mobileDataDao?.deleteByRut(rut)
        }
}
