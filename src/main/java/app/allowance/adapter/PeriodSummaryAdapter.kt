/*
 * Shows one row per Detalle, with a month label built from its yyyyMM periodo and its formatted
 * total. Each SummaryViewHolder.bind computes two labels from the same periodo and keeps them in
 * holder fields. A tap forwards periodo, both labels and the five rentas amounts to
 * OnSummaryClickListener. Rows come from setItems or setItemsList, and formatNumber prepares the
 * total.
 */
package app.allowance.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSectionEditBinding
import app.util.formatMoney
import app.util.toTitleCase
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Detalle
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date

/**
 * Adaptador que despliega los totales por periodo.
 */
class PeriodSummaryAdapter(
    private val listener: OnSummaryClickListener,
    private val period: String?
) : RecyclerView.Adapter<PeriodSummaryAdapter.SummaryViewHolder>() {
    /**
     * Keeps the caller's list by reference; it stays empty until set.
     */
    private var items: List<Detalle> = ArrayList()

    /**
     * Removes each ".0" and formats as a Long via formatMoney: "2500.0" becomes formatMoney(2500)
     * and "0.0" returns "0". Unparseable text is returned as given.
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

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): SummaryViewHolder =
        SummaryViewHolder(parent.context, ItemSectionEditBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    /** The bracket screens hand the rows in under this name. */
    fun setItems(data: List<Detalle>) = setItemsList(data)

    fun setItemsList(data: List<Detalle>) {
        this.items = data
    }

    override fun getItemCount(): Int = items.size

    inner class SummaryViewHolder(
        private val context: Context,
        private val binding: ItemSectionEditBinding,
        private val listener: OnSummaryClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Filled by bind and read by the click lambda at tap time, so a tap reports the labels
         * from this holder's latest bind.
         */
        private var monthLabel: String = ""
        private var monthYearLabel: String = ""

        @SuppressLint("SetTextI18n")
        fun bind(data: Detalle) {
            // The lambda captures data but reads monthLabel and monthYearLabel only when tapped,
            // which is after the assignments below have run.
            binding.root.setOnClickListener {
                listener.onSummaryClick(
                    data.periodo,
                    monthLabel,
                    monthYearLabel,
                    data.rentasEmpleador,
                    data.rentasOtro,
                    data.rentasIndependiente,
                    data.rentasSubsidio,
                    data.rentasPension
                )
            }

            // These calls have no catch: periodo must hold at least six characters with a valid
            // month, or binding the row throws. For "202303" the short label is the month name, ´
            // and 23, and the long label is the month name and 2023.
            monthLabel = formatDate(data.periodo, "MMMM´yy")
            monthYearLabel = formatDate(data.periodo, "MMMM yyyy")

            binding.section.text = monthLabel
            binding.total.text = formatNumber(data.total.toString())
        }

        /**
         * Takes the year from characters 0–3 and the month from 4–5. It formats midnight on the
         * first of that month in the system zone, using SimpleDateFormat in the default locale,
         * and passes the result through toTitleCase.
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

    interface OnSummaryClickListener {
        /**
         * Receives the raw periodo, both formatted labels and the five rentas amounts as Long
         * values.
         */
        fun onSummaryClick(
            period: String,
            monthLabel: String,
            monthYearLabel: String,
            rentasEmpleador: Long,
            rentasOtro: Long,
            rentasIndependiente: Long,
            rentasSubsidio: Long,
            rentasPension: Long
        )
    }
}
