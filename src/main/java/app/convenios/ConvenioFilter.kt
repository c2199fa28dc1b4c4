/*
 * Filters a list of ConvUbicacion entries by a text query, keeping those whose convenio name or
 * address contains it regardless of case. It hands the result to ConveniosAdapter and switches
 * that adapter's fragment between its results view and its empty view.
 */
package app.convenios

import android.view.View
import android.widget.Filter
import cl.rentabex.mobile.droid.data.mfp.convenios.ConvUbicacion

class ConvenioFilter(private var filterList: List<ConvUbicacion>, private var adapter: ConveniosAdapter) : Filter() {

    /**
     * Android's Filter runs this off the main thread. It only reads filterList, which is never
     * modified, and a null or empty query returns that whole list unfiltered.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        var newConstraint: CharSequence? = constraint
        val filterResults = FilterResults()

        if (newConstraint != null && newConstraint.isNotEmpty()) {
            newConstraint = newConstraint.toString()
            val filteredList = filterList.asSequence().filter {
                it.convenios.convenio_nombre.contains(newConstraint, ignoreCase = true) ||
                it.convenios.convenio_direccion.contains(newConstraint, ignoreCase = true)
            }.toList()
            filterResults.count = (filteredList.size)
            filterResults.values = filteredList
        } else {
            filterResults.count = (filterList.size)
            filterResults.values = filterList
        }

        return filterResults
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        // With zero matches, only noResultsView is shown: adapter.items keeps its previous list,
        // but resultsView is hidden, so none of those rows shows or takes a tap.
        if (results.count != 0)
        {
            adapter.fragment.noResultsView.visibility = View.GONE
            adapter.fragment.resultsView.visibility = View.VISIBLE
            // The cast matches what performFiltering stores in values, which in both branches is a
            // List<ConvUbicacion>.
            adapter.items = results.values as List<ConvUbicacion>
        } else {
            adapter.fragment.noResultsView.visibility = View.VISIBLE
            adapter.fragment.resultsView.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }
}
