package notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.InboxRowBinding
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.inbox.InboxM
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationViewHolder(view: View, private val binding: InboxRowBinding)
    : RecyclerView.ViewHolder(view) {

    fun bind(
        position: Int,
        notification: InboxM,
        onClickListener: (InboxM) -> Unit,
        onDeleteClickListener: (InboxM) -> Unit
    ) {
        val date = formatDate(notification.created_at)
        // Both branches set every colour, background and icon, because a recycled row still
        // carries the styling of the item it showed before.
        if (notification.leido) {
            binding.messageTitleText.setTextColor(binding.messageTitleText.context.resources.getColor(R.color.G2))
            binding.messageBodyText.setTextColor(binding.messageBodyText.context.resources.getColor(R.color.G2))
            binding.messageDateText.setTextColor(binding.messageDateText.context.resources.getColor(R.color.G2))
            binding.messageLayout.setBackgroundResource(R.drawable.ripple_drawable_bg_gray)
            binding.messageTitleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_circulo_gris, 0, 0, 0)

        } else {
            binding.messageTitleText.setTextColor(binding.messageTitleText.context.resources.getColor(R.color.negro))
            binding.messageBodyText.setTextColor(binding.messageBodyText.context.resources.getColor(R.color.negro))
            // The date stays grey whether the item is read or unread; only the title and body
            // switch to black.
            binding.messageDateText.setTextColor(binding.messageDateText.context.resources.getColor(R.color.G2))
            binding.messageLayout.setBackgroundResource(R.drawable.ripple_drawable_bg_white)
            binding.messageTitleText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_circulo_notificaciones, 0, 0, 0)
        }
        // A null from formatDate leaves the date field empty.
        binding.messageDateText.text = date
        binding.messageTitleText.text = notification.titulo
        binding.messageBodyText.text = notification.mensaje
        // Listeners are set again on every bind, so a recycled row reports its current item and
        // not an earlier one.
        binding.deleteButton.setOnClickListener {
            onDeleteClickListener(notification)
        }
        binding.messageLayout.setOnClickListener {
            onClickListener(notification)
        }
    }

    // Convierte "dd/MM/yyyy HH:mm:ss" a "dd MMM h:mm"; null si no se puede interpretar.
    fun formatDate(createdAt: String?): String? {
        // The Spanish locale gives Spanish month abbreviations. The "h" pattern is a 12-hour clock
        // with no AM/PM marker, so 14:07 shows as 2:07.
        val locale = Locale("es", "ES")
        val inputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale)
        val outputFormat = SimpleDateFormat("dd MMM h:mm", locale)
        var output : String? = null
        try {
            // Only ParseException is caught; text that does not match the input pattern yields
            // null.
            output = outputFormat.format(inputFormat.parse(createdAt))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return output
    }
}
