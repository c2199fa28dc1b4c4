/*
 * Caches the six views of one agreement row from its generated binding so that ConveniosAdapter
 * can set the text, icon and tap action without repeated lookups.
 */
package app.convenios

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConveniosBotonBinding

class ConveniosViewHolder(itemBinding: ConveniosBotonBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    val navButton: LinearLayout = itemBinding.navBoton
    val buttonText: TextView = itemBinding.BtnnavTexto
    val kmText: TextView = itemBinding.kmTexto
    val iconView: ImageView = itemBinding.imgViewIcononav
    val addressText: TextView = itemBinding.direccionTexto
    val descriptionText: TextView = itemBinding.dsto
}
