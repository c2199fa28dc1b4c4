/*
 * Provides typed access to the views of the fragment_lista_destacados layout, rooted in a
 * ConstraintLayout. inflate creates and optionally attaches the tree, then calls bind. bind looks
 * up a card, an image and two text views and refuses to build the binding if any is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * Holds the root privately for getRoot and the four children as public final fields.
 */
public final class FragmentListaDestacadosBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final CardView cardInfo;
    public final ImageView imgInfo;
    public final TextView textoDescripcion;
    public final TextView textoTitulo;

    private FragmentListaDestacadosBinding(ConstraintLayout root, CardView cardInfo, ImageView imgInfo,
            TextView textoDescripcion, TextView textoTitulo) {
        this.root = root;
        this.cardInfo = cardInfo;
        this.imgInfo = imgInfo;
        this.textoDescripcion = textoDescripcion;
        this.textoTitulo = textoTitulo;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentListaDestacadosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachToRoot false leaves attaching to the
        // code below.
        View root = inflater.inflate(R.layout.fragment_lista_destacados, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves cardInfo, imgInfo, textoDescripcion and textoTitulo in that order among rootView's
     * descendants. It stops with NullPointerException naming the first absent ID.
     */
    public static FragmentListaDestacadosBinding bind(@NonNull View rootView) {
        int id = R.id.cardInfo;
        CardView cardInfo = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imgInfo;
        ImageView imgInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textoDescripcion;
        TextView textoDescripcion = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textoDescripcion == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textoTitulo;
        TextView textoTitulo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textoTitulo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
        // four lookups succeeded.
        return new FragmentListaDestacadosBinding((ConstraintLayout) rootView, cardInfo, imgInfo, textoDescripcion, textoTitulo);
    }
}
