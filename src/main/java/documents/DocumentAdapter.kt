/*
 * Lists document names in a RecyclerView and reports which row's download or view button was
 * pressed. Each row is bound to the string at its position, and its buttons pass that string to
 * the listener with the fixed action "DESCARGAR" or "VISUALIZAR", the same values
 * DocumentHandler.openDocument switches on.
 */
package documents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rentabex.cla.R

/**
 * The list is held by reference, so the item count and button lookups read its current contents.
 */
class DocumentAdapter(private val mDataset: ArrayList<String>, var recyclerViewItemClickListener: DocumentActionListener) : RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder>() {

    inner class DocumentViewHolder(v: View): RecyclerView.ViewHolder(v), View.OnClickListener {
        val documentText: TextView = itemView.findViewById(R.id.textoDocumento)
        private val downloadButton: LinearLayout = itemView.findViewById(R.id.btnDescargar)
        private val viewButton: LinearLayout = itemView.findViewById(R.id.btnVisualizar)

        init {
            v.setOnClickListener(this)
            // Calling onClick here attaches the button listeners when the holder is created, so
            // they work before the row is ever tapped.
            onClick(v)
        }

        /**
         * The button listeners are attached when the holder is created and again whenever the row
         * itself is tapped.
         */
        override fun onClick(v: View) {
            downloadButton.setOnClickListener {
                // adapterPosition is read when the button is clicked, not when the holder is
                // built, so a recycled holder reports the row it currently shows.
                val document = mDataset[adapterPosition]
                recyclerViewItemClickListener.onDocumentAction(document, "DESCARGAR")
            }

            viewButton.setOnClickListener {
                val document = mDataset[adapterPosition]
                recyclerViewItemClickListener.onDocumentAction(document, "VISUALIZAR")
            }
        }
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.documentText.text = mDataset[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.document_item, parent, false)
        return DocumentViewHolder(v)
    }

    override fun getItemCount(): Int = mDataset.size

    interface DocumentActionListener {
        fun onDocumentAction(document: String, action: String)
    }
}
