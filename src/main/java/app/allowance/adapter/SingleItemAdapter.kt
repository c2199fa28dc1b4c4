/*
 * Always shows exactly one row inflated from ItemSectionHeaderBinding and holds no data. bind is
 * empty, so the row displays the layout as it was inflated.
 */
package app.allowance.adapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSectionHeaderBinding

/**
 * Adaptador sin datos que muestra una sola vista.
 */
class SingleItemAdapter : RecyclerView.Adapter<SingleItemAdapter.SingleItemViewHolder>() {

    override fun onBindViewHolder(holder: SingleItemViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): SingleItemViewHolder =
        SingleItemViewHolder(ItemSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Fixed at 1 with no setter, so the row appears once whatever data the screen holds.
     */
    override fun getItemCount(): Int = 1

    inner class SingleItemViewHolder(private val binding: ItemSectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root){
        fun bind(){
        }
    }
}
