/*
 * Binds each PayloadRequest to one RecyclerView row showing its ticket, reformatted date and
 * status; the row count follows the list given at construction. A tap on a row builds a
 * DetalleSolicitudIngresadaFragment from that request's id plus the shared license API and
 * pending-document list, and set shows it only while a connection is available.
 */
package app.licenses.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.checkInternetConnection
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.licencias.PayloadRequest
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.DetalleSolicitudIngresadaFragment
import cl.rentabex.mobile.droid.ui.main.view.SidebarActivity
import com.appdynamics.eumagent.runtime.c_2
import model.PendingDocument
import java.text.ParseException
import java.text.SimpleDateFormat

class LicenseDocsAdapter(
    mContext: Context,
    movementList: List<PayloadRequest>,
    detalleLicenciaApi: LicenciaDetalleApi,
    pendingDocumentsList: List<PendingDocument>
) : RecyclerView.Adapter<LicenseDocsAdapter.DocViewHolder>() {

    private var context: Context
    private val movements: List<PayloadRequest>
    private val inflater: LayoutInflater
    private val licenseDetail: LicenciaDetalleApi
    private val listPendingDocumentos: List<PendingDocument>

    init {
        this.context = mContext
        this.movements = movementList
        this.inflater = LayoutInflater.from(mContext)
        this.licenseDetail = detalleLicenciaApi
        this.listPendingDocumentos = pendingDocumentsList
    }

    /**
     * Adds the detail fragment over the main container and pushes it on the back stack, so Back
     * returns to this list; offline, the tap does nothing. The cast requires the rows to be hosted
     * in a SidebarActivity.
     */
    private fun set(view: View, detailFragment: DetalleSolicitudIngresadaFragment) {
        if( checkInternetConnection ( this.context ) ) {
            ( view.context as SidebarActivity ).apply {
                supportFragmentManager.beginTransaction().apply {
                    add ( R.id.mainfragment , detailFragment , "Documentos de licencia médica" )
                    addToBackStack ( "Documentos de licencia médica" )
                    commit ()
                }
            }
        }
    }

    inner class DocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: TextView = itemView.findViewById(R.id.tVDocsEnviadosLMFecha)
        val stateText: TextView = itemView.findViewById(R.id.tVEstado)
        val ticketText: TextView = itemView.findViewById(R.id.tVDocsEnviadosLMTicket)
        val layout: LinearLayout = itemView.findViewById(R.id.tVDocsEnviadosLMLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        val view = inflater.inflate(R.layout.documentos_enviados_licencia_medica_item, parent, false)
        return DocViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DocViewHolder, position: Int) {
        val movement = movements[position]

        // A missing ticket shows as 0 rather than an empty cell.
        if (movement.ticketlicencia == null) {
            holder.ticketText.text = "0"
        } else {
            holder.ticketText.text = movement.ticketlicencia.toString()
        }

        val fecha = movement.fecha
        // Turns the API's timestamp with milliseconds into day/month/year text for the row.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val outputFormat = SimpleDateFormat("dd/MM/yyyy")
        var date: String
        try {
            date = outputFormat.format(inputFormat.parse(fecha))
        } catch (e: ParseException) {
            e.printStackTrace()
            date = ""
        }

        holder.dateText.text = date
        holder.stateText.text = movement.estadoticket

        c_2.E(holder.layout) { view ->
            val idEnvio = movement.idSolicitud.toString()
            val fragment = DetalleSolicitudIngresadaFragment(idEnvio, licenseDetail, listPendingDocumentos)
            set(view, fragment)
        }
    }

    /**
     * Rows come only from movements; the pending-document list never adds rows.
     */
    override fun getItemCount(): Int {
        return movements.size
    }
}
