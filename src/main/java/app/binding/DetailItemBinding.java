/*
 * Wraps an already inflated view whose root is a LinearLayout, giving typed access to an icon and
 * four text views. Only bind is offered, so the caller inflates the layout itself and passes the
 * root in. bind finds the five views by id in order and returns the binding, or throws
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class DetailItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView textAmount;

    @NonNull
    public final TextView textDetail1;

    @NonNull
    public final TextView textDetail2;

    @NonNull
    public final TextView textQuota;

    /**
     * Private; bind calls it only after all five lookups return a view, so none of the fields is
     * null.
     */
    private DetailItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgIcon,
            @NonNull TextView textAmount,
            @NonNull TextView textDetail1,
            @NonNull TextView textDetail2,
            @NonNull TextView textQuota
    ) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.textAmount = textAmount;
        this.textDetail1 = textDetail1;
        this.textDetail2 = textDetail2;
        this.textQuota = textQuota;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailItemBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found when the block is left early
        int id;
        missingId:
        {
            // Each generic lookup is cast to the declared type at assignment, so a view of the
            // wrong class under this id throws ClassCastException rather than breaking out to the
            // missing-view error.
            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) break missingId;

            id = R.id.textAmount;
            TextView textAmount = ViewBindings.findChildViewById(rootView, id);
            if (textAmount == null) break missingId;

            id = R.id.textDetail1;
            TextView textDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (textDetail1 == null) break missingId;

            id = R.id.textDetail2;
            TextView textDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (textDetail2 == null) break missingId;

            id = R.id.textQuota;
            TextView textQuota = ViewBindings.findChildViewById(rootView, id);
            if (textQuota == null) break missingId;

            // Requires rootView to be a LinearLayout; the cast fails otherwise, even when every
            // child was found.
            return new DetailItemBinding(
                    (LinearLayout) rootView,
                    imgIcon,
                    textAmount,
                    textDetail1,
                    textDetail2,
                    textQuota
            );
        }

        // The reported name comes from the last id assigned before the break. For example, if
        // textDetail1 is missing, textDetail2 and textQuota are never searched and textDetail1 is
        // named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
