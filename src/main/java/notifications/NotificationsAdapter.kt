/*
 * Feeds a fixed list of inbox items to a RecyclerView. Each row gets a holder backed by view
 * binding, and binding hands the holder its position, item and both callbacks, so click and delete
 * handling stay with the caller.
 */
package notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InboxRowBinding
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxM

class NotificationsAdapter(
    private val notifications: List<InboxM>,
    private val onClickListener: (InboxM) -> Unit,
    private val onDeleteListener: (InboxM) -> Unit) : RecyclerView.Adapter<NotificationViewHolder>() {

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(
            position,
            notifications[position],
            onClickListener,
            onDeleteListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = InboxRowBinding.inflate(inflater, parent, false)
        val root = binding.root
        return NotificationViewHolder(root, binding)
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

}
