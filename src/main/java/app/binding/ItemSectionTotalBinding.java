/*
 * Binds the item_section_total layout, whose root is a CardView, into final fields. Those fields
 * cover an arrow image, four LinearLayouts, a section text, six numbered item texts, six numbered
 * subtotal texts, six numbered separators and a total text. bind casts the root for rootCard,
 * finds the other views by id in a fixed order, and throws a NullPointerException naming the first
 * absent id. inflate builds the tree and delegates to bind. Three getters return the total text,
 * arrow and detail layout under names matching their ids; they return the same objects as the
 * public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class ItemSectionTotalBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView: bind casts the root once into this field and again when passing
     * rootView to the constructor.
     */
    @NonNull
    public final CardView rootCard;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * Numbered fields map to ids with the same digit; for example subTotal3Text comes from
     * R.id.tvSubTotal3 and separator3 from R.id.viewSeparator3.
     */
    @NonNull
    public final TextView item1Text;

    @NonNull
    public final TextView item2Text;

    @NonNull
    public final TextView item3Text;

    @NonNull
    public final TextView item4Text;

    @NonNull
    public final TextView item5Text;

    @NonNull
    public final TextView item6Text;

    @NonNull
    public final TextView sectionText;

    @NonNull
    public final TextView subTotal1Text;

    @NonNull
    public final TextView subTotal2Text;

    @NonNull
    public final TextView subTotal3Text;

    @NonNull
    public final TextView subTotal4Text;

    @NonNull
    public final TextView subTotal5Text;

    @NonNull
    public final TextView subTotal6Text;

    /**
     * Separators are typed as plain View, so only View methods such as setVisibility apply without
     * a cast.
     */
    @NonNull
    public final View separator1;

    @NonNull
    public final View separator2;

    @NonNull
    public final View separator3;

    @NonNull
    public final View separator4;

    @NonNull
    public final View separator5;

    @NonNull
    public final View separator6;

    @NonNull
    public final TextView totalText;

    /**
     * Parameter order differs from the field declarations; totalText comes after the subtotals and
     * before the separators. With fourteen TextView and six View parameters, a swapped argument
     * still compiles and binds the wrong view. Any added view must be placed consistently here and
     * in the call in bind.
     */
    private ItemSectionTotalBinding(@NonNull CardView rootView, @NonNull CardView rootCard,
            @NonNull ImageView arrowImage, @NonNull LinearLayout detailLayout,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout mainLayout,
            @NonNull LinearLayout contentLayout, @NonNull TextView item1Text,
            @NonNull TextView item2Text, @NonNull TextView item3Text, @NonNull TextView item4Text,
            @NonNull TextView item5Text, @NonNull TextView item6Text, @NonNull TextView sectionText,
            @NonNull TextView subTotal1Text, @NonNull TextView subTotal2Text,
            @NonNull TextView subTotal3Text, @NonNull TextView subTotal4Text,
            @NonNull TextView subTotal5Text, @NonNull TextView subTotal6Text,
            @NonNull TextView totalText, @NonNull View separator1, @NonNull View separator2,
            @NonNull View separator3, @NonNull View separator4, @NonNull View separator5,
            @NonNull View separator6) {
        this.rootView = rootView;
        this.rootCard = rootCard;
        this.arrowImage = arrowImage;
        this.detailLayout = detailLayout;
        this.headerLayout = headerLayout;
        this.mainLayout = mainLayout;
        this.contentLayout = contentLayout;
        this.item1Text = item1Text;
        this.item2Text = item2Text;
        this.item3Text = item3Text;
        this.item4Text = item4Text;
        this.item5Text = item5Text;
        this.item6Text = item6Text;
        this.sectionText = sectionText;
        this.subTotal1Text = subTotal1Text;
        this.subTotal2Text = subTotal2Text;
        this.subTotal3Text = subTotal3Text;
        this.subTotal4Text = subTotal4Text;
        this.subTotal5Text = subTotal5Text;
        this.subTotal6Text = subTotal6Text;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /** The adapters and the detail screen read three views by their ids' names. */
    @NonNull
    public TextView getTvTotal() {
        return totalText;
    }

    @NonNull
    public ImageView getIvArrow() {
        // Same object as arrowImage.
        return arrowImage;
    }

    @NonNull
    public LinearLayout getLayoutDetail() {
        // Same object as detailLayout.
        return detailLayout;
    }

    @NonNull
    public static ItemSectionTotalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params with attachToRoot false. The explicit
        // addView below attaches the card and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_section_total, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSectionTotalBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a null lookup breaks out with id naming that
        // view. For example, with ivArrow present and layoutDetail absent, id is R.id.layoutDetail
        // at the break. No later view is searched, and only that name reaches the message.
        missingId: {
            // The root comes from a cast because findChildViewById searches only descendants and
            // never returns the root. The cast runs before any lookup, so a root that is not a
            // CardView throws ClassCastException before any id is checked.
            CardView rootCard = (CardView) rootView;
            id = R.id.ivArrow;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }
            id = R.id.layoutDetail;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }
            id = R.id.layoutHeader;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.layoutMain;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }
            // The id searched here is R.id.linearLayout, and the view found is stored as
            // contentLayout.
            id = R.id.linearLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.tvItem1;
            TextView item1Text = ViewBindings.findChildViewById(rootView, id);
            if (item1Text == null) {
                break missingId;
            }
            id = R.id.tvItem2;
            TextView item2Text = ViewBindings.findChildViewById(rootView, id);
            if (item2Text == null) {
                break missingId;
            }
            id = R.id.tvItem3;
            TextView item3Text = ViewBindings.findChildViewById(rootView, id);
            if (item3Text == null) {
                break missingId;
            }
            id = R.id.tvItem4;
            TextView item4Text = ViewBindings.findChildViewById(rootView, id);
            if (item4Text == null) {
                break missingId;
            }
            id = R.id.tvItem5;
            TextView item5Text = ViewBindings.findChildViewById(rootView, id);
            if (item5Text == null) {
                break missingId;
            }
            id = R.id.tvItem6;
            TextView item6Text = ViewBindings.findChildViewById(rootView, id);
            if (item6Text == null) {
                break missingId;
            }
            id = R.id.tvSection;
            TextView sectionText = ViewBindings.findChildViewById(rootView, id);
            if (sectionText == null) {
                break missingId;
            }
            id = R.id.tvSubTotal1;
            TextView subTotal1Text = ViewBindings.findChildViewById(rootView, id);
            if (subTotal1Text == null) {
                break missingId;
            }
            id = R.id.tvSubTotal2;
            TextView subTotal2Text = ViewBindings.findChildViewById(rootView, id);
            if (subTotal2Text == null) {
                break missingId;
            }
            id = R.id.tvSubTotal3;
            TextView subTotal3Text = ViewBindings.findChildViewById(rootView, id);
            if (subTotal3Text == null) {
                break missingId;
            }
            id = R.id.tvSubTotal4;
            TextView subTotal4Text = ViewBindings.findChildViewById(rootView, id);
            if (subTotal4Text == null) {
                break missingId;
            }
            id = R.id.tvSubTotal5;
            TextView subTotal5Text = ViewBindings.findChildViewById(rootView, id);
            if (subTotal5Text == null) {
                break missingId;
            }
            id = R.id.tvSubTotal6;
            TextView subTotal6Text = ViewBindings.findChildViewById(rootView, id);
            if (subTotal6Text == null) {
                break missingId;
            }
            // tvTotal is checked after all six subtotals. When several views are missing, the
            // message names the earliest one in this order, not the total.
            id = R.id.tvTotal;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }
            id = R.id.viewSeparator1;
            View separator1 = ViewBindings.findChildViewById(rootView, id);
            if (separator1 == null) {
                break missingId;
            }
            id = R.id.viewSeparator2;
            View separator2 = ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }
            id = R.id.viewSeparator3;
            View separator3 = ViewBindings.findChildViewById(rootView, id);
            if (separator3 == null) {
                break missingId;
            }
            id = R.id.viewSeparator4;
            View separator4 = ViewBindings.findChildViewById(rootView, id);
            if (separator4 == null) {
                break missingId;
            }
            id = R.id.viewSeparator5;
            View separator5 = ViewBindings.findChildViewById(rootView, id);
            if (separator5 == null) {
                break missingId;
            }
            id = R.id.viewSeparator6;
            View separator6 = ViewBindings.findChildViewById(rootView, id);
            if (separator6 == null) {
                break missingId;
            }

            // rootView is cast a second time and passed alongside rootCard, so both fields hold
            // the same CardView.
            return new ItemSectionTotalBinding((CardView) rootView, rootCard, arrowImage,
                    detailLayout, headerLayout, mainLayout, contentLayout, item1Text, item2Text,
                    item3Text, item4Text, item5Text, item6Text, sectionText, subTotal1Text,
                    subTotal2Text, subTotal3Text, subTotal4Text, subTotal5Text, subTotal6Text,
                    totalText, separator1, separator2, separator3, separator4, separator5,
                    separator6);
        }
        // Converts the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
