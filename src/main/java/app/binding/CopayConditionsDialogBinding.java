/*
 * Holds typed references to the views of the custom_dialog_condiciones_copago layout, whose root
 * is a ScrollView. Both inflate overloads load the layout and hand the resulting view to bind.
 * bind looks up eight required child views by id in a fixed order and builds an immutable
 * instance, exposing them as public final fields, only when every one is found. A missing view
 * stops the lookup at the first absent id and surfaces as a NullPointerException naming that
 * resource, so a caller never receives a partly filled binding.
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

public final class CopayConditionsDialogBinding implements ViewBinding {
    /**
     * Reachable only through getRoot, which returns it typed as ScrollView through the covariant
     * override of ViewBinding.getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final Button btnUrlWmcd;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView fechaTermino;

    @NonNull
    public final LinearLayout layoutPopup;

    @NonNull
    public final TextView textoComoAcceder;

    @NonNull
    public final TextView textoCondiciones;

    @NonNull
    public final TextView textoMasInformacion;

    /**
     * Private, so instances come only from bind after all eight lookups succeeded; every field is
     * therefore non-null for the life of the binding.
     */
    private CopayConditionsDialogBinding(
            @NonNull ScrollView rootView,
            @NonNull Button btnOk,
            @NonNull Button btnUrlWmcd,
            @NonNull View divider,
            @NonNull TextView fechaTermino,
            @NonNull LinearLayout layoutPopup,
            @NonNull TextView textoComoAcceder,
            @NonNull TextView textoCondiciones,
            @NonNull TextView textoMasInformacion
    ) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnUrlWmcd = btnUrlWmcd;
        this.divider = divider;
        this.fechaTermino = fechaTermino;
        this.layoutPopup = layoutPopup;
        this.textoComoAcceder = textoComoAcceder;
        this.textoCondiciones = textoCondiciones;
        this.textoMasInformacion = textoMasInformacion;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CopayConditionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching; with a null parent the inflater does
        // not resolve the layout's root layout params against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CopayConditionsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passes false even when attaching, so the parent only supplies layout params; attaching
        // here instead would make the inflater return the parent, and bind would then be given the
        // parent rather than the layout root.
        View root = inflater.inflate(R.layout.custom_dialog_condiciones_copago, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CopayConditionsDialogBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found when the block is left early
        int id;
        missingId:
        {
            id = R.id.btn_bien_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) break missingId;

            id = R.id.btnUrlWMCD;
            Button btnUrlWmcd = ViewBindings.findChildViewById(rootView, id);
            if (btnUrlWmcd == null) break missingId;

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;

            id = R.id.fechaTermino;
            TextView fechaTermino = ViewBindings.findChildViewById(rootView, id);
            if (fechaTermino == null) break missingId;

            id = R.id.layout_popup1;
            LinearLayout layoutPopup = ViewBindings.findChildViewById(rootView, id);
            if (layoutPopup == null) break missingId;

            id = R.id.textoComoAcceder;
            TextView textoComoAcceder = ViewBindings.findChildViewById(rootView, id);
            if (textoComoAcceder == null) break missingId;

            id = R.id.textoCondiciones;
            TextView textoCondiciones = ViewBindings.findChildViewById(rootView, id);
            if (textoCondiciones == null) break missingId;

            id = R.id.textoMasInformacion;
            TextView textoMasInformacion = ViewBindings.findChildViewById(rootView, id);
            if (textoMasInformacion == null) break missingId;

            // The cast requires the view given to bind to be a ScrollView; any other root type
            // throws ClassCastException here, after all eight lookups have already succeeded.
            return new CopayConditionsDialogBinding(
                    (ScrollView) rootView,
                    btnOk,
                    btnUrlWmcd,
                    divider,
                    fechaTermino,
                    layoutPopup,
                    textoComoAcceder,
                    textoCondiciones,
                    textoMasInformacion
            );
        }

        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, so a missing divider is reported by its full resource name
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
