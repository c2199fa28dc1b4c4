/*
 * Holds typed references to the views of the content_inbox_detalle layout so callers need no
 * lookups of their own. A caller either lets inflate build the layout and pass it on to bind, or
 * hands an already inflated view straight to bind. bind finds every required child first and
 * builds the object only after that, so no instance exists with a missing view. All fields are
 * final and are set once, in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ContentInboxDetalleBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same LinearLayout object as rootLayout, so either field
     * reaches the outermost view.
     */
    private final LinearLayout root;
    public final ImageView deleteBtn;
    public final LinearLayout rootLayout;
    public final LinearLayout linearMensaje;
    public final Button linkBtn;
    public final TextView textTextoMensaje;
    public final TextView textTituloMensaje;

    private ContentInboxDetalleBinding(LinearLayout root, ImageView deleteBtn, LinearLayout rootLayout,
            LinearLayout linearMensaje, Button linkBtn, TextView textTextoMensaje, TextView textTituloMensaje) {
        this.root = root;
        this.deleteBtn = deleteBtn;
        this.rootLayout = rootLayout;
        this.linearMensaje = linearMensaje;
        this.linkBtn = linkBtn;
        this.textTextoMensaje = textTextoMensaje;
        this.textTituloMensaje = textTituloMensaje;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentInboxDetalleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the inflater use parent to build the root's
        // layout params. The explicit addView below then decides whether the root is actually
        // attached.
        View root = inflater.inflate(R.layout.content_inbox_detalle, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView for each required child by ID, in a fixed order. The
     * first one not found throws NullPointerException naming its resource. For example, a layout
     * without deleteBtn fails before linear_mensaje is searched at all.
     */
    public static ContentInboxDetalleBinding bind(@NonNull View rootView) {
        int id = R.id.deleteBtn;
        ImageView deleteBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (deleteBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is not looked up by ID; the passed view is reused and must be a LinearLayout,
        // or this cast throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout) rootView;
        id = R.id.linear_mensaje;
        LinearLayout linearMensaje = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearMensaje == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.linkBtn;
        Button linkBtn = (Button) ViewBindings.findChildViewById(rootView, id);
        if (linkBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.text_texto_mensaje;
        TextView textTextoMensaje = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textTextoMensaje == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.text_titulo_mensaje;
        TextView textTituloMensaje = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textTituloMensaje == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootLayout fills both the root and the rootLayout slots, which is why the two fields are
        // one object.
        return new ContentInboxDetalleBinding(rootLayout, deleteBtn, rootLayout, linearMensaje, linkBtn, textTextoMensaje, textTituloMensaje);
    }
}
