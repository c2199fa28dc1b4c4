/*
 * Renders credit installments as rows: the amount with a currency sign, the installment number out
 * of the credit's total, a colored status badge, and a Spanish month name with the year. The
 * constructor fixes the installment list and one Credit shared by every row. onCreateViewHolder
 * stores the parent's Context, which onBindViewHolder then uses for strings and drawables, so
 * binding relies on RecyclerView creating a holder before it binds one. credit must be non-null by
 * bind time, because every use dereferences it with !!.
 */
package app.credits

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreditDuesItemBinding
import app.model.Credit
import app.model.CreditInstallment
import rentabex.cla.R
import java.text.NumberFormat
import java.util.Locale

class DuesAdapter(
    private val dues: List<CreditInstallment>,
    private val credit: Credit?
): RecyclerView.Adapter<DuesAdapter.DuesViewHolder>() {
    inner class DuesViewHolder (private val mView: CreditDuesItemBinding):
        RecyclerView.ViewHolder(mView.root) {
        val dateText: TextView = mView.textViewDuesDate
        val counterText: TextView = mView.textViewDuesCounter
        val amountText: TextView = mView.textViewDuesAmount
        val stateText: TextView = mView.textViewDuesState
    }

    /**
     * Set from the parent each time a holder is created; reading it before the first
     * onCreateViewHolder throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuesViewHolder {
        val binding = CreditDuesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return DuesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DuesViewHolder, position: Int) {
        val item = dues[position]

        val formatter = NumberFormat.getInstance()
        val currencySign: String
        val amount: String
        // Pesos formatting applies to PESOS credits and to UF credits whose productType is
        // Hipotecario; every other case shows "UF" with the raw number. In a locale that groups
        // digits with commas, 1500000 formats as 1,500,000, and the replace turns it into
        // 1.500.000.
        if((credit!!.currency == "UF" && credit!!.productType == "Hipotecario") || credit!!.currency == "PESOS") {
            currencySign = "$"
            amount = formatter.format(item.installmentAmount).replace(",", ".")
        } else {
            currencySign = "UF"
            amount = item.installmentAmount.toString()
        }

        holder.amountText.text = context.getString(R.string.merge_two_strings_with_space).format(currencySign, amount)
        // Fills R.string.counter with the installment number and the credit's totalInstallments,
        // both as given.
        holder.counterText.text = context.getString(R.string.counter).format(item.installmentNumber.toString(), credit!!.totalInstallments)

        //Estado (vigente, pagada, morosa, En proceso)
        when(item.paymentStatus.lowercase(Locale.getDefault())){
            "generado" -> {
                    // The lowercased paymentStatus picks one of three badges. generado, emitido,
                    // diferido, vigente and the reprogram variants show the in-force badge with
                    // "vigente". procesado, pagada, pagado and cancelado show the paid badge with
                    // "pagada". moroso, morosa and caducado show the defaulter badge with
                    // R.string.morosa, and en cobranza shows the defaulter badge with "En
                    // proceso". A status outside these leaves the badge's background and text as
                    // they were.
                    holder.stateText.background = context.getDrawable(R.drawable.credits_state_in_force)
                    holder.stateText.text = "vigente"
            }
            "emitido" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_in_force)
                holder.stateText.text = "vigente"
            }
            "procesado" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_paid)
                holder.stateText.text = "pagada"
            }
            "moroso" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_defaulter)
                holder.stateText.text = context.getString(R.string.morosa)
            }
            "pagada" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_paid)
                holder.stateText.text = "pagada"
            }
            "pagado" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_paid)
                holder.stateText.text = "pagada"
            }
            "caducado" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_defaulter)
                holder.stateText.text = context.getString(R.string.morosa)
            }
            "diferido" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_in_force)
                holder.stateText.text = "vigente"
            }
            "en cobranza" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_defaulter)
                holder.stateText.text = "En proceso"
            }
            "morosa" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_defaulter)
                holder.stateText.text = context.getString(R.string.morosa)
            }
            "reprograma" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_in_force)
                holder.stateText.text = "vigente"
            }
            "reprogramada" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_in_force)
                holder.stateText.text = "vigente"
            }
            "vigente" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_in_force)
                holder.stateText.text = "vigente"
            }
            "reprogramado" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_in_force)
                holder.stateText.text = "vigente"
            }
            "cancelado" -> {
                holder.stateText.background = context.getDrawable(R.drawable.credits_state_paid)
                holder.stateText.text = "pagada"
            }
        }

        //Mes y año
        val dueDateParts = item.dueDate.split("-")
        // Expects dueDate to have the year before the first dash and a two-digit month after it. A
        // value without a dash makes index 1 throw, and a month outside 01–12 prints an empty
        // month name.
        val dueDateYear = dueDateParts[0]
        val dueDateMonth = when(dueDateParts[1]){
            "01" -> "Enero"
            "02" -> "Febrero"
            "03" -> "Marzo"
            "04" -> "Abril"
            "05" -> "Mayo"
            "06" -> "Junio"
            "07" -> "Julio"
            "08" -> "Agosto"
            "09" -> "Septiembre"
            "10" -> "Octubre"
            "11" -> "Noviembre"
            "12" -> "Diciembre"
            else -> ""
        }
        // Reuses the two-slot string from the amount, here filled with the month name and then the
        // year.
        holder.dateText.text = context.getString(R.string.merge_two_strings_with_space)
            .format(dueDateMonth, dueDateYear)

        // Set after the background, since assigning a background drawable can replace the view's
        // padding with the drawable's own; values are in pixels.
        holder.stateText.setPadding(20,20,20,20)
    }

    override fun getItemCount(): Int = dues.size
}
