/*
 * Shows Detalle records as rows with a total in the header and six formatted amounts in a detail
 * section that opens on tap. The constructor's mode picks which Detalle fields fill the six rows.
 * onBindViewHolder hands each record to an inner holder, which reads mode and the shared amount
 * formatter from the adapter.
 */
package app.allowance.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSectionTotalBinding
import app.extensions.collapse
import app.extensions.expand
import app.extensions.fadeIn
import app.extensions.fadeOut
import app.util.formatMoney
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Detalle
import java.util.ArrayList

class DetalleAdapter(val mode: String?) :
    RecyclerView.Adapter<DetalleAdapter.DetalleViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private var items: List<Detalle> = ArrayList()

    /**
     * Keeps the given list; getItemCount and onBindViewHolder read from it from then on.
     */
    fun setItems(data: List<Detalle>) {
        this.items = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetalleViewHolder {
        val binding = ItemSectionTotalBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
        return DetalleViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: DetalleViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    // Drops ".0" and formats the value as money; keeps the raw text when it can't be parsed.
    private fun formatAmount(amount: String): String {
        // Removes every ".0" in the text, so "1500.0" becomes "1500", which then goes through
        // toLong and formatMoney.
        val amountWithoutDecimal = amount.replace(".0", "")

        return try {
            // A zero amount such as "0.0" comes back as a plain "0", with no money formatting.
            if (amountWithoutDecimal == "0") {
                amountWithoutDecimal
            } else {
                amountWithoutDecimal.toLong().formatMoney()
            }
        } catch (ignored: Exception) {
            // Text that still isn't a whole number, such as "1500.5", makes toLong throw and is
            // shown unchanged.
            amount
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inner so that it can read the adapter's mode and call formatAmount.
     */
    inner class DetalleViewHolder(
        private val context: Context,
        private val binding: ItemSectionTotalBinding,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        // Expands or collapses the detail section of the item.
        private fun toggleDetail(it: View) {
            // The detail's current visibility sets the direction: an open detail collapses and
            // shows the down arrow, and a closed one expands and shows the up arrow.
            if (binding.layoutDetail.visibility == View.VISIBLE) {
                binding.tvTotal.fadeOut()
                binding.arrowImage.setImageResource(R.drawable.ic_arrow_down)
                binding.layoutDetail.collapse()
            } else {
                binding.tvTotal.fadeIn()
                binding.arrowImage.setImageResource(R.drawable.ic_arrow_up)
                binding.layoutDetail.expand()
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(position: Int, data: Detalle) {
            // Set on every bind because holders are reused for other rows; the toggle acts only on
            // this holder's own views.
            binding.root.setOnClickListener(::toggleDetail)

            // Null selects the remuneration fields; any non-null mode selects the rentas fields.
            if (mode == null) {
                binding.tvTotal.text = formatAmount(data.total.toString())
                binding.subTotal1Text.text = formatAmount(data.remuneracion.toString())
                binding.subTotal2Text.text = formatAmount(data.otrasRemuneraciones.toString())
                binding.subTotal3Text.text = formatAmount(data.rentaTrabajadorIndependiente.toString())
                binding.subTotal4Text.text = formatAmount(data.subsidios.toString())
                binding.subTotal5Text.text = formatAmount(data.pensiones.toString())
                // The sixth row repeats the total shown in the header.
                binding.subTotal6Text.text = formatAmount(data.total.toString())
            } else {
                binding.tvTotal.text = formatAmount(data.total.toString())
                binding.subTotal1Text.text = formatAmount(data.rentasEmpleador.toString())
                binding.subTotal2Text.text = formatAmount(data.rentasOtro.toString())
                binding.subTotal3Text.text = formatAmount(data.rentasIndependiente.toString())
                binding.subTotal4Text.text = formatAmount(data.rentasSubsidio.toString())
                binding.subTotal5Text.text = formatAmount(data.rentasPension.toString())
                binding.subTotal6Text.text = formatAmount(data.total.toString())
            }
        }
    }
}
