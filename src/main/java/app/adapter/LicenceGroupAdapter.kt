/*
 * Builds the outer list of the upload screen, with one row per pending-document group and a nested
 * RecyclerView of upload slots in each row. onBindViewHolder shows the group's description and
 * picks how many slots that code gets. bindDocuments then gives the row a fresh
 * LicenceDocumentAdapter for that group. Context comes from onCreateViewHolder, which RecyclerView
 * runs before binding a holder.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentListRecyclerDetailBinding
import model.PendingDocument
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.mfp.licencias.LicenciaDetalleApi
import cl.rentabex.mobile.droid.ui.licencias.view.fragment.MedicalLicencesUploadDocumentFragment

class LicenceGroupAdapter(private val licencia: LicenciaDetalleApi, private val getDocRequest: MedicalLicencesUploadDocumentFragment, private val pendingDocumentsList: List<PendingDocument>) : RecyclerView.Adapter<LicenceGroupAdapter.GroupViewHolder>() {

    inner class GroupViewHolder(mView: FragmentListRecyclerDetailBinding) : RecyclerView.ViewHolder(mView.root) {
        val titleText: TextView = mView.textSRecyclerTitle
        val documentsRecycler: RecyclerView = mView.recyclerViewListFilesRequestDetail
    }

    lateinit var context: Context
    /**
     * Holds the adapter from the latest bindDocuments call; each bind replaces it, so it refers to
     * one group's adapter only.
     */
    lateinit var adapter: LicenceDocumentAdapter

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = pendingDocumentsList[position]
        // Slot counts per code: dp01 and dp06 get two, dp05 four, and each other listed code one.
        // A code matching none leaves a recycled holder's title and nested list as they were.
        when (group.code) {
            context.getString(R.string.dp01) -> {
                holder.titleText.text = group.description
                bindDocuments(holder, position, listOf(1, 2))
            }
            context.getString(R.string.dp02) -> {
                holder.titleText.text = group.description
                bindDocuments(holder, position, listOf(1))
            }
            context.getString(R.string.dp03) -> {
                holder.titleText.text = group.description
                bindDocuments(holder, position, listOf(1))
            }
            context.getString(R.string.dp04) -> {
                holder.titleText.text = group.description
                bindDocuments(holder, position, listOf(1))
            }
            context.getString(R.string.dp05) -> {
                holder.titleText.text = group.description
                bindDocuments(holder, position, listOf(1, 2, 3, 4))
            }
            context.getString(R.string.dp06) -> {
                holder.titleText.text = group.description
                bindDocuments(holder, position, listOf(1, 2))
            }
            context.getString(R.string.dp07) -> {
                holder.titleText.text = group.description
                bindDocuments(holder, position, listOf(1))
            }
            context.getString(R.string.dp08) -> {
                holder.titleText.text = group.description
                bindDocuments(holder, position, listOf(1))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        this.context = parent.context
        val binding = FragmentListRecyclerDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
        return GroupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return pendingDocumentsList.size
    }

    /**
     * Each matched bind creates a new nested adapter and layout manager, so a recycled row drops
     * the previous group's slots. The group at position is passed so the inner adapter builds ids
     * for it.
     */
    fun bindDocuments(holder: GroupViewHolder, position: Int, list: List<Int>) {
        adapter = LicenceDocumentAdapter(licencia, list, getDocRequest, pendingDocumentsList[position])
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        holder.documentsRecycler.layoutManager = linearLayoutManager
        holder.documentsRecycler.adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
