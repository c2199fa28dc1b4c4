/*
 * A property delegate for the adapter's child map: every assignment of a map, even an equal one,
 * calls notifyDataSetChanged; changes made inside the current map do not.
 */
package app.adapter2

import app.politicas.PoliticaDetalle
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ChildrenChangeObserver(initialValue: HashMap<String, List<PoliticaDetalle>>, private val adapter: PrivacyExpandableListAdapter):
    ObservableProperty<HashMap<String, List<PoliticaDetalle>>>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: HashMap<String, List<PoliticaDetalle>>,
        newValue: HashMap<String, List<PoliticaDetalle>>
    ) {
        adapter.notifyDataSetChanged()
    }

}
