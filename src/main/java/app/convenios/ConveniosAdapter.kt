/*
 * Shows a list of agreement locations, each row with its name, short description, icon, distance
 * and address, and opens a detail bottom sheet when a row is tapped. onBindViewHolder fills a
 * ConveniosViewHolder from items and wires its tap to showDetail, which can also be called
 * directly with any list and index. showDetail hides the fragment's empty-list layout, passes a
 * key-value map to the fragment's marker, logs an analytics event and swaps in a new sheet
 * fragment.
 */
package app.convenios

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AgreementsFragmentBinding as ConveniosFragmentBinding
import app.binding.ConveniosBotonBinding
import app.util.sendAnalyticsEvent
import app.session2.SessionState
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.convenios.ConvUbicacion
import cl.rentabex.mobile.droid.ui.convenios.view.ConveniosFragment
import cl.rentabex.mobile.droid.ui.convenios.view.conveniosSheetBotton.ConveniosSheetBottonFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Context must be a SidebarActivity, because binding and showDetail cast it and would throw
 * otherwise.
 */
class ConveniosAdapter(
    internal var items: List<ConvUbicacion>,
    private val context: Context,
    internal val fragment: ConveniosFragment
) : RecyclerView.Adapter<ConveniosViewHolder>() {

    /**
     * Created on the first getFilter call and kept for later calls.
     */
    private var filter: ConvenioFilter? = null
    private var allItems: List<ConvUbicacion> = items
    /**
     * Holds the map built by the latest showDetail call.
     */
    private var detailData: Map<String, Any?>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConveniosViewHolder {
        val itemBinding = ConveniosBotonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConveniosViewHolder(itemBinding)
    }

    /**
     * The filter gets the items list as it is on the first call, and later calls return that same
     * filter even after setItems.
     */
    fun getFilter(): Filter {
        if (filter == null) {
            filter = ConvenioFilter(items, this)
        }
        return filter!!
    }

    override fun onBindViewHolder(holder: ConveniosViewHolder, position: Int) {
        // Configura el texto del botón directamente
        holder.buttonText.text = items[position].convenios.convenio_nombre
        holder.descriptionText.text = items[position].convenios.convenio_descripcion_corta
        // The remote icon loads only when pilar_url_icono is not empty and categoria_url_icono_and
        // is not null; otherwise the bundled default is shown, both sized 80x80.
        if (items[position].convenios.pilar_url_icono != "" && items[position].convenios.categoria_url_icono_and != null) {
            Glide.with(context as SidebarActivity)
                .load(items[position].convenios.pilar_url_icono)
                .apply(RequestOptions().override(80, 80))
                .into(holder.iconView)
        } else {
            // Icono por defecto
            Glide.with(context as SidebarActivity )
                .load(R.drawable.circulo_entretencion)
                .apply(RequestOptions().override(80, 80))
                .into(holder.iconView)
        }
        // A distance of 2.5 is shown as "2.5 Km".
        holder.kmText.text = "${items[position].distance} Km"

        holder.addressText.text = items[position].convenios.convenio_direccion.toString()

        // The listener captures this position and the list held at bind time.
        holder.navButton.setOnClickListener(View.OnClickListener {
            showDetail(items, position)
        })
    }

    /**
     * Opens the sheet of list[position], from its row or its map marker.
     */
    fun showDetail(list: List<ConvUbicacion>, position: Int) {
        val data = list[position]
        (fragment.binding as ConveniosFragmentBinding).emptyListLayout.visibility = View.GONE
        detailData = mapOf(
            "descripcion" to data.convenios.convenio_resumen_beneficio,
            "nombre" to data.convenios.convenio_nombre,
            "direccion" to data.convenios.convenio_direccion,
            "descuento" to data.convenios.convenio_descripcion_corta,
            "lat" to data.convenios.convenio_latitud,
            "long" to data.convenios.convenio_longitud,
            "distancia" to data.distance,
            "texto_sms" to data.convenios.convenio_texto_sms,
            "icono" to data.convenios.pilar_url_icono,
            "nombre_pilar" to data.convenios.pilar_nombre,
            "categoria_id" to data.convenios.categoria_id,
        )
        // detailData was just assigned, so the marker call always runs.
        detailData?.let { fragment.showSavedMarker(it) }
        //Tracker Analytics
        var sesion = "FALSO"
        val stSessionState = SessionState.instance
        // The label stays "FALSO" when stringFlag is "FALSO" or platform is anything other than
        // "1" or "2".
        if (stSessionState.stringFlag != "FALSO") {
            if (stSessionState.platform == "1") {
                //Es Afiliado
                sesion = "Afiliado"
            } else if (stSessionState.platform == "2") {
                //Es Carga
                sesion = "Carga"
            }
        }
        // The agreement name is the last argument of the analytics event.
        sendAnalyticsEvent(context as SidebarActivity, sesion, "Convenios", "Detalle desde lista", data.convenios.convenio_nombre)
        //Fin tracker
        // Limpia el foco
        fragment.searchView.clearFocus()
        // Abre el bottomSheet
        val previous = (context as SidebarActivity).supportFragmentManager.findFragmentByTag("popup")
        // Any sheet already tagged "popup" is removed in a separate transaction before the new one
        // is added.
        previous?.let {
            (context as SidebarActivity).supportFragmentManager.beginTransaction().remove(it).commit()
        }
        // setNavParams runs before this transaction commits.
        val ft = (context as SidebarActivity).supportFragmentManager.beginTransaction()
        (context as SidebarActivity).setNavParams(detailData)
        // The "popup" tag lets the next call find this sheet, and the back stack entry lets Back
        // close it.
        ft.replace(R.id.base_sheet_conv, ConveniosSheetBottonFragment(list, position), "popup")
            .addToBackStack("Convenios")
        ft.commit()
    }

    /**
     * The count follows items, so a list swapped in by setItems shows only after the adapter is
     * notified.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Swaps the list for getItemCount and binding without notifying the adapter and without
     * touching an existing filter.
     */
    @JvmName("setItemsFn") fun setItems(items: List<ConvUbicacion>) {
        this.items = items
    }

    @JvmName("getFragmentFn") fun getFragment(): ConveniosFragment {
        return fragment
    }

}
