/*
 * Shows the accommodation units of a booking, one row each, with the unit name and the amount due
 * formatted as currency. The list is fixed when the adapter is built, and the adapter has no way
 * to replace it.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.formatCurrency
import rentabex.cla.R
import hotel.booking.AccommodationUnit

class RoomAdapter(private val unidadesAlojamiento: List<AccommodationUnit>) :
    RecyclerView.Adapter<RoomAdapter.RoomViewHolder>() {

    class RoomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val descText: TextView = itemView.findViewById(R.id.txtHabitacionDesc)
        private val montoText: TextView = itemView.findViewById(R.id.txtHabitacionMonto)
        private val divider: View = itemView.findViewById(R.id.divider)

        fun bind(item: AccommodationUnit, isLast: Boolean) {
            descText.text = item.unitName
            montoText.text = item.amountDue.formatCurrency()
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_habitaciones_reserva, parent, false)
        return RoomViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        // A divider separates the rows, and the last row hides its own. For three units, positions
        // 0 and 1 show the divider, while position 2 equals lastIndex and does not.
        holder.bind(unidadesAlojamiento[position], position == unidadesAlojamiento.lastIndex)
    }

    override fun getItemCount(): Int = unidadesAlojamiento.size
}
