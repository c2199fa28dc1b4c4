/*
 * Shows one toggle-style button per filter label. Tapping a button flips its selected state and
 * reports the tapped position through onCheckListener, which decides what the filter does.
 */
package app.credits

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreditsFilterButtonItemBinding

class FilterAdapter(
    private val filter_item: List<String>,
    private val onCheckListener: (Int) -> Unit
): RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    inner class FilterViewHolder(private val mView: CreditsFilterButtonItemBinding):
    RecyclerView.ViewHolder(mView.root) {
        val filterButton: TextView = mView.ButtonCreditsFilterItem
    }

    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = CreditsFilterButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = filter_item[position]

        holder.filterButton.text = item
        // Every bind clears the selection, so a rebound or recycled button starts unselected; the
        // click listener keeps the position from this bind.
        holder.filterButton.isSelected = false
        holder.filterButton.setOnClickListener {
            // Toggles only this view; other buttons keep their state, and the callback gets the
            // position but not the new selected flag.
            holder.filterButton.isSelected = !holder.filterButton.isSelected
            onCheckListener(position)
        }
    }

    override fun getItemCount(): Int = filter_item.size
}
