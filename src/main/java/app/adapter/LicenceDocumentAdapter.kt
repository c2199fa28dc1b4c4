/*
 * Shows one upload-slot row for each number in list, with each row's document id and title built
 * from the group code, the slot number and the licence number. onBindViewHolder asks the
 * MedicalLicencesUploadDocumentFragment for documents stored under that id. It then shows either
 * the first document's details with open and delete actions, or an upload prompt. Every tap and
 * the loaded flag go back to that same fragment. Context is captured in onCreateViewHolder, which
 * RecyclerView runs before binding a holder.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentListFilesRequestsDetail2Binding
import model.PendingDocument
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.MedicalLicencesUploadDocumentFragment

/**
 * list holds slot numbers, one row per number; pendingDocument fixes the group whose ids are
 * built, and dbData does every lookup and action.
 */
class LicenceDocumentAdapter(private val licencia: LicenciaDetalleApi, private val list: List<Int>, private val dbData: MedicalLicencesUploadDocumentFragment, private val pendingDocument: PendingDocument) : RecyclerView.Adapter<LicenceDocumentAdapter.DocumentViewHolder>() {

    companion object

    inner class DocumentViewHolder(mView: FragmentListFilesRequestsDetail2Binding) : RecyclerView.ViewHolder(mView.root) {
        val titleText: TextView = mView.textTitle
        val idText: TextView = mView.textId
        val deleteButton: ImageView = mView.btnDel
        val nameText: TextView = mView.textName
        val serverText: TextView = mView.textServer
        val urlText: TextView = mView.textUrl
        val extText: TextView = mView.textExt
        val viewButton: ImageView = mView.btnView
        val infoLayout: LinearLayout = mView.layoutInfo
        val uploadLayout: LinearLayout = mView.layoutUpload
    }

