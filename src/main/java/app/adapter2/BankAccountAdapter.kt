/*
 * Shows a list of bank account records in a RecyclerView and hands the tapped record to the
 * listener passed in. Each row shows bank name, account number and account type from the record's
 * nested cuentaBancaria. Both the whole row and its edit area report the same record. Neither does
 * so when the bank-data edit parameter in ParamsStore has the value "no".
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CuentaBancariaBinding
import params.ParamsStore
import cl.rentabex.mobile.droid.data.apigee.model.misdatos.BankDataResponse

class BankAccountAdapter(private val listener: OnBankAccountClickListener): RecyclerView.Adapter<BankAccountAdapter.BankAccountViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 before setData. setData swaps in the caller's own
     * list object, so later changes the caller makes to that list are seen here.
     */
    private var banks = mutableListOf<BankDataResponse>()

    interface OnBankAccountClickListener {
        fun onBankAccountSelected(bankAccount: BankDataResponse)
    }

    fun setData(data: MutableList<BankDataResponse>) {
        banks = data
    }

    override fun getItemCount() = banks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankAccountViewHolder {
        val binding = CuentaBancariaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BankAccountViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: BankAccountViewHolder, position: Int) {
        // Rows are only clickable when editing bank data is not disabled
        if (ParamsStore.getBankDataEditParam()?.value != "no") {
            // The click handler captures the position at bind time and looks up banks at that
            // index when tapped.
            holder.itemView.setOnClickListener { onItemClick(position, it) }
        }
        holder.bind(banks[position])
    }

    private fun onItemClick(position: Int, v: View?) {
        listener.onBankAccountSelected(banks[position])
    }

    inner class BankAccountViewHolder(private val binding: CuentaBancariaBinding, private val listener: OnBankAccountClickListener): RecyclerView.ViewHolder(binding.root) {

        private val textBankName = binding.textBankName
        private val textAccountNumber = binding.textAccountNumber
        private val textAccountType = binding.textAccountType
        private val layoutEdit = binding.layoutEdit

        fun bind(data: BankDataResponse) {
            // When cuentaBancaria is null none of the three text views is set; the nested bank and
            // account type are also read null-safely.
            data.cuentaBancaria?.let { bankData ->
                textBankName.text = bankData.banco?.nombre
                textAccountNumber.text = bankData.numero
                textAccountType.text = bankData.tipoDeCuentaBancaria?.descripcion
            }
            // With editing off, the edit area is hidden and gets no handler; otherwise tapping it
            // selects the same record as tapping the row.
            if (ParamsStore.getBankDataEditParam()?.value == "no") {
                layoutEdit.visibility = View.GONE
            } else {
                layoutEdit.setOnClickListener { listener.onBankAccountSelected(data) }
            }
        }

    }
}
