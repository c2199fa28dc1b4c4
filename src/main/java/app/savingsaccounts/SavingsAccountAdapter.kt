/*
 * Renders a fixed list of savings accounts as RecyclerView cards. Each card shows the account type
 * and the available, retained and provisional amounts, formatted as whole numbers with Spanish
 * grouping, plus the account code, a date and a block banner. onCreateViewHolder inflates the card
 * layout through a ViewStub and records the parent context. onBindViewHolder then fills the
 * holder's views from the account at that position. The banner's visibility comes from matching
 * the account's status code against a fixed set of codes.
 */
package app.savingsaccounts

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AhorroItemBinding
import app.savings3.SavingAccountPresenter
import app.util.formatLongDateEs
import rentabex.cla.R
import cl.rentabex.mobile.droid.ui.creditos.emergencycred.model.AccountDetail
import java.text.NumberFormat
import java.util.Locale
import savingscontract.AccountListener

class SavingsAccountAdapter(
    private val savingsAccounts: List<AccountDetail>,
    private val presenter: SavingAccountPresenter,
    private val listener: AccountListener
) : RecyclerView.Adapter<SavingsAccountAdapter.SavingsViewHolder>() {

    /**
     * Holds the view inflated by the most recent onCreateViewHolder; each new holder replaces it.
     */
    lateinit var cardView: View
    lateinit var context: Context
    /**
     * Set to the account of whichever position was bound most recently; only this class can write
     * it.
     */
    var selectedAccount: AccountDetail? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavingsViewHolder {
        val binding = AhorroItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Forces the item root to fill its parent in both directions, overriding the params the
        // layout declares.
        binding.ConstraintLayoutItem.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        val v = binding.cardLayout.cvDetailCard
        // The stub must get its layout before inflate() is called. A ViewStub can be inflated only
        // once, so this happens once per new holder.
        v.layoutResource = R.layout.ahorro_card_item_layout
        cardView = v.inflate()

        context = parent.context

        return SavingsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SavingsViewHolder, position: Int) {
        val account = savingsAccounts[position]
        selectedAccount = savingsAccounts[position]
        // Integer formatting drops decimals and uses Spanish grouping, so 1234567 is shown as
        // $1.234.567.
        val currencyFormatter = NumberFormat.getIntegerInstance(Locale("es", "ES"))
        Log.e("account", "account $account ${account.saldoProvisorio}")
        println("Tipo de cuenta ${account.tipoCuenta}")
        // Only type codes "01" and "03" have labels; any other code, the empty string included,
        // shows "Sin definir".
        holder.titleView.text = "Tipo de Cuenta: ${
            when (account.tipoCuenta) {
                "01" -> "Ahorro"
                "03" -> "Ahorro Vivienda"
                else -> "Sin definir"
            }
        }"
        holder.quantityView.text = "$${currencyFormatter.format(account.montoDisponible)}"
        holder.retentionDepositView.text = "$${currencyFormatter.format(account.depositoRetencion)}"
        holder.creditCodeView.text = account.codigoCuenta
        holder.provisionalView.text = "$${currencyFormatter.format(account.saldoProvisorio)}"
        // The date is not taken from the account.
        holder.availableDateView.text = formatLongDateEs()
        applyCodeBlocking(holder.blockLayout, account.estadoCuenta)
    }

    override fun getItemCount(): Int {
        return savingsAccounts.size
    }


    /**
     * Views are resolved once per holder and reused on every bind of that holder.
     */
    inner class SavingsViewHolder(binding: AhorroItemBinding) : RecyclerView.ViewHolder(binding.root) {

        // Look up the views of the item layout
        val titleView: TextView = binding.cardLayout.textViewTitleItem
        val quantityView: TextView = binding.ConstraintLayoutItem.findViewById(R.id.textViewQuantity)
        val retentionDepositView: TextView = binding.ConstraintLayoutItem.findViewById(R.id.textViewRetentionDepositQuantity)
        val creditCodeView: TextView = binding.ConstraintLayoutItem.findViewById(R.id.textViewCreditCode)
        val provisionalView: TextView = binding.ConstraintLayoutItem.findViewById(R.id.textViewProvisionalQuantity)
        val availableDateView: TextView = binding.ConstraintLayoutItem.findViewById(R.id.textViewAvailableDate)
        val blockLayout: LinearLayout = binding.cardLayout.LayoutBloqueo

    }

    /**
     * Status codes that show the block banner. Matching uses exact string equality, so a code must
     * match including its leading zeros.
     */
    private var blockingCodes = arrayOf("050", "051", "052", "053", "054", "055", "056", "057", "058", "059", "060", "061", "063", "077", "080")

    private fun applyCodeBlocking(LayoutBloqueo: LinearLayout, statusCode: String) {
        // This function is responsible for blocking an account card when it detects that it is in some specific status code
        if(statusCode in blockingCodes) {
            println("CODE BLOCKING $statusCode")
            LayoutBloqueo.visibility = View.VISIBLE
        } else {
            LayoutBloqueo.visibility = View.GONE
        }
    }

}
