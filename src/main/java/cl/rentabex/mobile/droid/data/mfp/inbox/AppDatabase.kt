/*
 * A lazily created Room database singleton that exposes the inbox DAO.
 */
package cl.rentabex.mobile.droid.data.mfp.inbox

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.inbox2.InboxRepository

/**
 * The inbox cache: one Inbox table (AppDatabase_Impl holds its schema). One instance per process.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun inboxDao(): InboxRepository

    /**
     * Property form of the Room-generated DAO getter.
     */
    val inboxDao: InboxRepository
        get() = inboxDao()

    companion object {
        // Volatile, so a thread reading outside the lock sees a fully published instance.
        @Volatile
        private var instance: AppDatabase? = null

        // The session screens clear the cache on the main thread, so main-thread queries are allowed.
        fun getInstance(context: Context): AppDatabase? =
            instance ?: synchronized(this) {
                // Checked again inside the lock so that two threads racing past the first check
                // build only one database; the application context keeps no activity alive.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "inbox.db")
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }

        // Alias of getInstance.
        fun getDatabase(context: Context): AppDatabase? = getInstance(context)
    }
}
