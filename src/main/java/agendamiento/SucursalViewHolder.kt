/*
 * Caches a branch row's button and its name, schedule and address views from the inflated binding,
 * for SucursalAdapter to fill.
 */
package agendamiento

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AgendamientoItemBinding

class SucursalViewHolder(view: AgendamientoItemBinding) : RecyclerView.ViewHolder(view.root) {

    val button: LinearLayout = view.navButton
    val navText: TextView = view.btnNavText
    val scheduleText: TextView = view.scheduleText
    val addressText: TextView = view.addressText
}
