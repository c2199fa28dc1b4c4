/*
 * Binds fragment_paso1_seleccion_comercio, a NestedScrollView with an arrow ImageButton, a
 * RecyclerView and two texts. inflate creates the tree and passes it to bind, which looks up the
 * four ids in order and throws a NullPointerException naming the first missing one. The two
 * getters at the end return existing fields under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class SeleccionComercioBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageButton botonFlechaAbajo;

    @NonNull
    public final RecyclerView recyclerViewComercios;

    @NonNull
    public final TextView textoMontoDinero;

    @NonNull
    public final TextView textoNombrePersona;

    private SeleccionComercioBinding(@NonNull NestedScrollView rootView, @NonNull ImageButton botonFlechaAbajo,
            @NonNull RecyclerView recyclerViewComercios, @NonNull TextView textoMontoDinero,
            @NonNull TextView textoNombrePersona) {
        this.rootView = rootView;
        this.botonFlechaAbajo = botonFlechaAbajo;
        this.recyclerViewComercios = recyclerViewComercios;
        this.textoMontoDinero = textoMontoDinero;
        this.textoNombrePersona = textoNombrePersona;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SeleccionComercioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false means a non-null parent only provides layout params. The view is added
        // once, below, when requested.
        View root = inflater.inflate(R.layout.fragment_paso1_seleccion_comercio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeleccionComercioBinding bind(@NonNull View rootView) {
        // Holds the id last tried, so after a break the message names that view. If
        // botonFlechaAbajo and recyclerViewComercios exist but textoMontoDinero is missing, the
        // message carries textoMontoDinero.
        int id;
        missingId: {
            id = R.id.botonFlechaAbajo;
            ImageButton botonFlechaAbajo = ViewBindings.findChildViewById(rootView, id);
            if (botonFlechaAbajo == null) {
                break missingId;
            }

            id = R.id.recyclerViewComercios;
            RecyclerView recyclerViewComercios = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewComercios == null) {
                break missingId;
            }

            id = R.id.textoMontoDinero;
            TextView textoMontoDinero = ViewBindings.findChildViewById(rootView, id);
            if (textoMontoDinero == null) {
                break missingId;
            }

            id = R.id.textoNombrePersona;
            TextView textoNombrePersona = ViewBindings.findChildViewById(rootView, id);
            if (textoNombrePersona == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only after all four children are found. Another
            // root type throws ClassCastException here.
            return new SeleccionComercioBinding((NestedScrollView) rootView, botonFlechaAbajo, recyclerViewComercios,
                    textoMontoDinero, textoNombrePersona);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  // The names its screen reads these views by.
  @NonNull public TextView getTvMonto() { return textoMontoDinero; }
  /**
   * Returns textoNombrePersona, so getTvMes and that field are the same TextView.
   */
  @NonNull public TextView getTvMes() { return textoNombrePersona; }
}
