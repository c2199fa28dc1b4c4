/*
 * Supplies an ExpandableListView with reservation conditions grouped under string headers. The
 * headers list fixes how many groups there are and their order, and children maps each header to
 * its conditions; replacing either property refreshes the list. Each group row shows its title
 * with an arrow that flips when the group opens. Each child is drawn with a table layout or a text
 * layout, chosen by its type.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.binding.ConditionsHeaderBinding
import app.binding.ItemCondicionesTableChildBinding
import app.binding.ItemCondicionesTextChildBinding
import kotlin.properties.Delegates
import reservations.CondicionReserva as ReservationCondition

class GroupedListAdapter : BaseExpandableListAdapter() {

    var headers: List<String> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var children: HashMap<String, List<ReservationCondition>> by Delegates.observable(
        hashMapOf()
    ) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = headers.size

    override fun getChildrenCount(groupPosition: Int): Int {
        // Every header must have a key in children, because the non-null assertion throws for a
        // header that has none.
        return children[headers[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): String {
        return headers[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): ReservationCondition {
        return children[headers[groupPosition]]!![childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long = 0L

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = 0L

    override fun hasStableIds(): Boolean = true

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        viewGroup: ViewGroup?
    ): View {
        val binding = ConditionsHeaderBinding.inflate(LayoutInflater.from(viewGroup!!.context))
        binding.titleText.text = getGroup(groupPosition)
        // While a group is open, its arrow is turned 180 degrees and the header's divider is
        // hidden. Both return to normal when the group collapses.
        binding.arrowImage.rotation = if (isExpanded) 180f else 0f
        binding.dividerLayout.visibility = if (isExpanded) View.GONE else View.VISIBLE
        return binding.root
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        viewGroup: ViewGroup?
    ): View {
        val child = getChild(groupPosition, childPosition)
        // Only a type exactly equal to "table" picks the table layout. Any other value falls
        // through to the text layout, which shows the condition's data.
        if (child.type == "table") {
            val binding = ItemCondicionesTableChildBinding.inflate(
                LayoutInflater.from(viewGroup!!.context)
            )
            return binding.root
        }
        val binding = ItemCondicionesTextChildBinding.inflate(
            LayoutInflater.from(viewGroup!!.context)
        )
        binding.bodyText.text = child.data
        // Only the last child of a group shows its divider, which closes off that group's block.
        binding.divider.visibility = if (isLastChild) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false
}
