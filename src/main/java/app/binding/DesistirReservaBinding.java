/*
 * Binds the fragment_desistir_reserva layout: inflate builds the tree and hands the root to bind,
 * which looks up nine required views in a fixed order and stores them in public final fields. The
 * root itself must be a NestedScrollView, because bind casts it to that type. No partial result
 * exists: a missing id ends in a NullPointerException naming that id, and a view of the wrong
 * class fails the cast. Callers get every view from one bind call instead of repeated findViewById
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.rentabex.mobile.droid.ui.components.edittext.CustomInputText;

public final class DesistirReservaBinding implements ViewBinding {
  private final NestedScrollView root;

  public final Button btnDesistirReserva;

  public final Button btnVerCentros;

  public final CardView cardDesistirReserva;

  public final CustomInputText inputEmail;

  public final Spinner inputMotivosDesistir;

  public final RecyclerView rvHabitacionesDetalle;

  public final TextView txtMotivoDesistir;

  public final TextView txtMotivoDesistir3;

  public final TextView txtNombreCentro;

  private DesistirReservaBinding(NestedScrollView root, Button btnDesistirReserva,
      Button btnVerCentros, CardView cardDesistirReserva, CustomInputText inputEmail,
      Spinner inputMotivosDesistir, RecyclerView rvHabitacionesDetalle,
      TextView txtMotivoDesistir, TextView txtMotivoDesistir3, TextView txtNombreCentro) {
    this.root = root;
    this.btnDesistirReserva = btnDesistirReserva;
    this.btnVerCentros = btnVerCentros;
    this.cardDesistirReserva = cardDesistirReserva;
    this.inputEmail = inputEmail;
    this.inputMotivosDesistir = inputMotivosDesistir;
    this.rvHabitacionesDetalle = rvHabitacionesDetalle;
    this.txtMotivoDesistir = txtMotivoDesistir;
    this.txtMotivoDesistir3 = txtMotivoDesistir3;
    this.txtNombreCentro = txtNombreCentro;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  public static DesistirReservaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value as the inflated view, which bind needs; passing true would make
    // the inflater return parent instead. parent is still used for layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(rentabex.cla.R.layout.fragment_desistir_reserva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DesistirReservaBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so the first absent view in this order is the one
    // reported, even if later ones are missing too.
    missingId: {
      id = rentabex.cla.R.id.btnDesistirReserva;
      Button btnDesistirReserva = ViewBindings.findChildViewById(rootView, id);
      if (btnDesistirReserva == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.btnVerCentros;
      Button btnVerCentros = ViewBindings.findChildViewById(rootView, id);
      if (btnVerCentros == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.cardDesistirReserva;
      CardView cardDesistirReserva = ViewBindings.findChildViewById(rootView, id);
      if (cardDesistirReserva == null) {
        break missingId;
      }

      // findChildViewById is generic and takes its return type from the local variable, so a view
      // that has this id but is not a CustomInputText throws ClassCastException here rather than
      // returning null.
      id = rentabex.cla.R.id.inputEmail;
      CustomInputText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.inputMotivosDesistir;
      Spinner inputMotivosDesistir = ViewBindings.findChildViewById(rootView, id);
      if (inputMotivosDesistir == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.rvHabitacionesDetalle;
      RecyclerView rvHabitacionesDetalle = ViewBindings.findChildViewById(rootView, id);
      if (rvHabitacionesDetalle == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.txtMotivoDesistir;
      TextView txtMotivoDesistir = ViewBindings.findChildViewById(rootView, id);
      if (txtMotivoDesistir == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.txtMotivoDesistir3;
      TextView txtMotivoDesistir3 = ViewBindings.findChildViewById(rootView, id);
      if (txtMotivoDesistir3 == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.txtNombreCentro;
      TextView txtNombreCentro = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreCentro == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws if the layout's root is not
      // a NestedScrollView.
      return new DesistirReservaBinding((NestedScrollView) rootView, btnDesistirReserva,
          btnVerCentros, cardDesistirReserva, inputEmail, inputMotivosDesistir, rvHabitacionesDetalle,
          txtMotivoDesistir, txtMotivoDesistir3, txtNombreCentro);
    }
    // Runs only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