    /**
     * Set from the parent in onCreateViewHolder; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // Slot numbers come from the group adapter, e.g. listOf(1, 2, 3, 4) for dp05 gives
        // slotNumber 3 at position 2.
        val slotNumber = list[position]
        var requestDoc = ""
        var title = ""
        // This local shadows the slot-number property, so from here on list means stored
        // documents, and each matching branch replaces it with a lookup on the id it built.
        var list = dbData.getDocumentsById(requestDoc, context)

        // The code is matched against the dp01 to dp08 string resources; if none matches,
        // requestDoc and title stay as set above and the title view is hidden below.
        when (pendingDocument.code.toString()) {
            context.getString(R.string.dp01) -> {
                // Multi-slot groups pass slotNumber into the id format so each row gets its own
                // id; the title then follows whichever DOC_n marker the result contains, and stays
                // empty if none does.
                requestDoc = context.getString(R.string.request_id_cert_dp01_doc, slotNumber.toString(), pendingDocument.code.toString(), licencia.numero.toString())
                when {
                    requestDoc.contains("DOC_1") -> {
                        title = context.getString(R.string.presentar_carta_desafiliacion)
                    }
                    requestDoc.contains("DOC_2") -> {
                        title = context.getString(R.string.presentar_carta_afiliacion_fonasa)
                    }
                }
                list = dbData.getDocumentsById(requestDoc, context)
            }
            context.getString(R.string.dp02) -> {
                // Single-slot groups leave slotNumber out, so the id depends only on code and
                // licence number.
                requestDoc = context.getString(R.string.request_id_cert_dp02_doc, pendingDocument.code.toString(), licencia.numero.toString())
                title = context.getString(R.string.titulo_certificado_de_afp)
                list = dbData.getDocumentsById(requestDoc, context)
            }
            context.getString(R.string.dp03) -> {
                requestDoc = context.getString(R.string.request_id_cert_dp03_doc, pendingDocument.code.toString(), licencia.numero.toString())
                title = context.getString(R.string.certificado_cotizaciones_fonasa)
                list = dbData.getDocumentsById(requestDoc, context)
            }
            context.getString(R.string.dp04) -> {
                requestDoc = context.getString(R.string.request_id_cert_dp04_doc, pendingDocument.code.toString(), licencia.numero.toString())
                title = context.getString(R.string.certificado_necimiento)
                list = dbData.getDocumentsById(requestDoc, context)
            }
            context.getString(R.string.dp05) -> {
                requestDoc = context.getString(R.string.request_id_cert_dp05_doc, slotNumber.toString(), pendingDocument.code.toString(), licencia.numero.toString())
                when {
                    requestDoc.contains("DOC_1") -> {
                        title = context.getString(R.string.contrato_vigente)
                    }
                    requestDoc.contains("DOC_2") -> {
                        title = context.getString(R.string.liquidacion_de_sueldo_1)
                    }
                    requestDoc.contains("DOC_3") -> {
                        title = context.getString(R.string.liquidacion_de_sueldo_2)
                    }
                    requestDoc.contains("DOC_4") -> {
                        title = context.getString(R.string.liquidacion_de_sueldo_3)
                    }
                }
                list = dbData.getDocumentsById(requestDoc, context)
            }
            context.getString(R.string.dp06) -> {
                requestDoc = context.getString(R.string.request_id_cert_dp06_doc, slotNumber.toString(), pendingDocument.code.toString(), licencia.numero.toString())
                when {
                    requestDoc.contains("DOC_1") -> {
                        title = context.getString(R.string.anverso_o_frontal)
                    }
                    requestDoc.contains("DOC_2") -> {
                        title = context.getString(R.string.reverso)
                    }
                }
                list = dbData.getDocumentsById(requestDoc, context)
            }
            context.getString(R.string.dp07) -> {
                requestDoc = context.getString(R.string.request_id_cert_dp07_doc, pendingDocument.code.toString(), licencia.numero.toString())
                title = context.getString(R.string.vinculo_laboral_o_finiquito)
                list = dbData.getDocumentsById(requestDoc, context)
            }
            context.getString(R.string.dp08) -> {
                requestDoc = context.getString(R.string.request_id_cert_dp08_doc, pendingDocument.code.toString(), licencia.numero.toString())
                title = context.getString(R.string.cotizaciones_24_afp)
                list = dbData.getDocumentsById(requestDoc, context)
            }
        }
        if (title != "") {
            holder.titleText.visibility = View.VISIBLE
            holder.titleText.text = title
        } else {
            holder.titleText.visibility = View.GONE
        }
        // Only the first stored document is shown; its fields go into the views, and the click
        // handlers read them back from there.
        if (!list.isNullOrEmpty()) {
            holder.idText.text = list.first().id.toString()
            holder.nameText.text = list.first().fileNameLocal
            holder.serverText.text = list.first().fileNameServer
            holder.urlText.text = list.first().urlServer
            holder.extText.text = list.first().extension
            holder.nameText.setOnClickListener {
                dbData.openDocument(holder.urlText.text.toString(),
                        holder.nameText.text.toString(),
                        holder.extText.text.toString())
            }
            holder.viewButton.setOnClickListener {
                dbData.openDocument(holder.urlText.text.toString(),
                        holder.nameText.text.toString(),
                        holder.extText.text.toString())
            }
            // requestDoc is passed along so the fragment knows which slot the deleted document
            // belongs to.
            holder.deleteButton.setOnClickListener {
                dbData.deleteDocument(holder.idText.text.toString(),
                        holder.nameText.text.toString(),
                        requestDoc,
                        holder.serverText.text.toString(),
                        holder.urlText.text.toString(),
                        holder.extText.text.toString())
            }
            // Every bound row sends its own state, so the last value sent comes from the most
            // recently bound row.
            dbData.setDocumentLoaded(true)
            holder.infoLayout.visibility = View.VISIBLE
            holder.uploadLayout.visibility = View.GONE
        } else {
            dbData.setDocumentLoaded(false)
            holder.uploadLayout.visibility = View.VISIBLE
            holder.infoLayout.visibility = View.GONE
            // The position passed is this row's index in the slot list, not the slot number
            // itself.
            holder.uploadLayout.setOnClickListener {
                dbData.uploadDocument(requestDoc, position)
            }
        }
    }

    /**
     * Inflated unattached because RecyclerView adds the row itself; the parent's context is kept
     * for string lookups during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val binding = FragmentListFilesRequestsDetail2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
        this.context = parent.context
        return DocumentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
