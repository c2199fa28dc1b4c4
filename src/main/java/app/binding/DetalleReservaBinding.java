/*
 * Holds typed references to the thirty views of R.layout.fragment_detalle_reserva so callers can
 * use them without repeated id lookups. inflate builds the view tree, attaches it to the parent if
 * asked, and hands it to bind. bind is the only code that resolves ids: it either returns a fully
 * populated instance or throws. The private constructor only stores what bind found, so every
 * public field is non-null once an instance exists. All fields are final, so a binding stays tied
 * to the one tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

/**
 * Final, with a private constructor, so instances come only from inflate or bind; getRoot meets
 * the ViewBinding contract by returning the container stored at construction.
 */
public final class DetalleReservaBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind obtains it by casting the very view it was
     * given, so it is the same object the caller passed in.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btnPagarReserva;

    @NonNull
    public final Button btnVerCentros;

    @NonNull
    public final CardView cardDetalleReserva;

    /**
     * Looked up by R.id.image_alerta; the id and field names differ, so a text search for one will
     * not find the other.
     */
    @NonNull
    public final ImageView imageAlerta;

    @NonNull
    public final ImageView imageViewIconUser;

    /**
     * Looked up by R.id.layoutUser, a different id from user_info behind userInfo, although both
     * are LinearLayouts.
     */
    @NonNull
    public final LinearLayout layoutUser;

    @NonNull
    public final LinearLayout lnAlertaReserva;

    @NonNull
    public final LinearLayout lnFechas;

    @NonNull
    public final TextView nombreTitular;

    /**
     * Bound only as a view; nothing here sets an adapter or layout manager, and a RecyclerView
     * shows no items until both are set.
     */
    @NonNull
    public final RecyclerView rcPagos;

    @NonNull
    public final TextView rutTitular;

    @NonNull
    public final RecyclerView rvHabitacionesDetalle;

    /**
     * Looked up by R.id.text_alerta, not by a camel-case id matching the field name.
     */
    @NonNull
    public final TextView textAlerta;

    @NonNull
    public final TextView textMasInformacion;

    @NonNull
    public final TextView txtCapMax;

    @NonNull
    public final TextView txtCodReserva;

    @NonNull
    public final TextView txtDescCapMax;

    @NonNull
    public final TextView txtDescCodReserva;

    @NonNull
    public final TextView txtDescDesistir;

    @NonNull
    public final TextView txtDesistirReservas;

    @NonNull
    public final TextView txtEntrada;

    @NonNull
    public final TextView txtFechaEntrada;

    @NonNull
    public final TextView txtFechaSalida;

    @NonNull
    public final TextView txtNombreCentro;

    @NonNull
    public final TextView txtPagos;

    @NonNull
    public final TextView txtSalida;

    /**
     * Looked up by R.id.user_info; the field name drops the underscore.
     */
    @NonNull
    public final LinearLayout userInfo;

    /**
     * Typed as plain View, so only presence is checked and any widget class carrying this id
     * satisfies the lookup.
     */
    @NonNull
    public final View viewSeparator1;

    @NonNull
    public final View viewSeparator2;

    @NonNull
    public final View viewSeparator3;

    /**
     * Stores each argument unchanged and checks nothing, so the non-null guarantee rests entirely
     * on bind, its only caller. Most parameters share the TextView type, so two swapped arguments
     * in bind would still compile and silently put the wrong view behind a field.
     */
    private DetalleReservaBinding(@NonNull NestedScrollView rootView, @NonNull Button btnPagarReserva,
            @NonNull Button btnVerCentros, @NonNull CardView cardDetalleReserva,
            @NonNull ImageView imageAlerta, @NonNull ImageView imageViewIconUser,
            @NonNull LinearLayout layoutUser, @NonNull LinearLayout lnAlertaReserva,
            @NonNull LinearLayout lnFechas, @NonNull TextView nombreTitular,
            @NonNull RecyclerView rcPagos, @NonNull TextView rutTitular,
            @NonNull RecyclerView rvHabitacionesDetalle, @NonNull TextView textAlerta,
            @NonNull TextView textMasInformacion, @NonNull TextView txtCapMax,
            @NonNull TextView txtCodReserva, @NonNull TextView txtDescCapMax,
            @NonNull TextView txtDescCodReserva, @NonNull TextView txtDescDesistir,
            @NonNull TextView txtDesistirReservas, @NonNull TextView txtEntrada,
            @NonNull TextView txtFechaEntrada, @NonNull TextView txtFechaSalida,
            @NonNull TextView txtNombreCentro, @NonNull TextView txtPagos,
            @NonNull TextView txtSalida, @NonNull LinearLayout userInfo,
            @NonNull View viewSeparator1, @NonNull View viewSeparator2, @NonNull View viewSeparator3) {
        this.rootView = rootView;
        this.btnPagarReserva = btnPagarReserva;
        this.btnVerCentros = btnVerCentros;
        this.cardDetalleReserva = cardDetalleReserva;
        this.imageAlerta = imageAlerta;
        this.imageViewIconUser = imageViewIconUser;
        this.layoutUser = layoutUser;
        this.lnAlertaReserva = lnAlertaReserva;
        this.lnFechas = lnFechas;
        this.nombreTitular = nombreTitular;
        this.rcPagos = rcPagos;
        this.rutTitular = rutTitular;
        this.rvHabitacionesDetalle = rvHabitacionesDetalle;
        this.textAlerta = textAlerta;
        this.textMasInformacion = textMasInformacion;
        this.txtCapMax = txtCapMax;
        this.txtCodReserva = txtCodReserva;
        this.txtDescCapMax = txtDescCapMax;
        this.txtDescCodReserva = txtDescCodReserva;
        this.txtDescDesistir = txtDescDesistir;
        this.txtDesistirReservas = txtDesistirReservas;
        this.txtEntrada = txtEntrada;
        this.txtFechaEntrada = txtFechaEntrada;
        this.txtFechaSalida = txtFechaSalida;
        this.txtNombreCentro = txtNombreCentro;
        this.txtPagos = txtPagos;
        this.txtSalida = txtSalida;
        this.userInfo = userInfo;
        this.viewSeparator1 = viewSeparator1;
        this.viewSeparator2 = viewSeparator2;
        this.viewSeparator3 = viewSeparator3;
    }

    /**
     * Returns the same NestedScrollView on every call; every bound field was found by searching
     * under this view.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Always passes false to the inflater, so it returns the new layout root rather than the
     * parent, and bind therefore always receives the layout's own root. Attaching, if requested,
     * is done by hand afterwards.
     */
    @NonNull
    public static DetalleReservaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent even with false lets the inflater build the root's layout parameters for
        // that parent type without adding the view to it.
        View root = inflater.inflate(R.layout.fragment_detalle_reserva, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null, or addView
            // fails with a NullPointerException.
            parent.addView(root);
        }
        // A missing id surfaces here as the exception thrown by bind, and by then the root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Checks each required view in the fixed order below and stops at the first absent one, so
     * later views are not checked until that one is present. The message shows the id in the
     * package:type/entry form that getResourceName returns, e.g. rentabex.cla:id/txtPagos.
     */
    @NonNull
    public static DetalleReservaBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the constant of the view that failed. Only the final return leaves the method
        // normally.
        missingId: {
            id = R.id.btnPagarReserva;
            // findChildViewById returns null when no view under rootView has the id. Its generic
            // result is cast to the local variable's type at this assignment, so a view of another
            // class under this id fails with ClassCastException rather than being reported as
            // missing.
            Button btnPagarReserva = ViewBindings.findChildViewById(rootView, id);
            if (btnPagarReserva == null) {
                break missingId;
            }

            id = R.id.btnVerCentros;
            Button btnVerCentros = ViewBindings.findChildViewById(rootView, id);
            if (btnVerCentros == null) {
                break missingId;
            }

            id = R.id.cardDetalleReserva;
            CardView cardDetalleReserva = ViewBindings.findChildViewById(rootView, id);
            if (cardDetalleReserva == null) {
                break missingId;
            }

            // The id is image_alerta, while the local variable and field are named imageAlerta.
            id = R.id.image_alerta;
            ImageView imageAlerta = ViewBindings.findChildViewById(rootView, id);
            if (imageAlerta == null) {
                break missingId;
            }

            id = R.id.imageViewIconUser;
            ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIconUser == null) {
                break missingId;
            }

            id = R.id.layoutUser;
            LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
                break missingId;
            }

            id = R.id.lnAlertaReserva;
            LinearLayout lnAlertaReserva = ViewBindings.findChildViewById(rootView, id);
            if (lnAlertaReserva == null) {
                break missingId;
            }

            id = R.id.lnFechas;
            LinearLayout lnFechas = ViewBindings.findChildViewById(rootView, id);
            if (lnFechas == null) {
                break missingId;
            }

            id = R.id.nombreTitular;
            TextView nombreTitular = ViewBindings.findChildViewById(rootView, id);
            if (nombreTitular == null) {
                break missingId;
            }

            // Payments list; only found here, nothing populates it.
            id = R.id.rcPagos;
            RecyclerView rcPagos = ViewBindings.findChildViewById(rootView, id);
            if (rcPagos == null) {
                break missingId;
            }

            id = R.id.rutTitular;
            TextView rutTitular = ViewBindings.findChildViewById(rootView, id);
            if (rutTitular == null) {
                break missingId;
            }

            id = R.id.rvHabitacionesDetalle;
            RecyclerView rvHabitacionesDetalle = ViewBindings.findChildViewById(rootView, id);
            if (rvHabitacionesDetalle == null) {
                break missingId;
            }

            // The id is text_alerta, mapped to textAlerta.
            id = R.id.text_alerta;
            TextView textAlerta = ViewBindings.findChildViewById(rootView, id);
            if (textAlerta == null) {
                break missingId;
            }

            id = R.id.textMasInformacion;
            TextView textMasInformacion = ViewBindings.findChildViewById(rootView, id);
            if (textMasInformacion == null) {
                break missingId;
            }

            id = R.id.txtCapMax;
            TextView txtCapMax = ViewBindings.findChildViewById(rootView, id);
            if (txtCapMax == null) {
                break missingId;
            }

            id = R.id.txtCodReserva;
            TextView txtCodReserva = ViewBindings.findChildViewById(rootView, id);
            if (txtCodReserva == null) {
                break missingId;
            }

            id = R.id.txtDescCapMax;
            TextView txtDescCapMax = ViewBindings.findChildViewById(rootView, id);
            if (txtDescCapMax == null) {
                break missingId;
            }

            id = R.id.txtDescCodReserva;
            TextView txtDescCodReserva = ViewBindings.findChildViewById(rootView, id);
            if (txtDescCodReserva == null) {
                break missingId;
            }

            id = R.id.txtDescDesistir;
            TextView txtDescDesistir = ViewBindings.findChildViewById(rootView, id);
            if (txtDescDesistir == null) {
                break missingId;
            }

            id = R.id.txtDesistirReservas;
            TextView txtDesistirReservas = ViewBindings.findChildViewById(rootView, id);
            if (txtDesistirReservas == null) {
                break missingId;
            }

            id = R.id.txtEntrada;
            TextView txtEntrada = ViewBindings.findChildViewById(rootView, id);
            if (txtEntrada == null) {
                break missingId;
            }

            id = R.id.txtFechaEntrada;
            TextView txtFechaEntrada = ViewBindings.findChildViewById(rootView, id);
            if (txtFechaEntrada == null) {
                break missingId;
            }

            id = R.id.txtFechaSalida;
            TextView txtFechaSalida = ViewBindings.findChildViewById(rootView, id);
            if (txtFechaSalida == null) {
                break missingId;
            }

            id = R.id.txtNombreCentro;
            TextView txtNombreCentro = ViewBindings.findChildViewById(rootView, id);
            if (txtNombreCentro == null) {
                break missingId;
            }

            id = R.id.txtPagos;
            TextView txtPagos = ViewBindings.findChildViewById(rootView, id);
            if (txtPagos == null) {
                break missingId;
            }

            id = R.id.txtSalida;
            TextView txtSalida = ViewBindings.findChildViewById(rootView, id);
            if (txtSalida == null) {
                break missingId;
            }

            // The id is user_info, mapped to userInfo.
            id = R.id.user_info;
            LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            id = R.id.viewSeparator1;
            // As with the other separators, the lookup accepts any View subclass, since the local
            // variable is typed as View.
            View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator1 == null) {
                break missingId;
            }

            id = R.id.viewSeparator2;
            View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator2 == null) {
                break missingId;
            }

            id = R.id.viewSeparator3;
            View viewSeparator3 = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator3 == null) {
                break missingId;
            }

            // Reached only when all thirty lookups succeed. The cast throws ClassCastException if
            // the view passed to bind is not a NestedScrollView, and the argument order must match
            // the constructor's parameter order exactly.
            return new DetalleReservaBinding((NestedScrollView) rootView, btnPagarReserva,
                    btnVerCentros, cardDetalleReserva, imageAlerta, imageViewIconUser, layoutUser,
                    lnAlertaReserva, lnFechas, nombreTitular, rcPagos, rutTitular,
                    rvHabitacionesDetalle, textAlerta, textMasInformacion, txtCapMax, txtCodReserva,
                    txtDescCapMax, txtDescCodReserva, txtDescDesistir, txtDesistirReservas,
                    txtEntrada, txtFechaEntrada, txtFechaSalida, txtNombreCentro, txtPagos,
                    txtSalida, userInfo, viewSeparator1, viewSeparator2, viewSeparator3);
        }
        // id holds the constant of the lookup that broke out. For example, if the first seven
        // views exist but lnFechas does not, id is R.id.lnFechas, and getResourceName turns it
        // into the readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a binding with an absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
