/*
 * Lists branches in a RecyclerView and, when a row's button is tapped, opens that branch's booking
 * page in a web-view fragment. Rows read from filteredItems, which the filter replaces through
 * setItems, while allItems keeps every branch for resolving taps by name. A tap checks
 * connectivity, sends analytics and gathers the branch's fields into branchData. It then builds
 * the URL with bookingUrl, resets the fragment's search view and swaps in the web view on the back
 * stack.
 */
package agendamiento

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AgendamientoItemBinding
import app.session2.SessionState
import app.util.ErrorDialog
import app.util.isNetworkAvailable
import app.util.sendAnalyticsEvent
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.sucursal.SucursalApiGee
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoFragment
import cl.rentabex.mobile.droid.ui.turnomovil.view.AgendamientoWebview

class SucursalAdapter(
    token: String?,
    branches: List<SucursalApiGee>,
    context: Context,
    fragment: AgendamientoFragment
) : RecyclerView.Adapter<SucursalViewHolder>() {

    private val allItems = branches
    /**
     * Starts as the same list as allItems; setItems, called from the filter, replaces it with the
     * current matches.
     */
    private var filteredItems = branches
    private val token: String? = token
    private val context: Context = context
    val fragment: AgendamientoFragment = fragment
    /**
     * Filled on each tap with the chosen branch's fields, keyed by name; only the turnomovil entry
     * is read afterwards, as the booking URL template.
     */
    private var branchData: Map<String, Any>? = null

    private var filterCache: AgendamientoFilter? = null
    val filter: Filter
        get() {
            // Built once on first access and then reused, over whichever list filteredItems held
            // at that moment.
            if (filterCache == null) filterCache = AgendamientoFilter(filteredItems, this)
            return filterCache!!
        }

    /**
     * buttonText is the branch name shown on the row, used as the key to find the branch in
     * allItems.
     */
    private fun createClickListener(buttonText: String): View.OnClickListener =
        View.OnClickListener {
            // Without a network it shows an error dialog and returns before any analytics or
            // navigation.
            if (!context.isNetworkAvailable()) {
                ErrorDialog()
                    .createUpsDialog(context, context.getString(R.string.error_internet))
                    .show()
                return@OnClickListener
            }

            sendAnalytics("FALSO", "Agendamiento", buttonText)
            if (allItems != null) {
                // Branches are matched by exact, case-sensitive name, and every field is read from
                // the first match.
                allItems?.filter { sucursal -> sucursal.nombreDeSucursal.equals(buttonText) }
                    ?.forEach {
                        branchData = mapOf(
                            "descripcion" to allItems.filter { sucursal -> sucursal.nombreDeSucursal.equals(buttonText) }[0].horarioDeAtencion,
                            "nombre" to allItems.filter { sucursal -> sucursal.nombreDeSucursal.equals(buttonText) }[0].nombreDeSucursal,
                            "direccion" to allItems.filter { sucursal -> sucursal.nombreDeSucursal.equals(buttonText) }[0].direccionDeSucursal.calleYNumero,
                            "distancia" to "${
                                Math.round(
                                    allItems.filter { sucursal ->
                                        sucursal.nombreDeSucursal.equals(buttonText)
                                    }[0].distancia
                                )
                            } Km",
                            "longitud" to allItems.filter { sucursal -> sucursal.nombreDeSucursal.equals(buttonText) }[0].coordenadasGeograficas.getLongitud(),
                            "latitud" to allItems.filter { sucursal -> sucursal.nombreDeSucursal.equals(buttonText) }[0].coordenadasGeograficas.getLatitud(),
                            "horario" to allItems.filter { sucursal -> sucursal.nombreDeSucursal.equals(buttonText) }[0].horarioDeAtencion,
                            "codigo" to allItems.filter { sucursal -> sucursal.nombreDeSucursal.equals(buttonText) }[0].codigoDeSucursal,
                            "turnomovil" to allItems.filter { sucursal -> sucursal.nombreDeSucursal.equals(buttonText) }[0].turnoMovil
                        )
                    }

                val urlPage = bookingUrl(branchData!!["turnomovil"].toString(), token)
                fragment.searchView.clearFocus()
                fragment.searchView.setQuery("", false)
                fragment.searchView.setIconified(true)
                (context as SidebarActivity).supportFragmentManager.findFragmentById(R.id.webview_turnomovil)?.let {
                    (context as SidebarActivity)?.supportFragmentManager!!.beginTransaction().remove(it).commit()
                }
                // Once any earlier web view in the webview_turnomovil slot is removed, the new one
                // replaces the container content and goes on the back stack, so Back returns to
                // the list.
                val transaction = (context as SidebarActivity)?.supportFragmentManager!!.beginTransaction()
                transaction
                    .replace(R.id.container_agendamiento, AgendamientoWebview(urlPage))
                    .addToBackStack(null)
                transaction.commit()
            } else {
                fragment.binding.emptyState.visibility = View.VISIBLE
            }
        }

    companion object {
        /** Fills a branch's booking URL template with the user's data (the branch sheet opens it too). */
        fun bookingUrl(template: String, token: String?): String {
            // Fills placeholders in order: [token], then [uid] as the full name plus rut, then
            // [nombre] and [rut]. For example, names Ana, Soto and Rojas give the full name "Ana
            // Soto Rojas".
            val state = SessionState.instance
            val persona = state.persona
            // rut joins the session's extra and appVersion with a hyphen, so 12345678 and 9 give
            // "12345678-9".
            val rut = "${state.extra}-${state.appVersion}"
            val step2 = template.replace("[token]", token.toString())
            val fullName = "${persona?.nombre!!.nombres} ${persona?.nombre!!.apellidoPaterno} ${persona?.nombre!!.apellidoMaterno}"
            val step3 = step2.replace("[uid]", "$fullName $rut")
            val step4 = step3.replace("[nombre]", fullName)
            val step5 = step4.replace("[rut]", rut)
            // If the user has an email, it replaces a fixed sample address in the template;
            // otherwise the URL is returned as it stands after the rut step.
            return if (persona?.mediosDeContacto!!.email.isNullOrEmpty()) step5
                else step5.replace("usertest@zeroq.cl", persona?.mediosDeContacto!!.email)
        }
    }

    private fun sendAnalytics(str: String, cat: String, tag: String) {
        val state = SessionState.instance
        val platform = state.stringFlag
        // The first argument is the default category; a stringFlag other than "FALSO" lets
        // platform code "1" or "2" override it with "Afiliado" or "Carga".
        var category = str
        if (platform != "FALSO") {
            val usCode = state.platform
            category = when (usCode) {
                "1" -> {
                    "Afiliado"
                }
                "2" -> "Carga"
                else -> category
            }
        }
        sendAnalyticsEvent((context as SidebarActivity), category, cat, "Selección de sucursal", tag)
    }

    private fun formatSchedule(text: String): CharSequence {
        // Splits on " - " or else on " y " and keeps at most the first two parts on two lines;
        // "9:00 - 14:00 - 15:00" becomes "9:00" and "14:00" on separate lines.
        val lines =
            when {
                text.contains("-") -> text.split(" - ")
                text.contains("y") -> text.split(" y ")
                else -> listOf(text)
            }

        return if (lines.size > 1) "${lines[0]}\n${lines[1]}" else lines[0]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SucursalViewHolder {
        val binding = AgendamientoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SucursalViewHolder(binding)
    }

    override fun getItemCount(): Int = filteredItems.size

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged afterwards, as publishResults
     * does.
     */
    fun setItems(items: List<SucursalApiGee>) {
        filteredItems = items
    }

    override fun onBindViewHolder(holder: SucursalViewHolder, position: Int) {
        holder.navText.text = filteredItems[position].nombreDeSucursal
        holder.addressText.text = filteredItems[position].direccionDeSucursal.calleYNumero
        holder.scheduleText.text =
            formatSchedule(filteredItems[position].horarioDeAtencion.toString())
        // Each bind creates a new listener that captures the row's current branch name, so a
        // recycled row acts on the branch it now shows.
        holder.button.setOnClickListener(createClickListener(holder.navText.text.toString()))
    }
}
