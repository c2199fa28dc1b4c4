/*
 * Shows pairs of strings, one row per inner list, with the first string in textIdentifier and the
 * second in textItem.
 */
package app.allowance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleItemBinding

class TwoColumnListAdapter: RecyclerView.Adapter<TwoColumnListAdapter.TextListViewHolder>(){

    /**
     * lateinit: calling getItemCount before replaceItems throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<List<String>>

    override fun onBindViewHolder(holder: TextListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TextListViewHolder(SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Sets or swaps the list without notifying the RecyclerView.
     */
    fun replaceItems(data: List<List<String>>){
        this.items = data
    }

    override fun getItemCount(): Int = items.size

    inner class TextListViewHolder(private val itemBinding: SimpleItemBinding): RecyclerView.ViewHolder(itemBinding.root){
        /**
         * Each inner list needs at least two entries; extra entries are ignored and fewer throw
         * IndexOutOfBoundsException.
         */
        fun bind(data: List<String>){
            itemBinding.textIdentifier.text = data[0]
            itemBinding.textItem.text = data[1]
        }
    }
}
