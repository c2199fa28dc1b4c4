/*
 * Binds the simple_item layout, a LinearLayout with two text views, to typed fields. The flow is
 * inflate, then bind, which throws if either text view is missing.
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
 * Keeps the root privately for getRoot and the two text views as public final fields.
 */
public final class SimpleItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView textIdentifier;
    public final TextView textItem;

    private SimpleItemBinding(LinearLayout root, TextView textIdentifier, TextView textItem) {
        this.root = root;
        this.textIdentifier = textIdentifier;
        this.textItem = textItem;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params here. When attachToParent is true, it must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.simple_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up textIdentifier first, then textItem. A missing textIdentifier throws before
     * textItem is searched.
     */
    public static SimpleItemBinding bind(@NonNull View rootView) {
        int id = R.id.textIdentifier;
        TextView textIdentifier = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textIdentifier == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textItem;
        TextView textItem = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textItem == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView must be a LinearLayout, or this cast throws ClassCastException.
        return new SimpleItemBinding((LinearLayout) rootView, textIdentifier, textItem);
    }
}
