/*
 * Holds typed references to the views of the credits_filter_button_item layout, so callers reach
 * them without repeated lookups. inflate builds the layout and hands the root to bind. bind finds
 * the one required TextView, wraps it with the root cast to LinearLayout, and throws a
 * NullPointerException naming the id if the TextView is absent.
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

public final class CreditsFilterButtonItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView creditsFilterButton;

    /** The same view under its id, the name the filter adapters read. */
    @NonNull
    public final TextView ButtonCreditsFilterItem;

    private CreditsFilterButtonItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView creditsFilterButton) {
        this.rootView = rootView;
        this.creditsFilterButton = creditsFilterButton;
        // Both public fields get the same TextView reference, so text or listeners set through
        // either name act on one view.
        this.ButtonCreditsFilterItem = creditsFilterButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditsFilterButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attachToRoot stays false, so the inflater can build layout
        // params from it. Attaching is done by hand below, so a true attachToParent needs a
        // non-null parent or addView fails.
        View root = inflater.inflate(R.layout.credits_filter_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditsFilterButtonItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ButtonCreditsFilterItem;
            TextView creditsFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (creditsFilterButton == null) {
                break missingId;
            }

            return new CreditsFilterButtonItemBinding((LinearLayout) rootView,
                    creditsFilterButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
