/*
 * Shows room detail lines from a list of mixed items, turning each item into a string and
 * displaying it as formatted HTML text.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking.LodgingUnits
import app.util.htmlToSpanned
import rentabex.cla.R

class RoomDetailAdapter(private val unidadesAlojamiento: List<Any>) :
    RecyclerView.Adapter<RoomDetailAdapter.RoomDetailViewHolder>() {

    class RoomDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val descText: TextView = itemView.findViewById(R.id.txtDescHabitacion)

        fun bind(item: Any) {
            // Strings are used as given. A LodgingUnits item gives its first unit name, or an
            // empty string when that name is null. Any other item type becomes empty text, so an
            // unexpected item shows a blank row instead of failing.
            val rawDesc = when (item) {
                is String -> item
                is LodgingUnits -> item.firstUnitName ?: ""
                else -> ""
            }
            descText.text = rawDesc.htmlToSpanned()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomDetailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_habitacion_reserva_detalle, parent, false)
        return RoomDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoomDetailViewHolder, position: Int) {
        holder.bind(unidadesAlojamiento[position])
    }

    override fun getItemCount(): Int = unidadesAlojamiento.size
}
