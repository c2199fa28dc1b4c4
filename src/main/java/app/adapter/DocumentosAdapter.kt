/*
 * Shows a list of Others records as RecyclerView rows and hands taps on a row or its button back
 * to the detail fragment that owns the adapter. The fragment supplies data through setItems.
 * onCreateViewHolder inflates each row from its binding, and onBindViewHolder fills the row from
 * the item at that position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListFilesRequestsDetailBinding
import cl.rentabex.mobile.droid.data.apigee.model.licencias.Others
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.DetalleSolicitudIngresadaFragment
import com.appdynamics.eumagent.runtime.c_2

class DocumentosAdapter(private val listener: DetalleSolicitudIngresadaFragment) :
    RecyclerView.Adapter<DocumentosAdapter.DocumentViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero and no rows are bound until setItems is called.
     */
    private var items: ArrayList<Others> = ArrayList()

    /**
     * Holds the row's views and the fragment, so bind can send the button tap for the exact item
     * it shows.
     */
    class DocumentViewHolder(view: ListFilesRequestsDetailBinding, private val listener: DetalleSolicitudIngresadaFragment) :
        RecyclerView.ViewHolder(view.root) {
        private val tvFileNameLocal = view.tvFileNameLocalDetail
        private val tvFileNameServer = view.tvFileNameServerDetail
        private val tvUrlServer = view.tvUrlServerDetail
        private val btnViewDocument = view.btnViewDocumentDetail
        fun bind(data: Others) {
            tvFileNameLocal.text = data.name
            tvFileNameServer.text = data.tipoDocDescrip
            tvUrlServer.text = data.ruta
            // The listener given here captures data, so the view-document button opens the record
            // bound to this row.
            c_2.E(btnViewDocument, View.OnClickListener {
                listener.openDocument(data)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val binding = ListFilesRequestsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // The whole row gets its own handler, which leads to onDocumentPreview, while the button
        // set inside bind leads to openDocument instead.
        c_2.E(holder.itemView, View.OnClickListener {
            listener.onDocumentPreview(items[position])
        })
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Método para actualizar la lista de elementos
    fun setItems(newItems: ArrayList<Others>) {
        // Keeps the given list itself, not a copy, so getItemCount and binding read that list from
        // then on.
        items = newItems
    }
}
