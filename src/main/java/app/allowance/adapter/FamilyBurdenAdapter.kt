/*
 * Lists family dependants, one row per CargasFamiliares, each showing a name, a RUT, one word of
 * the relationship, an expiration value and the same business string. setData must run before any
 * rows appear. It stores both the list and the business text that every row repeats. Outside code
 * can read business, but only setData changes it.
 */
package app.allowance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMisCargasBinding
import app.util.formatFullName
import app.util.toTitleCase
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.miscargas.CargasFamiliares

class FamilyBurdenAdapter: RecyclerView.Adapter<FamilyBurdenAdapter.FamilyBurdenViewHolder>(){
    var business: String = ""
        private set
    /**
     * Holds the list given to setData as is; it stays empty until then.
     */
    private var burdens: List<CargasFamiliares> = mutableListOf()
    override fun onBindViewHolder(holder: FamilyBurdenViewHolder, position: Int) {
        holder.bind(burdens[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FamilyBurdenViewHolder(ItemMisCargasBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun setData(business: String, data: MutableList<CargasFamiliares>){
        this.business = business
        // No notify call follows, so the caller has to refresh the RecyclerView.
        burdens = data
    }

    override fun getItemCount(): Int = burdens.size

    inner class FamilyBurdenViewHolder(private val binding: ItemMisCargasBinding): RecyclerView.ViewHolder(binding.root){

        private val itemName = binding.textName
        private val itemRUT = binding.textRUT
        private val itemBurdenType = binding.textBurdensType
        private val itemBusiness = binding.textBusiness
        private val itemExpirationDate = binding.textExpiration

        fun bind(data: CargasFamiliares){
            binding.apply {
                // Takes the second space-separated word of parentesco. A null parentesco shows
                // empty text, and so does a single word.
                val type = data.parentesco?.split(" ")?.getOrNull(1)
                // The !! throws NullPointerException for a dependant without nombreCarga, which
                // fails the bind.
                itemName.text =  data.nombreCarga!!.toTitleCase().formatFullName()
                itemRUT.text = data.rutCarga.toString()
                itemBurdenType.text = type
                itemBusiness.text =  business
                // Each dash becomes a slash; a null fechaVencimiento leaves the field empty.
                itemExpirationDate.text = data.fechaVencimiento?.replace("-", "/")
            }
        }
    }
}
