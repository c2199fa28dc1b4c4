/*
 * setItems puts the hint at position 0, so setOnItemSelected shifts positions down by one before
 * reporting them.
 */
package components

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

/**
 * Fills a Spinner with a hint row followed by the given items, and reports the chosen item's
 * index among the items (the hint row reports -1).
 */
class SpinnerHelper(private val spinner: Spinner) {

    fun setItems(items: Array<String>, hint: String) {
        // Items A and B become the rows hint, A, B.
        val adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_item, arrayOf(hint) + items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    fun setOnItemSelected(listener: (Int) -> Unit) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Row 0, the hint, reports -1, and B at row 2 reports 1; Spinner also reports its
                // initial selection, so -1 arrives once after layout.
                listener(position - 1)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
