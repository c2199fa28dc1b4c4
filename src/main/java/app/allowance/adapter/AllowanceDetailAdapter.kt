/*
 * Shows one row per Detalle with a period heading and six formatted amounts, and gives a row whose
 * periodo reads TOTAL in any letter case the tinted header look. onBindViewHolder passes each row
 * to DetailViewHolder.bind, which first picks the heading path and then one of two field groups,
 * depending on whether the adapter's period is null. Rows come only from setItems or setItemsList,
 * which store the given list as is. Every amount passes through formatNumber before it reaches a
 * TextView. A tap reports the row's bound position to the OnDetailClickListener.
 */
package app.allowance.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.binding.SectionDetailItemBinding
import app.util.capitalizeFirst
import app.util.formatMoney
import app.util.setTextColor as setTextColorRes
import app.extensions.applyBackgroundTint
import app.extensions.applyIconTint
import app.util.toTitleCase
import rentabex.cla.R
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Detalle
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date

/**
 * Adapter para listar los detalles por periodo, con una fila de total.
 */
class AllowanceDetailAdapter(
    private val listener: OnDetailClickListener,
    val period: String?
) : RecyclerView.Adapter<AllowanceDetailAdapter.DetailViewHolder>() {

    /**
     * Holds the list passed in last, not a copy of it; it starts empty, so getItemCount returns 0
     * before any rows are set.
     */
    var items: List<Detalle> = ArrayList()
        private set
    /**
     * Compared against the uppercased periodo, so "Total" or "total" also select the header look;
     * it is also the text the header shows.
     */
    private val totalLabel = "TOTAL"

    /**
     * Removes every ".0" and formats the rest as a Long through formatMoney: "1500.0" becomes
     * formatMoney(1500) and "0.0" becomes plain "0". Text that still does not parse as a Long,
     * such as "12.5", is shown unchanged.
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

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): DetailViewHolder =
        DetailViewHolder(parent.context, SectionDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun getItemCount(): Int = items.size

    inner class DetailViewHolder(
        private val context: Context,
        private val binding: SectionDetailItemBinding,
        private val listener: OnDetailClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, data: Detalle) {
            // The position is captured at bind time, so the listener receives the index this row
            // had when it was last bound.
            binding.root.setOnClickListener { listener.onItemClick(position) }

            val boldPeriod = data.periodo.uppercase()
            if (boldPeriod == totalLabel) {
                bindHeader()
            } else {
                bindPeriod(data.periodo)
            }

            // A null period selects the remuneracion group of fields and any other value selects
            // the rentas group; both fill the same six views in the same order.
            if (period == null) {
                bindAmounts(
                    data.total.toString(),
                    data.remuneracion.toString(),
                    data.otrasRemuneraciones.toString(),
                    data.rentaTrabajadorIndependiente.toString(),
                    data.subsidios.toString(),
                    data.pensiones.toString()
                )
            } else {
                bindAmounts(
                    data.total.toString(),
                    data.rentasEmpleador.toString(),
                    data.rentasOtro.toString(),
                    data.rentasIndependiente.toString(),
                    data.rentasSubsidio.toString(),
                    data.rentasPension.toString()
                )
            }
        }

        private fun bindAmounts(
            total: String,
            item1: String,
            item2: String,
            item3: String,
            item4: String,
            item5: String
        ) {
            binding.tvTotal.text = formatNumber(total)
            binding.tvSubTotal1.text = formatNumber(item1)
            binding.tvSubTotal2.text = formatNumber(item2)
            binding.tvSubTotal3.text = formatNumber(item3)
            binding.tvSubTotal4.text = formatNumber(item4)
            binding.tvSubTotal5.text = formatNumber(item5)
            // The sixth subtotal view repeats the total.
            binding.tvSubTotal6.text = formatNumber(total)
        }

        /**
         * Splits on spaces and shows the first word through capitalizeFirst, then an apostrophe
         * and the second word from its third character on, so "enero 2023" ends in " '23". A
         * single word, or a second word shorter than two characters, throws. The catch then
         * formats periodo as yyyyMM only when the adapter has a period, and otherwise shows it
         * raw. this@AllowanceDetailAdapter is needed because the parameter shadows the adapter's
         * period.
         */
        @SuppressLint("SetTextI18n")
        private fun bindPeriod(period: String) {
            try {
                val headerSection = period.split(" ")
                binding.tvSection.text = "${headerSection[0].capitalizeFirst()} '${headerSection[1].substring(2, headerSection[1].length)}"
            } catch (ex: Exception) {
                // formatDate needs at least six characters here, and this call sits outside any
                // catch, so a shorter periodo makes the bind throw.
                binding.tvSection.text = if (this@AllowanceDetailAdapter.period != null) formatDate(period, "MMMM´yy").capitalizeFirst() else period
            }
        }

        /**
         * Gives the total row a blue background, white section text, white total text and a white
         * arrow, and replaces the heading with TOTAL.
         */
        private fun bindHeader() {
            binding.layoutHeader.applyBackgroundTint(context, R.color.blue_text)
            binding.tvSection.setTextColorRes(context, R.color.blanco)
            binding.tvTotal.setTextColorRes(context, R.color.blanco)
            binding.ivArrow.applyIconTint(context, R.color.blanco)
            binding.tvSection.text = totalLabel
        }

        /**
         * Reads characters 0–3 as the year and 4–5 as the month, and formats midnight on the first
         * of that month with SimpleDateFormat in the default locale. The result then goes through
         * toTitleCase. The local time passes through the system zone to a Date, and
         * SimpleDateFormat formats in that same default zone, so the month does not shift. Fewer
         * than six characters throw StringIndexOutOfBoundsException.
         */
        @SuppressLint("SimpleDateFormat", "NewApi")
        fun formatDate(date: String, pattern: String): String =
            date.substring(0, 4).let { year ->
                date.substring(4, 6).let { month ->
                    LocalDateTime.parse(
                        "$year-$month-01 00:00:00",
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    )
                        .atZone(ZoneId.systemDefault())
                        .toInstant()
                        .let(Date::from)
                        .let { SimpleDateFormat(pattern).format(it) }
                        .toTitleCase()
                }
            }
    }

    /** The bracket screens hand the rows in under this name. */
    fun setItems(data: List<Detalle>) = setItemsList(data)

    /**
     * Swaps the list reference without any notify call; the RecyclerView shows the new rows only
     * once the adapter is notified.
     */
    fun setItemsList(data: List<Detalle>) {
        this.items = data
    }

    /**
     * Implemented by the screen; it receives the adapter position of the tapped row.
     */
    interface OnDetailClickListener {
        fun onItemClick(position: Int)
    }
}
