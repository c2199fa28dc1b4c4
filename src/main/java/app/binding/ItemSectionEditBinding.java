/*
 * Collects the views of one card-shaped list item into typed fields. Callers use bind on an
 * existing tree, or inflate, which creates the tree and then calls bind. The root card is cast
 * first, then six children are looked up in order, and the first absent one raises an exception
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/** View binding for layout/item_section_edit. */
public final class ItemSectionEditBinding implements ViewBinding {
    private final CardView root;

    /**
     * card is the same CardView as root: bind passes the one cast object twice, so both fields
     * refer to the root.
     */
    public final CardView card;
    /**
     * Several fields are named apart from their ids: arrow is ivArrow, headerLayout is
     * layoutHeader, mainLayout is layoutMain, section is tvSection and total is tvTotal; only
     * linearLayout shares its id's name.
     */
    public final ImageView arrow;
    public final LinearLayout headerLayout;
    public final LinearLayout mainLayout;
    public final LinearLayout linearLayout;
    public final TextView section;
    public final TextView total;

    private ItemSectionEditBinding(
            CardView root,
            CardView card,
            ImageView arrow,
            LinearLayout headerLayout,
            LinearLayout mainLayout,
            LinearLayout linearLayout,
            TextView section,
            TextView total
    ) {
        this.root = root;
        this.card = card;
        this.arrow = arrow;
        this.headerLayout = headerLayout;
        this.mainLayout = mainLayout;
        this.linearLayout = linearLayout;
        this.section = section;
        this.total = total;
    }

    public static ItemSectionEditBinding bind(View rootView) {
        // The root cast runs before any lookup, so a root that is not a CardView throws
        // ClassCastException even when every child exists.
        CardView card = (CardView) rootView;
        int id = R.id.ivArrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = R.id.layoutHeader;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = R.id.layoutMain;
                LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (mainLayout != null) {
                    id = R.id.linearLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.tvSection;
                        TextView section = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (section != null) {
                            id = R.id.tvTotal;
                            TextView total = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (total != null) {
                                return new ItemSectionEditBinding(card, card, arrow, headerLayout, mainLayout, linearLayout, section, total);
                            }
                        }
                    }
                }
            }
        }
        // id names the lookup that returned null. For example, a layout without tvSection gets
        // past four checks and reports tvSection's resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemSectionEditBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching so the returned view is the card itself, which bind then
        // casts; attaching, when asked, is done next by hand.
        View root = inflater.inflate(R.layout.item_section_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
