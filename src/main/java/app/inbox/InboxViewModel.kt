package app.inbox

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.inbox2.Inbox
import app.inbox2.InboxRepository
import app.remote.api.ApiService
import app.session2.SessionState
import app.state.PageState
import app.util.Result2 as Resource
import app.util.isNetworkAvailable
import cl.rentabex.mobile.droid.data.mfp.inbox.AppDatabase
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxM
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxResponse
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxResponseDelete
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxResponseSimple
import kotlinx.coroutines.Dispatchers

/**
 * Call initDatabase first. Until then inboxDao is null, so every cache write and offline read
 * silently does nothing.
 */
class InboxViewModel(private val repo: ApiService) : ViewModel() {

    lateinit var finalMensajes : List<InboxM>
    private var database: AppDatabase? = null
    private var inboxDao: InboxRepository? = null

    // Stores the received messages and publishes the number of unread ones
    private fun processResponse(response: InboxResponse) {
        // Unread count published to PageState, for example three messages with one read gives 2.
        // It is 0 when data is null or empty.
        var cantidad = 0
        if (response.result.data != null) {
             finalMensajes = response.result.data!!.toMutableList()
            if (finalMensajes.isNotEmpty()) {
                for (message in finalMensajes) {
                    if (!message.leido) {
                        cantidad++
                    }
                }
            }
        }
        PageState.setCurrentPage(cantidad)
    }

    private fun insertMessages(messages: List<InboxM>) {
        // Clears the stored rows before reinserting, so the cache mirrors the latest server list.
        inboxDao?.deleteInbox(SessionState.extra + SessionState.appVersion)
        for (message in messages) {
            val inbox = Inbox(
                message.id,
                message.titulo,
                message.action,
                message.action_value,
                message.rut_usuario,
                message.mensaje,
                message.push.toString(),
                message.codigo,
                message.created_at,
                message.leido.toString()
            )
            inboxDao?.insertInbox(inbox)
        }
    }

    fun deleteMessage(id: String): LiveData<Resource<InboxResponseDelete>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading())
            try {
                val response = repo.deleteInbox(id)
                // A successful delete clears the in-memory list, so callers must reload to show
                // the remaining messages.
                finalMensajes = ArrayList()
                if(response.result!= null) {
                }
                emit(Resource.Success(response))
            } catch (exception: Exception) {
                emit(Resource.Failure(exception))
            }
        }
    }

    fun getInboxData(context: Context): LiveData<Resource<List<InboxM>>> {
        return liveData(Dispatchers.IO) {
            // The offline branch emits no Loading, only a single Success.
            if (isNetworkAvailable(context)) {
                emit(Resource.Loading())

                try {
                    val response = repo.getInbox()
                    // A status of "-1" yields an empty Success and leaves the cache untouched.
                    if (response.result.statusCode == "-1") {
                         finalMensajes = ArrayList()
                    } else {
                        processResponse(response)
                        insertMessages(finalMensajes)
                    }
                    emit(Resource.Success(finalMensajes))
                } catch (exception: Exception) {
                    emit(Resource.Failure(exception))
                }
            } else {
                // Offline: use the messages cached for this device and app version
                 finalMensajes = ArrayList()
                // A null query result falls back to the empty list assigned above.
                if (inboxDao?.getInboxes(SessionState.extra + SessionState.appVersion) != null) {
                    finalMensajes = inboxDao?.getInboxes(SessionState.extra + SessionState.appVersion)!!.toMutableList()
                }
                emit(Resource.Success(finalMensajes))
            }
        }
    }

    /**
     * Needed before getInboxData for caching and offline reads to work.
     */
    fun initDatabase(context: Context) {
        database = AppDatabase.getDatabase(context)
        inboxDao = database?.inboxDao()
    }

    fun markMessageRead(id: String) = sendReadMessageByID(id)

    fun sendReadMessageByID(id: String): LiveData<Resource<InboxResponseSimple>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading())
            try {
                val response = repo.getInboxSimple(id)
                emit(Resource.Success(response))
            } catch (exception: Exception) {
                emit(Resource.Failure(exception))
            }
        }
    }

    class InboxViewModelFactory(private val repo: ApiService) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Same supertype check as the other factory; unknown classes throw.
            if (modelClass.isAssignableFrom(InboxViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return InboxViewModel(repo) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
