/*
 * Shows a list of strings as selectable chips in a RecyclerView and reports each click by position
 * through onCheckListener.
 */
package app.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreditsFilterButtonItemBinding

class ChipFilterAdapter(
    private val selectedPosition: Int,
    private val filter_item: List<String>,
    private val onCheckListener: (Int) -> Unit
) : RecyclerView.Adapter<ChipFilterAdapter.ChipViewHolder>() {
    inner class ChipViewHolder(mView: CreditsFilterButtonItemBinding) :
        RecyclerView.ViewHolder(mView.root) {
        val chipText: TextView = mView.ButtonCreditsFilterItem
    }

    lateinit var context: Context

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = filter_item[position]
        holder.chipText.text = item
        // Only the chip at the constructor's selectedPosition is drawn as selected on bind;
        // nothing here changes that value, so a rebind restores this state whatever was clicked.
        holder.chipText.isSelected = selectedPosition == position

        holder.chipText.setOnClickListener {
            // A click flips only this view's selected state, then passes the position captured at
            // bind time to the callback.
            holder.chipText.isSelected = !holder.chipText.isSelected
            onCheckListener(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val binding = CreditsFilterButtonItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        context = parent.context
        return ChipViewHolder(binding)
    }

    override fun getItemCount(): Int = filter_item.size
}
