/*
 * Gives typed access to the views of the fragment_beneficios_descuentos_cupones layout, whose
 * outermost view is a CardView. inflate creates the view tree and optionally adds it to a parent,
 * then delegates to bind. bind checks seven child IDs one after another and only builds the
 * binding when all of them resolve. The result exposes the card, a button, a nested scroll view,
 * an image and four text views through final public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentBeneficiosDescuentosCuponesBinding implements ViewBinding {
    /**
     * Same object as cardView; getRoot returns it as a CardView.
     */
    private final CardView root;
    public final Button btnCuponDescuento;
    public final CardView cardView;
    public final NestedScrollView beneficioScrollView;
    public final TextView estadoDescuento;
    public final ImageView logo;
    public final TextView txtCuponDescuento;
    public final TextView txtEstadoDescuento;
    public final TextView txtTitleCuponDescuento;

    private FragmentBeneficiosDescuentosCuponesBinding(CardView root, Button btnCuponDescuento, CardView cardView,
            NestedScrollView beneficioScrollView, TextView estadoDescuento, ImageView logo,
            TextView txtCuponDescuento, TextView txtEstadoDescuento, TextView txtTitleCuponDescuento) {
        this.root = root;
        this.btnCuponDescuento = btnCuponDescuento;
        this.cardView = cardView;
        this.beneficioScrollView = beneficioScrollView;
        this.estadoDescuento = estadoDescuento;
        this.logo = logo;
        this.txtCuponDescuento = txtCuponDescuento;
        this.txtEstadoDescuento = txtEstadoDescuento;
        this.txtTitleCuponDescuento = txtTitleCuponDescuento;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBeneficiosDescuentosCuponesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params, because attachToRoot is false. Attaching is
        // done separately, just below.
        View root = inflater.inflate(R.layout.fragment_beneficios_descuentos_cupones, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers that attach must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first lookup uses the resource ID BtnCuponDescuento, with a capital B, while the field
     * is btnCuponDescuento. A failure message shows the resource name, not the field name. Lookups
     * stop at the first missing view. For example, if logo is absent, the button, scroll view and
     * estadoDescuento are found first, and then the exception names logo.
     */
    public static FragmentBeneficiosDescuentosCuponesBinding bind(@NonNull View rootView) {
        int id = R.id.BtnCuponDescuento;
        Button btnCuponDescuento = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnCuponDescuento == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root itself is cast rather than searched for. A root that is not a CardView throws
        // ClassCastException here, after the button lookup has already succeeded.
        CardView cardView = (CardView) rootView;
        id = R.id.beneficioScrollView;
        // The scroll view is found as a descendant of the card, not as the root.
        NestedScrollView beneficioScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (beneficioScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.estadoDescuento;
        TextView estadoDescuento = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (estadoDescuento == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.logo;
        ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.txtCuponDescuento;
        TextView txtCuponDescuento = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtCuponDescuento == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.txtEstadoDescuento;
        TextView txtEstadoDescuento = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtEstadoDescuento == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.txtTitleCuponDescuento;
        TextView txtTitleCuponDescuento = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtTitleCuponDescuento == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // cardView is passed twice, once as the root and once as the cardView field.
        return new FragmentBeneficiosDescuentosCuponesBinding(cardView, btnCuponDescuento, cardView, beneficioScrollView, estadoDescuento, logo, txtCuponDescuento, txtEstadoDescuento, txtTitleCuponDescuento);
    }
}
