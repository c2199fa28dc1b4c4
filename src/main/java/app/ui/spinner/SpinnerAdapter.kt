/*
 * Supplies a spinner's rows from a list of strings, using one layout for the closed spinner and
 * another for each dropdown row. The dropdown row whose index matches the position given to
 * setSelectedPosition gets a fixed text color, so callers update that position whenever the
 * selection changes.
 */
package app.ui.spinner

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import rentabex.cla.R

class SpinnerAdapter(
    context: Context,
    resource: Int,
    list: List<String>
) : ArrayAdapter<String>(context, resource, list) {
    /**
     * Starts at 0, so the first row is highlighted until a caller sets a position; an index
     * outside the list highlights no row.
     */
    private var selectedPosition = 0
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = getItem(position)
        // A fresh view is inflated on every call, so rows that are not selected keep the layout's
        // default color without any reset.
        val view = LayoutInflater.from(context).inflate(R.layout.simple_spinner_item_custom, parent, false)
        val itemTextView = view.findViewById<TextView>(R.id.text_view_layout_item_spinner)
        if (position == selectedPosition) {
            itemTextView.setTextColor(Color.parseColor("#0076A9"))
        }
        itemTextView.text = item
        return view
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = getItem(position)
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_text_18sp, parent, false)
        val textView = view.findViewById<TextView>(R.id.myTextSpinner)
        textView.text = item
        return view
    }
}
