package agendamiento

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AgendamientoItemBinding

/**
 * Holds the row views so binding can set them directly.
 */
class SucursalViewHolder(view: AgendamientoItemBinding) : RecyclerView.ViewHolder(view.root) {

    val button: LinearLayout = view.agendarBoton
    val navText: TextView = view.agendarBtnnavTexto
    val scheduleText: TextView = view.agendarHorarioTexto
    val addressText: TextView = view.agendarDireccionTexto
}
