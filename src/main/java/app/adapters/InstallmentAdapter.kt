/*
 * Lists a reservation's payment installments, numbering each one by its position over the total
 * and colouring its amount by status. updateCuotas copies the given list into the adapter's own
 * list and then refreshes everything, so later changes to the caller's list are not seen. Each
 * row's holder picks the icon, tint and label from the installment's status text.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.booking.Installment
import app.util.AppUtils
import app.util.formatCurrency
import app.util.tintDrawable
import rentabex.cla.R

class InstallmentAdapter : RecyclerView.Adapter<InstallmentAdapter.InstallmentViewHolder>() {

    private var cuotas = mutableListOf<Installment>()
    fun updateCuotas(cuotasNuevas: List<Installment>) {
        cuotas.clear()
        cuotas.addAll(cuotasNuevas)
        notifyDataSetChanged()
    }

    class InstallmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val numeroCuotaText: TextView = itemView.findViewById(R.id.txtNumCuota)
        private val montoText: TextView = itemView.findViewById(R.id.txtMontoCuota)
        private val moneyIcon: ImageView = itemView.findViewById(R.id.imgMoney)
        private val checkIcon: ImageView = itemView.findViewById(R.id.imgCheck)

        fun bind(reserva: Installment, numCuota: String) {
            // Alternar visibilidad
            val isDisponible = reserva.quotaStatusText == "Disponible"
            moneyIcon.visibility = if (isDisponible) View.VISIBLE else View.GONE
            checkIcon.visibility = if (isDisponible) View.GONE else View.VISIBLE

            // Obtener contexto
            val context = itemView.context

            // Aplicar tinting al drawable
            val baseDrawable =
                ContextCompat.getDrawable(context, R.drawable.ic_money)
            // The same colour tints both the money drawable and the amount text, so the icon and
            // the number always match.
            val tintColor = ContextCompat.getColor(
                context,
                if (isDisponible) R.color.red_warning_text else R.color.green_text_item
            )
            val tintedDrawable = baseDrawable?.tintDrawable(tintColor)

            // Aplicar drawable y estilo al texto
            montoText.text = reserva.quotaAmount.formatCurrency()
            montoText.setTextColor(tintColor)
            montoText.setCompoundDrawables(tintedDrawable, null, null, null)
            // The gap between the icon and the amount is 4 dp, converted to pixels for the
            // device's density.
            montoText.compoundDrawablePadding = AppUtils.dpToPx(context, 4)

            // Número de cuota
            numeroCuotaText.text = "Pago $numCuota"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_pagos_reserva, parent, false)
        return InstallmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: InstallmentViewHolder, position: Int) {
        // For example, the third of five installments has position 2 and is labelled "3/5", which
        // the holder shows as "Pago 3/5".
        val numCuota = "${position + 1}/${cuotas.size}"
        holder.bind(cuotas[position], numCuota)
    }

    override fun getItemCount(): Int = cuotas.size
}
