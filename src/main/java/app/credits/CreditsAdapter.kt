/*
 * Shows a list of credits as cards in a RecyclerView, one card per Credit in the list given to the
 * constructor. onCreateViewHolder inflates the card, stores the detail view in the shared inflated
 * field and the parent's context in context, and only then builds a CreditViewHolder, which looks
 * up its TextViews in that stored view. onBindViewHolder fills those TextViews from the Credit at
 * the position: amounts formatted by currency and product type, dates, installment counts, a
 * status badge background and a title chosen from the product type code.
 */
package app.credits

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AhorroItemBinding
import app.model.Credit
import rentabex.cla.R
import java.text.Format
import java.text.NumberFormat
import java.util.Locale

/**
 * The list is only read by position and size here; the adapter never changes it.
 */
class CreditsAdapter (private val credits: List<Credit>) :
    RecyclerView.Adapter<CreditsAdapter.CreditViewHolder>(){

    /**
     * Set on each onCreateViewHolder call and read by onBindViewHolder to load the status
     * drawables, so a holder must have been created before any binding happens.
     */
    lateinit var context: Context
    /**
     * Holds the detail view from the latest onCreateViewHolder call and is overwritten for every
     * new holder, so it only matches the holder constructed right after it is set.
     */
    lateinit var inflated: View

    /**
     * Takes its root from the binding but reads every detail TextView from inflated while it is
     * being constructed, so it must be built immediately after inflated is assigned; only
     * titleItem comes from the binding itself.
     */
    inner class CreditViewHolder (mView: AhorroItemBinding) :
        RecyclerView.ViewHolder(mView.root){
        val quantityValue: TextView = inflated.findViewById(R.id.textViewQuantityValue)
        val stateValue: TextView = inflated.findViewById(R.id.textViewStateValue)
        val grantDateValue: TextView = inflated.findViewById(R.id.textViewGrantDateValue)
        val endDateValue: TextView = inflated.findViewById(R.id.textViewEndDateValue)
        val totalFeesValue: TextView = inflated.findViewById(R.id.textViewTotalFeesValue)
        val duesPaidValue: TextView = inflated.findViewById(R.id.textViewDuesPaidValue)
        val delinquentInstallmentsValue: TextView =
            inflated.findViewById(R.id.textViewDelinquentInstallmentsValue)
        val principalBalanceValue: TextView =
            inflated.findViewById((R.id.textViewPrincipalBalanceValue))
        val creditNumberValue: TextView = inflated.findViewById(R.id.textViewCreditNumberValue)
        val interestRateValue: TextView = inflated.findViewById(R.id.textViewInterestRateValue)
        /**
         * The title sits in the card header of the binding rather than in the inflated detail
         * layout.
         */
        val titleItem : TextView = mView.cardLayout.textViewTitleItem

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditViewHolder {
        val itemBinding = AhorroItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // Se asignan LayoutParams MATCH_PARENT al contenedor del item
        itemBinding.cardContainer.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        // Se infla el layout para el item de créditos
        itemBinding.cardLayout.cvDetailCard.layoutResource = R.layout.creditos_card_item_layout
        // The returned view is the detail layout placed inside the card, and the holder
        // constructor below searches it for its TextViews.
        inflated = itemBinding.cardLayout.cvDetailCard.inflate()
        context = parent.context


        // Has to follow both assignments above, since the holder's initializers read inflated.
        return CreditViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: CreditViewHolder, position: Int) {
        val item = credits[position]
        // Grouping follows the device's default locale, which is why the separators are rewritten
        // with replace below.
        val numberFormat: Format = NumberFormat.getInstance()
        // Tasa de interés del crédito
        val interesRateValue : Double = item.interestRate
        // Valores a mostrar en la tarjeta
        var quantityToPrint : String
        var principalBalanceToPrint : String
        // Starts as UF and is switched to a dollar sign only in the grouped-format branch.
        var currencyToPrint : String = "UF"
        // El formato de los montos depende de la moneda y del tipo de crédito
        if(item.currency == "UF" && item.productType == "Hipotecario" || item.currency == "PESOS") {
            // Commas become dots, so in a locale with comma grouping 1234567 is shown as
            // "1.234.567".
            quantityToPrint = numberFormat.format(item.montoAutorizado).replace(",", ".")
            principalBalanceToPrint = numberFormat.format(item.saldoCapital).replace(",", ".")
            currencyToPrint = "\$"
        }else{
            // These amounts keep their plain toString form and are shown after the "UF" prefix.
            quantityToPrint = item.montoAutorizado.toString()
            principalBalanceToPrint = item.saldoCapital.toString()

        }

        holder.quantityValue.text = "$currencyToPrint $quantityToPrint"


        // Each hyphen in the date becomes a slash; a null endDate leaves its field empty.
        holder.grantDateValue.text = item.grantDate.replace("-", "/")
        holder.endDateValue.text = item.endDate?.replace("-", "/") ?: ""
        // A null installment total is shown as a blank field rather than the text "null".
        if(item.totalInstallments == null){
            holder.totalFeesValue.text = ""
        }else{
            holder.totalFeesValue.text = item.totalInstallments.toString()
        }
        holder.duesPaidValue.text = item.installmentsPaid.toString()
        holder.delinquentInstallmentsValue.text = item.overdueInstallments.toString()
        holder.principalBalanceValue.text = (principalBalanceToPrint)

        holder.creditNumberValue.text = item.creditNumber
        // The rate goes through Double.toString, so a value of 4.5 shows as "4.5%".
        holder.interestRateValue.text = "${interesRateValue}%"
        holder.stateValue.text = item.creditStatus
        // Matching ignores case; a status other than these four leaves the badge with whatever
        // background the view already had, which for a reused view is the one from its earlier
        // binding.
        when(item.creditStatus.lowercase(Locale.getDefault())){
            "vigente" -> {
                holder.stateValue.background = context.getDrawable(R.drawable.credits_state_in_force)
            }
            "morosa" -> {
                holder.stateValue.background = context.getDrawable(R.drawable.credits_state_defaulter)
            }
            "pagada" -> {
                holder.stateValue.background = context.getDrawable(R.drawable.credits_state_paid)
            }
            "reprogramada" -> {
                // A rescheduled credit gets the same badge drawable as a paid one.
                holder.stateValue.background = context.getDrawable(R.drawable.credits_state_paid)
            }
        }

        // Se coloca el texto del número de crédito en modo de selección
        holder.creditNumberValue.isSelected = true;
        // Codes with a fixed title set it and return; codes listed in the empty branches below
        // leave the when and receive the Social title after it; any code not listed returns with
        // the title left unchanged.
        when(item.productType.uppercase(Locale.getDefault()))
        {
            "LIM" -> {
                holder.titleItem.text = "Tipo de crédito: Controlado"
                return
            }
            "LIM2" -> {
                holder.titleItem.text = "Tipo de crédito: Controlado"
                return
            }
            "CUP1" -> {
                holder.titleItem.text = "Tipo de crédito: Controlado"
                return
            }
            "CUP2" -> {
                holder.titleItem.text = "Tipo de crédito: Controlado"
                return
            }
            "HIPOTECARIO" -> {
                holder.titleItem.text = "Tipo de crédito: Hipotecario"
                return
            }
            "DEF1" -> {
                holder.titleItem.text = "Tipo de crédito: Emergencia"
                return
            }
            "DEF2" -> {
                holder.titleItem.text = "Tipo de crédito: Emergencia"
                return
            }
            "PAN1", "PAN2", "PAN4", "PAN5" -> {
                holder.titleItem.text = "Tipo de crédito: Educacional"
                return
            }
            "PEN1", "PEN2", "PEN4", "PEN5" -> {
                holder.titleItem.text = "Tipo de crédito: Educacional"
                return
            }
            "EDI1", "EDI2", "EDI3", "EDI4", "EDI5", "EDA1", "EDA2", "EDA3", "EDA4", "EDA5" -> {
                holder.titleItem.text = "Tipo de crédito: Educacional"
                return
            }
            "EME1", "EME2", "EME3", "EME4", "EME5" -> {
                holder.titleItem.text = "Tipo de crédito: Salud"
                return
            }
            "UNI1", "UNI2", "UNI3", "UNI4", "UNI5" -> {
                holder.titleItem.text = "Tipo de crédito: Universal"
                return
            }
            "MIC1", "MIC2", "MIC3", "MIC4", "MIC5" -> {
                holder.titleItem.text = "Tipo de crédito: Microempresarios"
                return
            }
            "COM1" -> {
                holder.titleItem.text = "Tipo de crédito: Vivienda"
                return
            }
            "COM3" -> {
                holder.titleItem.text = "Tipo de crédito: Vivienda"
                return
            }
            "COM4" -> {
                holder.titleItem.text = "Tipo de crédito: Vivienda"
                return
            }
            "COM5" -> {
                holder.titleItem.text = "Tipo de crédito: Vivienda"
                return
            }
            "PMG1", "PMG2", "PMG4", "PMG5", "PMC1", "PMC2", "PMC4", "PMC5" -> {
                holder.titleItem.text = "Tipo de crédito: Microempresarios"
                return
            }
            "CCAF ANDES", "COM2", "CON1", "CON2", "CON3", "CON4", "CON5", "PDG1", "PDG2", "PDG4", "PDG5" -> {

            }
            "COS1", "COS2", "COS4", "COS5" -> {

            }
            "DIG1", "DIG2", "DIG4", "DIG5" -> {

            }
            "CAT1", "CAT2", "CAT4", "CAT5" -> {

            }
            "PCN1", "PCN2", "PCN4", "PCN5" -> {

            }
            "PCS1", "PCS2", "PCS4", "PCS5" -> {

            }
            "RPA1", "RPA2", "RPA4", "RPA5" -> {

            }
            "RPC1", "RPC2", "RPC4", "RPC5" -> {

            }
            "BIP1", "BIP2", "BIP4", "BIP5" -> {

            }
            else -> return
        }
        // Los códigos sin retorno anterior son créditos sociales
        holder.titleItem.text = "Tipo de crédito: Social"
    }

    /**
     * The count comes straight from the constructor list, so the position passed to
     * onBindViewHolder stays a valid index into credits.
     */
    override fun getItemCount(): Int {
        return credits.size
    }
}
