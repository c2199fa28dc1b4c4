/*
 * Exposes the views of the fragment_informativo_tipos_lm layout, which sits inside a ScrollView
 * root, as typed final fields. inflate builds the tree and optionally attaches it to a parent,
 * then relies on bind for the lookups. bind resolves a button, six LinearLayout boxes and two text
 * views by ID, one at a time. It throws on the first one missing, so a built binding always holds
 * all nine child views plus the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * The root ScrollView is private behind getRoot. Every other field is a public reference to one
 * child found by ID.
 */
public final class FragmentInformativoTiposLmBinding implements ViewBinding {
    private final ScrollView root;
    public final Button botonVolver;
    /**
     * The six box fields are plain LinearLayout containers. The binding only looks them up and
     * does nothing with their children.
     */
    public final LinearLayout box1a;
    public final LinearLayout box1b;
    public final LinearLayout box2a;
    public final LinearLayout box2b;
    public final LinearLayout box3;
    public final LinearLayout boxRentasMaternales;
    public final TextView subtitulo;
    public final TextView titulo;

    private FragmentInformativoTiposLmBinding(ScrollView root, Button botonVolver, LinearLayout box1a,
            LinearLayout box1b, LinearLayout box2a, LinearLayout box2b, LinearLayout box3,
            LinearLayout boxRentasMaternales, TextView subtitulo, TextView titulo) {
        this.root = root;
        this.botonVolver = botonVolver;
        this.box1a = box1a;
        this.box1b = box1b;
        this.box2a = box2a;
        this.box2b = box2b;
        this.box3 = box3;
        this.boxRentasMaternales = boxRentasMaternales;
        this.subtitulo = subtitulo;
        this.titulo = titulo;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentInformativoTiposLmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached even when a parent is given. The parent only informs layout
        // params here.
        View root = inflater.inflate(R.layout.fragment_informativo_tipos_lm, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is invoked on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks nine IDs in the order botonVolver, box1a, box1b, box2a, box2b, box3,
     * boxRentasMaternales, subtitulo, titulo. If box2b is absent, the first four pass and the
     * exception names box2b, leaving the rest unchecked. Each found view is cast to its declared
     * type, so a view of another class under the same ID throws ClassCastException.
     */
    public static FragmentInformativoTiposLmBinding bind(@NonNull View rootView) {
        int id = R.id.botonVolver;
        Button botonVolver = (Button) ViewBindings.findChildViewById(rootView, id);
        if (botonVolver == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.box1a;
        LinearLayout box1a = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (box1a == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.box1b;
        LinearLayout box1b = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (box1b == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.box2a;
        LinearLayout box2a = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (box2a == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.box2b;
        LinearLayout box2b = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (box2b == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.box3;
        LinearLayout box3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (box3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.boxRentasMaternales;
        LinearLayout boxRentasMaternales = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (boxRentasMaternales == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.subtitulo;
        TextView subtitulo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitulo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.titulo;
        TextView titulo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titulo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast comes after all lookups, so a root that is not a ScrollView is reported
        // only when every child exists.
        return new FragmentInformativoTiposLmBinding((ScrollView) rootView, botonVolver, box1a, box1b, box2a, box2b, box3, boxRentasMaternales, subtitulo, titulo);
    }
}
