/*
 * Shows a list of Result records as ItemLoanBinding rows and passes the record of a tapped row to
 * the Listener given at construction. The list lives only in items, and rows change only once the
 * owner calls a notify method after setItems.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLoanBinding
import app.util.toTitleCase
import cl.rentabex.mobile.droid.data.apigee.model.cytavan.Result

/**
 * Rows of the active dependents that can be removed: name, rut, kind of dependent and employer.
 */
class CargasVigentesAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<CargasVigentesAdapter.CargaViewHolder>() {

    /**
     * Starts empty, so the list shows no rows before the first setItems.
     */
    private var items: List<Result> = emptyList()

    /**
     * Keeps the list as given; the caller notifies the change.
     */
    fun setItems(data: List<Result>) {
        items = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CargaViewHolder(ItemLoanBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CargaViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class CargaViewHolder(private val binding: ItemLoanBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Result) {
            // Each nullable text becomes empty before title casing, so a missing name,
            // relationship or company shows blank instead of failing.
            binding.textName.text = data.nombre.orEmpty().toTitleCase()
            // Rut and check digit joined by a hyphen, e.g. 12345678 and "9" give "12345678-9".
            binding.textRUT.text = "${data.rutPersona}-${data.digito.orEmpty()}"
            binding.textBurdensType.text = data.descripcionCercania.orEmpty().toTitleCase()
            binding.textBusiness.text = data.razonSocial.orEmpty().toTitleCase()
            // Set anew on every bind, so a recycled row reports the record it shows now and not an
            // earlier one.
            binding.root.setOnClickListener { listener.onItemSelected(data) }
        }
    }

    interface Listener {
        fun onItemSelected(data: Result)
    }
}
