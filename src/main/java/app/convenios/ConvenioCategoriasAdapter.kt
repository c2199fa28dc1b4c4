/*
 * Shows the convenios of one category in a RecyclerView whose rows each hold five fixed slots, so
 * the flat list is shown in groups of five. onCreateViewHolder inflates a row and stores the
 * parent's context. onBindViewHolder then uses that context for Glide, strings, the offline dialog
 * and the fragment transaction, so a holder must be created before any binding. Each bind fills
 * the slots from listaRV, hides the slots past the end of the list and gives every icon the
 * category's image. Tapping a filled slot opens DetalleConvenioFragment for that convenio on top
 * of the list.
 */
package app.convenios

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConvenioComercioItemBinding
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.convenios.Categorias
import cl.rentabex.mobile.droid.data.mfp.convenios.ConveniosPorCategoria
import cl.rentabex.mobile.droid.ui.convenios.view.DetalleConvenioFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * listaRV is split into rows of five, and listaS supplies the category name and icon shown in
 * every slot. The constructor's position is passed unchanged to each DetalleConvenioFragment
 * opened from here, and is not the row index.
 */
class ConvenioCategoriasAdapter(private val listaRV: List<ConveniosPorCategoria>,
                                private val listaS: Categorias,
                                private var position: Int): RecyclerView.Adapter<ConvenioCategoriasAdapter.CategoriaViewHolder>() {

    /**
     * Assigned in onCreateViewHolder; since it is lateinit, reading it before any holder exists
     * throws. Every use casts it to SidebarActivity, so the RecyclerView must be hosted in that
     * activity or the cast fails.
     */
    lateinit var context: Context
    /**
     * Caches the views of the five slots of one row once, when the holder is built, so each rebind
     * of a recycled row reuses them instead of looking them up again.
     */
    inner class CategoriaViewHolder (mView: ConvenioComercioItemBinding) : RecyclerView.ViewHolder(mView.root) {

        private val icono1: ImageView = mView.icono
        private val nombreComercio1: TextView = mView.nombreComercio
        private val categoria1: TextView = mView.categoria
        private val detalleConvenio1: TextView = mView.detalleConvenio
        /**
         * Container of slot 1; it takes the click listener and, unlike slots 2 to 5, is never
         * hidden, because every bound row has at least one item.
         */
        private val linear1: LinearLayout = mView.linear1

        private val icono2: ImageView = mView.icono2
        private val nombreComercio2: TextView = mView.nombreComercio2
        private val categoria2: TextView = mView.categoria2
        private val detalleConvenio2: TextView = mView.detalleConvenio2
        private val linear2: LinearLayout = mView.linear2

        private val icono3: ImageView = mView.icono3
        private val nombreComercio3: TextView = mView.nombreComercio3
        private val categoria3: TextView = mView.categoria3
        private val detalleConvenio3: TextView = mView.detalleConvenio3
        private val linear3: LinearLayout = mView.linear3

        private val icono4: ImageView = mView.icono4
        private val nombreComercio4: TextView = mView.nombreComercio4
        private val categoria4: TextView = mView.categoria4
        private val detalleConvenio4: TextView = mView.detalleConvenio4
        private val linear4: LinearLayout = mView.linear4

        private val icono5: ImageView = mView.icono5
        private val nombreComercio5: TextView = mView.nombreComercio5
        private val categoria5: TextView = mView.categoria5
        private val detalleConvenio5: TextView = mView.detalleConvenio5
        private val linear5: LinearLayout = mView.linear5

        fun getIcono1(): ImageView { return icono1 }
        fun getNombreComercio1() : TextView {return nombreComercio1}
        fun getCategoria1() : TextView {return categoria1}
        fun getDetalleConvenio1() : TextView {return detalleConvenio1}
        fun getLinear1() : LinearLayout {return linear1}

        fun getIcono2(): ImageView { return icono2 }
        fun getNombreComercio2() : TextView {return nombreComercio2}
        fun getCategoria2() : TextView {return categoria2}
        fun getDetalleConvenio2() : TextView {return detalleConvenio2}
        fun getLinear2() : LinearLayout {return linear2}

        fun getIcono3(): ImageView { return icono3 }
        fun getNombreComercio3() : TextView {return nombreComercio3}
        fun getCategoria3() : TextView {return categoria3}
        fun getDetalleConvenio3() : TextView {return detalleConvenio3}
        fun getLinear3() : LinearLayout {return linear3}

        fun getIcono4(): ImageView { return icono4 }
        fun getNombreComercio4() : TextView {return nombreComercio4}
        fun getCategoria4() : TextView {return categoria4}
        fun getDetalleConvenio4() : TextView {return detalleConvenio4}
        fun getLinear4() : LinearLayout {return linear4}

        fun getIcono5(): ImageView { return icono5 }
        fun getNombreComercio5() : TextView {return nombreComercio5}
        fun getCategoria5() : TextView {return categoria5}
        fun getDetalleConvenio5() : TextView {return detalleConvenio5}
        fun getLinear5() : LinearLayout {return linear5}

    }

    /**
     * The row at position covers listaRV indices position*5 to position*5+4. For example, with 12
     * items the row at position 2 shows indices 10 and 11 in slots 1 and 2 and hides slots 3 to 5.
     */
    override fun onBindViewHolder(holder: CategoriaViewHolder, position: Int) {

        // Both null and an empty URL fall back to the bundled drawable. The same image goes into
        // all five slots, even hidden ones, and Glide decodes it at 80 by 80 pixels.
        if (listaS.url_icono != "" && listaS.url_icono != null) {
            Glide.with(context as SidebarActivity)
                .load(listaS.url_icono)
                .apply(RequestOptions().override(80, 80))
                .into(holder.getIcono1())
            Glide.with(context as SidebarActivity)
                .load(listaS.url_icono)
                .apply(RequestOptions().override(80, 80))
                .into(holder.getIcono2())
            Glide.with(context as SidebarActivity)
                .load(listaS.url_icono)
                .apply(RequestOptions().override(80, 80))
                .into(holder.getIcono3())
            Glide.with(context as SidebarActivity)
                .load(listaS.url_icono)
                .apply(RequestOptions().override(80, 80))
                .into(holder.getIcono4())
            Glide.with(context as SidebarActivity)
                .load(listaS.url_icono)
                .apply(RequestOptions().override(80, 80))
                .into(holder.getIcono5())
        } else {
            Glide.with(context as SidebarActivity)
                .load(R.drawable.circulo_entretencion)
                .apply(RequestOptions().override(80, 80))
                .into(holder.getIcono1())
            Glide.with(context as SidebarActivity)
                .load(R.drawable.circulo_entretencion)
                .apply(RequestOptions().override(80, 80))
                .into(holder.getIcono2())
            Glide.with(context as SidebarActivity)
                .load(R.drawable.circulo_entretencion)
                .apply(RequestOptions().override(80, 80))
                .into(holder.getIcono3())
            Glide.with(context as SidebarActivity)
                .load(R.drawable.circulo_entretencion)
                .apply(RequestOptions().override(80, 80))
                .into(holder.getIcono4())
            Glide.with(context as SidebarActivity)
                .load(R.drawable.circulo_entretencion)
                .apply(RequestOptions().override(80, 80))
                .into(holder.getIcono5())
        }

        // Each row shows up to five convenios, starting at position * 5
        val item = listaRV[position * 5]
        // No bounds check is needed here: position is below getItemCount, so position*5 is at most
        // size-1.
        holder.getNombreComercio1().text = item.nombre
        holder.getCategoria1().text = listaS.nombre
        holder.getDetalleConvenio1().text = item.descripcion_corta

        // The listener is set again on every bind, replacing the one left from the view's previous
        // row, so a recycled view opens the item it now shows.
        holder.getLinear1().setOnClickListener {
            // Offline, only the error dialog appears and nothing is navigated. Otherwise the
            // detail fragment is added, not replaced, into R.id.mainfragment above the list and
            // put on the back stack, so Back returns to this list. Here this.position is the
            // adapter's constructor value, because the lambda has no receiver of its own.
            if (!context.isNetworkAvailable()) {
                val dialogHelper = ErrorDialog()
                dialogHelper.createUpsDialog(context, context.getString(R.string.error_internet)).show()
                return@setOnClickListener
            }

            (context as SidebarActivity).supportFragmentManager.beginTransaction()
                .add(R.id.mainfragment, DetalleConvenioFragment(item, this.position), context.getString(R.string.titulo_convenios))
                .addToBackStack(null).commit()
        }

        // Slot 2 exists only if the list reaches index position*5+1. VISIBLE is set explicitly
        // because a recycled view may still be GONE from a shorter last row.
        if (listaRV.size > (position * 5) + 1) {
            val item = listaRV[(position * 5) + 1]
            holder.getLinear2().visibility = View.VISIBLE
            holder.getNombreComercio2().text = item.nombre
            holder.getCategoria2().text = listaS.nombre
            holder.getDetalleConvenio2().text = item.descripcion_corta

            holder.getLinear2().setOnClickListener {
                if (!context.isNetworkAvailable()) {
                    val dialogHelper = ErrorDialog()
                    dialogHelper.createUpsDialog(context, context.getString(R.string.error_internet)).show()
                    return@setOnClickListener
                }

                (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    .add(R.id.mainfragment, DetalleConvenioFragment(item, this.position), context.getString(R.string.titulo_convenios))
                    .addToBackStack(null).commit()
            }
        } else {
            // GONE, not INVISIBLE, so the empty slot takes no space in the row.
            holder.getLinear2().visibility = View.GONE
        }

        // Same check and rebinding as slot 2, for index position*5+2.
        if (listaRV.size > (position * 5) + 2) {
            val item = listaRV[(position * 5) + 2]
            holder.getLinear3().visibility = View.VISIBLE
            holder.getNombreComercio3().text = item.nombre
            holder.getCategoria3().text = listaS.nombre
            holder.getDetalleConvenio3().text = item.descripcion_corta

            holder.getLinear3().setOnClickListener {
                if (!context.isNetworkAvailable()) {
                    val dialogHelper = ErrorDialog()
                    dialogHelper.createUpsDialog(context, context.getString(R.string.error_internet)).show()
                    return@setOnClickListener
                }

                (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    .add(R.id.mainfragment, DetalleConvenioFragment(item, this.position), context.getString(R.string.titulo_convenios))
                    .addToBackStack(null).commit()
            }
        } else {
            holder.getLinear3().visibility = View.GONE
        }

        // Same pattern for index position*5+3.
        if (listaRV.size > (position * 5) + 3) {
            val item = listaRV[(position * 5) + 3]
            holder.getLinear4().visibility = View.VISIBLE
            holder.getNombreComercio4().text = item.nombre
            holder.getCategoria4().text = listaS.nombre
            holder.getDetalleConvenio4().text = item.descripcion_corta

            holder.getLinear4().setOnClickListener {
                if (!context.isNetworkAvailable()) {
                    val dialogHelper = ErrorDialog()
                    dialogHelper.createUpsDialog(context, context.getString(R.string.error_internet)).show()
                    return@setOnClickListener
                }

                (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    .add(R.id.mainfragment, DetalleConvenioFragment(item, this.position), context.getString(R.string.titulo_convenios))
                    .addToBackStack(null).commit()
            }
        } else {
            holder.getLinear4().visibility = View.GONE
        }

        // Same pattern for index position*5+4, the last slot of the row.
        if (listaRV.size > (position * 5) + 4) {
            val item = listaRV[(position * 5) + 4]
            holder.getLinear5().visibility = View.VISIBLE
            holder.getNombreComercio5().text = item.nombre
            holder.getCategoria5().text = listaS.nombre
            holder.getDetalleConvenio5().text = item.descripcion_corta

            holder.getLinear5().setOnClickListener {
                if (!context.isNetworkAvailable()) {
                    val dialogHelper = ErrorDialog()
                    dialogHelper.createUpsDialog(context, context.getString(R.string.error_internet)).show()
                    return@setOnClickListener
                }

                (context as SidebarActivity).supportFragmentManager.beginTransaction()
                    .add(R.id.mainfragment, DetalleConvenioFragment(item, this.position), context.getString(R.string.titulo_convenios))
                    .addToBackStack(null).commit()
            }
        } else {
            holder.getLinear5().visibility = View.GONE
        }
    }

    /**
     * The binding is inflated with attachToRoot false, because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriaViewHolder {
        val binding = ConvenioComercioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return CategoriaViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The 5.0 forces floating-point division so that a partial last row is counted. For
        // example, 12 items give 2.4, rounded up to 3 rows, 10 items give exactly 2, and an empty
        // list gives 0.
        return Math.ceil(listaRV.size / 5.0).toInt()
    }
}
