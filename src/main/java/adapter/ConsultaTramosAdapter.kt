/*
 * Shows Tramo records as SectionItemBinding rows with period, state and action text, and calls the
 * OnDetailsClickListener on a tap. updateItems only swaps the list, so the owner must notify the
 * adapter for the rows to change.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SectionItemBinding
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Tramo

/**
 * Rows of the bracket history: period, state and the action the state allows. A tap hands the
 * period (a year), its state, folio and branch to the listener.
 */
class ConsultaTramosAdapter(
    private val listener: OnDetailsClickListener
) : RecyclerView.Adapter<ConsultaTramosAdapter.TramoViewHolder>() {

    /**
     * Empty until updateItems, so no rows show at first.
     */
    private var items: List<Tramo> = emptyList()

    /**
     * Keeps the list as given; the caller notifies the change.
     */
    fun updateItems(data: List<Tramo>) {
        items = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TramoViewHolder(SectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TramoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class TramoViewHolder(private val binding: SectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Tramo) {
            binding.tvPeriod.text = data.periodo
            binding.tvStatus.text = data.estado
            binding.tvAction.text = data.accion
            binding.root.setOnClickListener {
                // The period text is turned into an Int with toInt, so it must hold only digits,
                // e.g. "42" gives 42. State, folio and branch are passed on as strings.
                listener.onDetailClick(data.periodo.toInt(), data.estado, data.folio, data.sucursal)
            }
        }
    }

    interface OnDetailsClickListener {
        fun onDetailClick(i: Int, status: String, folio: String, sucursal: String)
    }
}
