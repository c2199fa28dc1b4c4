/*
 * Lists tourist centres as cards and sends taps to one optional callback. Assigning centros
 * refreshes the whole list. The listener is read at bind time, so a listener set later only
 * reaches rows when they are bound again.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.turismo.model.CentroTuristico
import kotlin.properties.Delegates

class TouristCenterAdapter : RecyclerView.Adapter<TouristCenterViewHolder>() {

    private var onItemClickListener: ((CentroTuristico) -> Unit)? = null

    var centros: List<CentroTuristico> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((CentroTuristico) -> Unit)?) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TouristCenterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_turismo_centro, parent, false)
        return TouristCenterViewHolder(view)
    }

    override fun getItemCount(): Int = centros.size

    override fun onBindViewHolder(holder: TouristCenterViewHolder, position: Int) {
        // Marks the final position so its holder can show the trailing spacer.
        holder.bind(centros[position], position == centros.lastIndex, onItemClickListener)
    }
}
