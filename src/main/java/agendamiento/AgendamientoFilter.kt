/*
 * Narrows the branch list to those whose name or street address contains the typed query. It then
 * shows the matches in the adapter, or swaps the list for the empty-state view when none match.
 */
package agendamiento

import android.view.View
import android.widget.Filter
import cl.rentabex.mobile.droid.data.mfp.sucursal.SucursalApiGee

class AgendamientoFilter(
    private val sourceItems: List<SucursalApiGee>,
    private val adapter: SucursalAdapter
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        val filteredList = mutableListOf<SucursalApiGee>()

        // A null or empty query returns the whole source list, so clearing the search restores
        // every branch.
        if (constraint.isNullOrEmpty()) {
            results.count = sourceItems.size
            results.values = sourceItems
        } else {
            // The match ignores case and may hit either the name or the street address: query
            // "sur" keeps a branch named "Plaza Sur".
            filteredList.addAll(sourceItems.filter {
                it.nombreDeSucursal.contains(constraint.toString(), true) ||
                        it.direccionDeSucursal.calleYNumero.contains(constraint.toString(), true)
            })
            results.count = filteredList.size
            results.values = filteredList
        }
        return results
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        // With zero matches the adapter keeps its previous items, and the list is only hidden
        // behind the empty state.
        if (results.count != 0) {
            adapter.fragment.binding.emptyState.visibility = View.GONE
            adapter.fragment.binding.sucursalList.visibility = View.VISIBLE
            adapter.setItems(results.values as List<SucursalApiGee>)
        } else {
            adapter.fragment.binding.sucursalList.visibility = View.GONE
            adapter.fragment.binding.emptyState.visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()
    }
}
