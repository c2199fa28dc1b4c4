/*
 * Holds the views of one branch row from SucursalesBotonBinding; navText and navTextRef point to
 * the same sucursalesBtnnavTexto view, so text set through one is read through the other.
 */
package app.sucursales

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SucursalesBotonBinding

class SucursalViewHolder(view: SucursalesBotonBinding) :
    RecyclerView.ViewHolder(view.root) {
    val buttonLayout: LinearLayout = view.sucursalBoton
    val navText: TextView = view.sucursalesBtnnavTexto
    val distanceText: TextView = view.sucursalesKmTexto
    private val iconView: ImageView = view.imgViewIconoSucursales
    val addressText: TextView = view.sucursalesDireccionTexto
    val navTextRef: TextView = view.sucursalesBtnnavTexto

}
