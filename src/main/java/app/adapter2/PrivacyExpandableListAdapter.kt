/*
 * Feeds an expandable list of policy sections. headers gives the group titles in order, and
 * children maps each title to its PoliticaDetalle entries. Both properties use observer delegates,
 * so assigning either one redraws the list. Child rows show the entry text. For id 2 they bold
 * three fixed bullet headings, and for text-type entries with id 5 they add a clickable phrase
 * that opens an external-link dialog. Every row and header view is inflated new on each call, and
 * convertView is not reused.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import app.binding.ItemPoliticaTextChildBinding
import app.binding.PoliticaHeaderItemBinding
import app.politicas.PoliticaDetalle
import app.util.ErrorDialog
import app.util.boldText
import app.util.setClickableLinks
import rentabex.cla.R

class PrivacyExpandableListAdapter(private var context: Context): BaseExpandableListAdapter() {

    var headers: List<String> by HeadersChangeObserver(
        emptyList(), this)
    var children: HashMap<String, List<PoliticaDetalle>> by ChildrenChangeObserver(HashMap(), this)

    override fun getChild(groupPosition: Int, childPosition: Int): PoliticaDetalle {
        // Each header must have a key in children; a missing key makes the !! throw. The child
        // index must lie within that header's list.
        return children[headers[groupPosition]]!![childPosition]
    }

    override fun getGroup(groupPosition: Int): String {
        return headers[groupPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?
    ): View {
        val child = getChild(groupPosition, childPosition)
        // The two branches differ only in that the ARCO form link is added for text-type entries.
        return if (child.type == "text") {
            val childBinding = ItemPoliticaTextChildBinding.inflate(LayoutInflater.from(parent?.context))
            childBinding.text.text = child.text
            // boldText is given three fixed bullet headings that appear in the text of entry 2.
            if (child.id == 2) {
                childBinding.text.boldText("\u2022 Informaci\u00f3n recopilada autom\u00e1ticamente")
                childBinding.text.boldText("\u2022 Sobre el uso de cookies")
                childBinding.text.boldText("\u2022 Informaci\u00f3n proporcionada por los usuarios")
            } else if (child.id == 5) {
                // Pairs the phrase with a click handler, so tapping it opens the form dialog.
                childBinding.text.setClickableLinks(Pair("Formulario derechos ARCO", View.OnClickListener { showArcoDialog(it) }))
            }
            childBinding.root
        } else {
            val childBinding = ItemPoliticaTextChildBinding.inflate(LayoutInflater.from(parent?.context))
            childBinding.text.text = child.text
            if (child.id == 2) {
                childBinding.text.boldText("\u2022 Informaci\u00f3n recopilada autom\u00e1ticamente")
                childBinding.text.boldText("\u2022 Sobre el uso de cookies")
                childBinding.text.boldText("\u2022 Informaci\u00f3n proporcionada por los usuarios")
            }
            childBinding.root
        }
    }

    private fun showArcoDialog(view: View) {
        // The dialog is built from the adapter's context, three string resources and a fixed form
        // address, and it is shown at once.
        val dialog = ErrorDialog().createExternalLinkUrlDialog(
            context,
            context.getString(R.string.salir_fuera_de_app),
            context.getString(R.string.saldras_a_formulario),
            context.getString(R.string.ir_al_formulario),
            "https://portal.example/privacy-policy-form")
        dialog.show()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // This needs the same key as getChild: every header must be present in children.
        return children[headers[groupPosition]]!!.size
    }

    override fun getGroupCount(): Int {
        return headers.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // parent cannot be null here, because its context is used to inflate the header.
        val headerBinding: PoliticaHeaderItemBinding = PoliticaHeaderItemBinding.inflate(LayoutInflater.from(parent!!.context))
        headerBinding.titleText.text = getGroup(groupPosition)
        // The arrow is turned 180 degrees while the group is open and back to 0 when it is closed.
        headerBinding.arrow.rotation = if (isExpanded) 180F else 0F
        return headerBinding.root
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
