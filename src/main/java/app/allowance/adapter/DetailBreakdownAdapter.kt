/*
 * Shows each Detalle as an expanded breakdown: it hides the collapsed total and arrow, makes the
 * detail layout visible and writes five amounts plus the total into it. The amounts always come
 * from the remuneracion group of fields and go through formatNumber first. Rows are supplied by
 * setItems or setItemsList, and rows have no click handling.
 */
package app.allowance.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSectionTotalBinding
import app.util.formatMoney
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Detalle
import java.util.ArrayList

/**
 * Adaptador sencillo que muestra el desglose de cada detalle.
 */
class DetailBreakdownAdapter : RecyclerView.Adapter<DetailBreakdownAdapter.BreakdownViewHolder>() {

    private var items: List<Detalle> = ArrayList()

    /**
     * Removes every ".0" and formats the rest as a Long via formatMoney. "0" stays "0", and
     * anything that still fails to parse is returned unchanged, for example "12.5".
     */
    private fun formatNumber(value: String): String {
        val cleaned = value.replace(".0", "")
        return try {
            if (cleaned != "0") {
                formatMoney(cleaned.toLong())
            } else {
                cleaned
            }
        } catch (ex: Exception) {
            value
        }
    }

    override fun onBindViewHolder(holder: BreakdownViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BreakdownViewHolder =
        BreakdownViewHolder(parent.context, ItemSectionTotalBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /** The bracket screens hand the rows in under this name. */
    fun setItems(data: List<Detalle>) = setItemsList(data)

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    fun setItemsList(data: List<Detalle>) {
        this.items = data
    }

    override fun getItemCount(): Int = items.size

    inner class BreakdownViewHolder(
        private val context: Context,
        private val binding: ItemSectionTotalBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(position: Int, data: Detalle) {
            binding.apply {
                // Visibility is set on every bind, so a recycled view always ends up in the
                // expanded state.
                tvTotal.visibility = View.GONE
                ivArrow.visibility = View.GONE
                layoutDetail.visibility = View.VISIBLE
                // The total is still written into the hidden tvTotal, and subTotal6Text shows it
                // again inside the detail layout.
                tvTotal.text = formatNumber(data.total.toString())
                subTotal1Text.text = formatNumber(data.remuneracion.toString())
                subTotal2Text.text = formatNumber(data.otrasRemuneraciones.toString())
                subTotal3Text.text = formatNumber(data.rentaTrabajadorIndependiente.toString())
                subTotal4Text.text = formatNumber(data.subsidios.toString())
                subTotal5Text.text = formatNumber(data.pensiones.toString())
                subTotal6Text.text = formatNumber(data.total.toString())
            }
        }
    }
}
