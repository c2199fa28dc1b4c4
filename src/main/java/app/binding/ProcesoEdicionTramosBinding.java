/*
 * Gives typed access to the views of the fragment_proceso_edicion_tramos layout, rooted in a
 * ScrollView. inflate creates the tree from that layout resource and optionally attaches it, then
 * hands it to bind. bind resolves a button, an icon image, two LinearLayout sections and three
 * text views by ID, stopping at the first missing one. Only a complete lookup reaches the private
 * constructor, which stores every view in a final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * The ScrollView root is private and exposed by getRoot. The remaining seven fields are children
 * found by ID.
 */
public final class ProcesoEdicionTramosBinding implements ViewBinding {
    private final ScrollView root;
    public final Button btnHome;
    public final ImageView imageViewIconUser;
    public final LinearLayout layoutDetail;
    public final LinearLayout layoutTitle;
    public final TextView textDescription;
    public final TextView textTicketNumber;
    public final TextView textTittle;

    private ProcesoEdicionTramosBinding(ScrollView root, Button btnHome, ImageView imageViewIconUser,
            LinearLayout layoutDetail, LinearLayout layoutTitle, TextView textDescription,
            TextView textTicketNumber, TextView textTittle) {
        this.root = root;
        this.btnHome = btnHome;
        this.imageViewIconUser = imageViewIconUser;
        this.layoutDetail = layoutDetail;
        this.layoutTitle = layoutTitle;
        this.textDescription = textDescription;
        this.textTicketNumber = textTicketNumber;
        this.textTittle = textTittle;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ProcesoEdicionTramosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource inflated is fragment_proceso_edicion_tramos. attachToRoot stays false so
        // that only the addView below attaches the view.
        View root = inflater.inflate(R.layout.fragment_proceso_edicion_tramos, parent, false);
        // A null parent with attachToParent true fails at addView, so attaching callers must pass
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks btnHome, imageViewIconUser, layoutDetail, layoutTitle, textDescription,
     * textTicketNumber and textTittle, in that order. The exception message carries the resource
     * name of the first absent ID, for example textTittle if only that view is missing.
     */
    public static ProcesoEdicionTramosBinding bind(@NonNull View rootView) {
        int id = R.id.btnHome;
        Button btnHome = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageViewIconUser;
        ImageView imageViewIconUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageViewIconUser == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutDetail;
        LinearLayout layoutDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutDetail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutTitle;
        LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textDescription;
        TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTicketNumber;
        TextView textTicketNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textTicketNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTittle;
        TextView textTittle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textTittle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The ScrollView cast on the root happens last. A mistyped root therefore surfaces only
        // after all seven children were found.
        return new ProcesoEdicionTramosBinding((ScrollView) rootView, btnHome, imageViewIconUser, layoutDetail, layoutTitle, textDescription, textTicketNumber, textTittle);
    }
}
