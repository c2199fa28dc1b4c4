/*
 * Inserts Inbox records, deletes them by id, and lists InboxM entries for a rutUsuario.
 */
package app.inbox2

import cl.rentabex.mobile.droid.data.mfp.inbox.InboxM

interface InboxRepository {
    fun insertInbox(inbox: Inbox)
    fun deleteInbox(id: String)
    fun getInboxes(rutUsuario: String): List<InboxM>
}
