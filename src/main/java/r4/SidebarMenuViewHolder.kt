/*
 * Holds the four views of one sidebar row taken from its binding. The adapter fills them on bind
 * and reads menuText's key back when the row's action runs.
 */
package r4

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.NavigationMenuButtonBinding

class SidebarMenuViewHolder(view: NavigationMenuButtonBinding) : RecyclerView.ViewHolder(view.root){
    val container: ConstraintLayout = view.navBoton
     val title: TextView = view.BtnnavTexto
    val icon: ImageView = view.imgViewIcononav
    /**
     * Carries the row's vista_and key rather than a display label.
     */
    val menuText: TextView = view.txvNavegacionMenu
}

// The row container under the name this holder reads it.
private val NavigationMenuButtonBinding.navBoton get() = navContainer
