/*
 * Draws one chip per ReservationType and reports taps through the onEstadoSelected callback.
 * Assigning estados redraws every chip. Each bind reads the state's active flag to pick the
 * background and the text color.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import rentabex.cla.R
import reservations.ReservationType
import kotlin.properties.Delegates

/**
 * The row of booking states on the bookings summary (in process, pending payment, paid). The
 * active state is drawn filled; tapping a state hands it to onEstadoSelected.
 */
class ResumenAdapter : RecyclerView.Adapter<ResumenAdapter.EstadoViewHolder>() {

    /**
     * The observer ignores the old and new values and calls notifyDataSetChanged on every
     * assignment, even of an equal list.
     */
    var estados: List<ReservationType> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * While null, taps on a chip do nothing.
     */
    var onEstadoSelected: ((ReservationType) -> Unit)? = null

    class EstadoViewHolder(val text: TextView) : RecyclerView.ViewHolder(text.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EstadoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tur_item_tipo_reserva, parent, false)
        return EstadoViewHolder(view.findViewById(R.id.tur_tipo_reserva_text))
    }

    override fun onBindViewHolder(holder: EstadoViewHolder, position: Int) {
        val estado = estados[position]
        val context = holder.text.context
        holder.text.text = estado.name
        // Both the drawable and the text color are chosen on each bind, so a recycled chip never
        // keeps the look of its previous state.
        holder.text.background = ContextCompat.getDrawable(
            context, if (estado.active) R.drawable.tur_chip_active else R.drawable.tur_chip_inactive
        )
        holder.text.setTextColor(ContextCompat.getColor(context, if (estado.active) R.color.tur_white else R.color.primary))
        holder.itemView.setOnClickListener { onEstadoSelected?.invoke(estado) }
    }

    override fun getItemCount(): Int = estados.size
}
