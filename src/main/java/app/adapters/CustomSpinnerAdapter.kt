/*
 * Supplies a Spinner with string items, showing the selected item in one custom layout and each
 * dropdown entry in another.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import rentabex.cla.R

class CustomSpinnerAdapter(
    context: Context,
    resource: Int,
    list: List<String>
) : ArrayAdapter<String>(context, resource, list) {

    /**
     * Inflates a fresh view for each call and sets the item's text on it. getView does the same
     * with the 18sp layout.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.simple_spinner_item_custom, parent, false)
        val textView = view.findViewById<TextView>(R.id.text_view_layout_item_spinner)
        textView.text = item
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.spinner_text_18sp, parent, false)
        val textView = view.findViewById<TextView>(R.id.myTextSpinner)

        textView.text = item
        return view
    }

}
