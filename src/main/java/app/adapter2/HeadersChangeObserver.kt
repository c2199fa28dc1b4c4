/*
 * A delegate for the adapter's header list: each assignment calls notifyDataSetChanged, while
 * changes inside the current list do not.
 */
package app.adapter2

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HeadersChangeObserver(initialValue: List<String>, private val adapter: PrivacyExpandableListAdapter):
    ObservableProperty<List<String>>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: List<String>, newValue: List<String>) {
        adapter.notifyDataSetChanged()
    }
}
