/*
 * Shows a list of DetallesCredito entries with one row each. A row holds the prestacion, the
 * request date reduced to day/month/year, and the monto formatted as currency. setData replaces
 * the list that onBindViewHolder and getItemCount read.
 */
package app.credits

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMovimientoCsBinding
import app.util.formatCurrency
import cl.rentabex.mobile.droid.data.apigee.model.creditos.creditosEmergencia.DetallesCredito
import java.text.SimpleDateFormat

class CreditDetailAdapter: RecyclerView.Adapter<CreditDetailAdapter.DetailViewHolder>() {
    private var details: List<DetallesCredito> = ArrayList()

    inner class DetailViewHolder(private val binding: ItemMovimientoCsBinding): RecyclerView.ViewHolder(binding.root) {
        private val descriptionText: TextView = binding.textDescription
        private val dateText: TextView = binding.textDate
        private val totalText: TextView = binding.textTotal

        @SuppressLint("SimpleDateFormat")
        fun bind (data: DetallesCredito) {
            val sdfm = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
            val date = sdfm.parse(data.fechaSolicitud)
            val sdf = SimpleDateFormat("dd/MM/yyyy").format(date)

            descriptionText.text = data.prestacion
            dateText.text = sdf
            totalText.text = data.monto!!.formatCurrency()
        }
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        holder.bind(details[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder =
        DetailViewHolder(ItemMovimientoCsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Swaps in the caller's list reference as it is, without copying it.
     */
    fun setData(data: List<DetallesCredito>) {
        details = data
    }

    override fun getItemCount(): Int = details.size
}
