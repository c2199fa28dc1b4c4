/*
 * Wraps the item_movimiento_cs layout, a LinearLayout holding a detail section and three text
 * views, in typed final fields. inflate builds the view and can attach it to a parent before
 * delegating to bind. bind fails on the first missing child, so a built instance has all four.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * The root is private and returned by getRoot. The date, description and total text views and the
 * detail layout are public.
 */
public final class ItemMovimientoCsBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout layoutDetail;
    public final TextView textDate;
    public final TextView textDescription;
    public final TextView textTotal;

    private ItemMovimientoCsBinding(LinearLayout root, LinearLayout layoutDetail, TextView textDate,
            TextView textDescription, TextView textTotal) {
        this.root = root;
        this.layoutDetail = layoutDetail;
        this.textDate = textDate;
        this.textDescription = textDescription;
        this.textTotal = textTotal;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemMovimientoCsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Created detached, with parent used only for layout params. The explicit addView below
        // handles attaching.
        View root = inflater.inflate(R.layout.item_movimiento_cs, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up layoutDetail, textDate, textDescription and textTotal in order. A missing textDate,
     * for example, throws before textDescription or textTotal is checked.
     */
    public static ItemMovimientoCsBinding bind(@NonNull View rootView) {
        int id = R.id.layoutDetail;
        LinearLayout layoutDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutDetail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textDate;
        TextView textDate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textDescription;
        TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTotal;
        TextView textTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textTotal == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The passed view is cast to LinearLayout as the root, and throws ClassCastException if it
        // is of another type.
        return new ItemMovimientoCsBinding((LinearLayout) rootView, layoutDetail, textDate, textDescription, textTotal);
    }
}
