/*
 * Android's Filter runs performFiltering off the main thread and publishResults on it, so the
 * matched list travels between them in FilterResults. publishResults then swaps that list into
 * SucursalAdapter, and the adapter's fragment switches between the list and its empty view.
 */
package cl.rentabex.mobile.droid.ui.sucursal

import android.view.View
import android.widget.Filter
import app.sucursales.SucursalAdapter
import cl.rentabex.mobile.droid.data.mfp.sucursal.SucursalApiGee

/**
 * Filters the branches given here by name or street, ignoring case, and shows the result in the
 * adapter, or the fragment's empty state when nothing matches.
 */
class SucursalFilter(
    private val sourceItems: List<SucursalApiGee>,
    private val adapter: SucursalAdapter
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        // A null or empty query matches every branch; otherwise the query "sur" keeps both a
        // branch named "Sucursal Sur" and one at "Av. Sur 123".
        val filtered = if (constraint.isNullOrEmpty()) sourceItems else sourceItems.filter {
            it.nombreDeSucursal.contains(constraint.toString(), true) ||
                it.direccionDeSucursal.calleYNumero.contains(constraint.toString(), true)
        }
        results.count = filtered.size
        results.values = filtered
        return results
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        val fragment = adapter.getFragment()
        // With no match the adapter keeps its previous items and only the list is hidden.
        if (results.count != 0) {
            fragment.getSucursalListaVacia().visibility = View.GONE
            fragment.binding.branchList.visibility = View.VISIBLE
            adapter.items = results.values as List<SucursalApiGee>
        } else {
            fragment.binding.branchList.visibility = View.GONE
            fragment.getSucursalListaVacia().visibility = View.VISIBLE
        }
        // Notifies in both branches so the list redraws after any change.
        adapter.notifyDataSetChanged()
    }
}
