/*
 * Lists branches in a RecyclerView and, when a row is tapped, logs an analytics event and opens a
 * bottom sheet with that branch's details. Rows are bound from items, while the popup searches
 * filteredItems by the tapped name. The matched fields go both to the fragment through
 * setDatosSucursal and to a new SucursalesSheetBottonFragment. The context must be a
 * SidebarActivity, since it is cast to one for analytics and fragment transactions.
 */
package app.sucursales

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.SucursalesBotonBinding
import app.session2.SessionState
import app.util.hideKeyboard
import app.util.sendAnalyticsEvent
import app.util.toTitleCase
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.sucursal.SucursalApiGee
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.sucursal.SucursalClickListener
import cl.rentabex.mobile.droid.ui.sucursal.SucursalFilter
import cl.rentabex.mobile.droid.ui.sucursal.SucursalFragment
import cl.rentabex.mobile.droid.ui.sucursal.SucursalesSheetBottonFragment
import java.util.Locale
import kotlin.math.roundToInt

class SucursalAdapter(
    items: List<SucursalApiGee>,
    private val context: Context,
    private val fragment: SucursalFragment,
    private val listener: SucursalClickListener
) :
    RecyclerView.Adapter<SucursalViewHolder>() {

    var items: List<SucursalApiGee> = items
    private var filteredItems: List<SucursalApiGee> = items
    private var sucursalFilter: SucursalFilter? = null


    /**
     * The filter is created on the first call with the items list current at that moment and
     * reused on every later call.
     */
    fun getFilter(): Filter {
        if(sucursalFilter == null)
            sucursalFilter = SucursalFilter(items, this)
        return sucursalFilter as SucursalFilter
    }

    fun getFragment(): SucursalFragment {
        return fragment
    }
    private var popupParams: Map<String, Any>? = null
    private fun showSucursalPopup(view: TextView) {
        fragment.getSucursalListaVacia().visibility = View.GONE
        // Names must match whole, ignoring case through Locale.ROOT upper-casing: a row text of
        // "Centro" matches a branch named "CENTRO".
        val listaElementosEncontrados = filteredItems.asSequence().filter { sucursal: SucursalApiGee ->
            sucursal.nombreDeSucursal
                .uppercase(Locale.ROOT) == view.text.toString().uppercase(Locale.ROOT)
        }.toList()
        for (CantidadElementos in listaElementosEncontrados.indices) {
            // Every entry is read from the first match; the distance is rounded with roundToInt
            // and suffixed, so 3.6 becomes "4 Km". If nothing matches, setDatosSucursal is not
            // called and popupParams keeps its earlier value, which is null before the first
            // match.
            popupParams = mapOf(
                "descripcion" to listaElementosEncontrados[0].horarioDeAtencion,
                "nombre" to listaElementosEncontrados[0].nombreDeSucursal,
                "direccion" to
                    listaElementosEncontrados[0].direccionDeSucursal.calleYNumero,
                "distancia" to
                    listaElementosEncontrados[0].distancia.roundToInt().toString() + " Km",
                "longitud" to
                    listaElementosEncontrados[0].coordenadasGeograficas.getLongitud(),
                "latitud" to
                    listaElementosEncontrados[0].coordenadasGeograficas.getLatitud(),
                "horario" to
                    listaElementosEncontrados[0].horarioDeAtencion,
                "codigo" to
                    listaElementosEncontrados[0].codigoDeSucursal,
                "turnomovil" to
                    listaElementosEncontrados[0].turnoMovil
            )
            fragment.setDatosSucursal(popupParams!!)
            view.hideKeyboard()
        }
        // Any fragment already tagged "popup" is removed first. A new sheet then replaces
        // base_sheet_suc under the same tag, and the transaction is added to the back stack, so
        // Back reverses it.
        val fragmentManager: Fragment? = (context as SidebarActivity).supportFragmentManager
            .findFragmentByTag("popup")
        if (fragmentManager != null) {
            val supportFragmentManager = (context as SidebarActivity).supportFragmentManager
            supportFragmentManager.beginTransaction().remove(fragmentManager).commit()
        }
        val fragmentManager2 = (context as SidebarActivity).supportFragmentManager
        val beginTransaction = fragmentManager2.beginTransaction()
        beginTransaction.replace(
            R.id.base_sheet_suc, SucursalesSheetBottonFragment(
                fragmentManager2,
                popupParams,
                fragment.viewModel.getSheetState(),
                listener
            ), "popup"
        ).addToBackStack(null)
        beginTransaction.commit()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SucursalViewHolder, position: Int) {
        holder.navText.text = items[position].nombreDeSucursal.toTitleCase()
        // Math.round rounds half up, so a distance of 12.5 shows "13 Km".
        holder.distanceText.text =
            java.lang.Math.round(items[position].distancia).toString() + " Km"
        holder.addressText.text = items[position].direccionDeSucursal
            .calleYNumero
            .toTitleCase()


        holder.buttonLayout.setOnClickListener {
            val sessionState = SessionState.instance
            // The label stays "FALSO" when sessionState.stringFlag equals "FALSO" or the platform is
            // neither "1" nor "2".
            var sessionStatus = "FALSO"
            if(sessionState.stringFlag != sessionStatus){
                if (sessionState.platform == "1")
                    sessionStatus = "Afiliado"
                else if (sessionState.platform == "2")
                    sessionStatus = "Carga"
            }
            (context as SidebarActivity).sendAnalyticsEvent(
                sessionStatus,
                "Sucursales",
                "Detalle desde lista",
                holder.navTextRef.text.toString()
            )
            showSucursalPopup(holder.navTextRef)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SucursalViewHolder {
        // Each row inflates its own binding without attaching it to parent, leaving the attach to
        // RecyclerView.
        return SucursalViewHolder(
            SucursalesBotonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The count follows items, not filteredItems.
     */
    override fun getItemCount(): Int = items.size

}
