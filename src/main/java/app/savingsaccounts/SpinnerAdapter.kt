package app.savingsaccounts

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import rentabex.cla.R

/**
 * ArrayAdapter for a Spinner that inflates custom layouts for the closed view and for the
 * drop-down rows. It colours the row at the stored selected position.
 */
class SpinnerAdapter(
    context: Context,
    resource: Int,
    list: List<String>
) : ArrayAdapter<String>(context, resource, list){

    private var selectedPosition = 0

    /**
     * Callers must keep this in step with the spinner themselves. The adapter does not track the
     * selection, and this call does not refresh any views.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call, so no row carries the highlight colour over from
        // another position.
        val vista = LayoutInflater.from(context).inflate(R.layout.simple_spinner_item_custom, parent, false)
        val text = vista.findViewById(R.id.text_view_layout_item_spinner) as TextView

        // Only the matching row gets the fixed highlight colour; every other row keeps the
        // layout's colour.
        if(position == selectedPosition) text.setTextColor(Color.parseColor("#0076A9"))
        text.text = getItem(position)
        return vista
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val vista = LayoutInflater.from(context).inflate(
            R.layout.spinner_text,
            parent,
            false
        )

        vista.findViewById<TextView>(R.id.myTextSpinner).text = getItem(position)
        return vista
    }
}
