/*
 * Binds the fragment_paso1_detalle_comercio layout, whose root is a ScrollView, to twelve child
 * views: an image, several TextViews, a CheckBox, a LinearLayout and a Button. inflate always
 * creates the root detached, optionally adds it to the parent, and then hands it to bind. bind
 * resolves every child by id and builds the binding through the private constructor, so a caller
 * either gets all twelve views or an exception. Unlike the drawer bindings, there is no
 * one-argument inflate here, so callers always give a parent and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Binds fragment_paso1_detalle_comercio, the school box's store detail (Paso1DetalleComercioFragment).
 */
public final class Paso1DetalleComercioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;
  /**
   * Every public field is final and set once by the constructor, and bind only reaches the
   * constructor after each lookup has returned non-null, so none of these fields is ever null.
   */
  @NonNull
  public final ImageView ivComercio;
  @NonNull
  public final TextView txtNombreComercio;
  @NonNull
  public final TextView txtVigencia;
  @NonNull
  public final TextView txtBonoDisponible;
  @NonNull
  public final TextView title;
  /**
   * Typed as a CheckBox, so it is bound as one. If the view with this id in the layout is another
   * type, the assignment from findChildViewById fails with a ClassCastException.
   */
  @NonNull
  public final CheckBox btnExpandableLayout;
  @NonNull
  public final LinearLayout detalleComercioLayout;
  @NonNull
  public final TextView txtSobreComercio;
  @NonNull
  public final TextView txtCondiciones;
  @NonNull
  public final TextView comoAcceder;
  @NonNull
  public final TextView mecanicaParticipaPromocion;
  @NonNull
  public final Button btnAcceptDetails;

  /**
   * The argument order here must match the call at the end of bind. Most arguments are TextViews,
   * so swapping two of them still compiles but wires each field to the wrong view.
   */
  private Paso1DetalleComercioBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivComercio,
      @NonNull TextView txtNombreComercio,
      @NonNull TextView txtVigencia,
      @NonNull TextView txtBonoDisponible,
      @NonNull TextView title,
      @NonNull CheckBox btnExpandableLayout,
      @NonNull LinearLayout detalleComercioLayout,
      @NonNull TextView txtSobreComercio,
      @NonNull TextView txtCondiciones,
      @NonNull TextView comoAcceder,
      @NonNull TextView mecanicaParticipaPromocion,
      @NonNull Button btnAcceptDetails) {
    this.rootView = rootView;
    this.ivComercio = ivComercio;
    this.txtNombreComercio = txtNombreComercio;
    this.txtVigencia = txtVigencia;
    this.txtBonoDisponible = txtBonoDisponible;
    this.title = title;
    this.btnExpandableLayout = btnExpandableLayout;
    this.detalleComercioLayout = detalleComercioLayout;
    this.txtSobreComercio = txtSobreComercio;
    this.txtCondiciones = txtCondiciones;
    this.comoAcceder = comoAcceder;
    this.mecanicaParticipaPromocion = mecanicaParticipaPromocion;
    this.btnAcceptDetails = btnAcceptDetails;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Paso1DetalleComercioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the ScrollView itself comes back. With attachToParent
    // true, a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_paso1_detalle_comercio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paso1DetalleComercioBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if txtVigencia is absent, ivComercio and
      // txtNombreComercio resolve, id becomes R.id.txtVigencia, and the break goes straight to the
      // throw. Views after it are never searched, so only that one missing id is reported.
      id = R.id.ivComercio;
      ImageView ivComercio = ViewBindings.findChildViewById(rootView, id);
      if (ivComercio == null) {
        break missingId;
      }

      id = R.id.txtNombreComercio;
      TextView txtNombreComercio = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreComercio == null) {
        break missingId;
      }

      id = R.id.txtVigencia;
      TextView txtVigencia = ViewBindings.findChildViewById(rootView, id);
      if (txtVigencia == null) {
        break missingId;
      }

      id = R.id.txtBonoDisponible;
      TextView txtBonoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (txtBonoDisponible == null) {
        break missingId;
      }

      // The name title is used as it is both for this field and for its id in R.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.btnExpandableLayout;
      CheckBox btnExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandableLayout == null) {
        break missingId;
      }

      id = R.id.detalleComercioLayout;
      LinearLayout detalleComercioLayout = ViewBindings.findChildViewById(rootView, id);
      if (detalleComercioLayout == null) {
        break missingId;
      }

      id = R.id.txtSobreComercio;
      TextView txtSobreComercio = ViewBindings.findChildViewById(rootView, id);
      if (txtSobreComercio == null) {
        break missingId;
      }

      id = R.id.txtCondiciones;
      TextView txtCondiciones = ViewBindings.findChildViewById(rootView, id);
      if (txtCondiciones == null) {
        break missingId;
      }

      id = R.id.comoAcceder;
      TextView comoAcceder = ViewBindings.findChildViewById(rootView, id);
      if (comoAcceder == null) {
        break missingId;
      }

      id = R.id.mecanicaParticipaPromocion;
      TextView mecanicaParticipaPromocion = ViewBindings.findChildViewById(rootView, id);
      if (mecanicaParticipaPromocion == null) {
        break missingId;
      }

      id = R.id.btnAcceptDetails;
      Button btnAcceptDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptDetails == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the root passed in to be
      // a ScrollView, and any other root type throws a ClassCastException here.
      return new Paso1DetalleComercioBinding((ScrollView) rootView, ivComercio, txtNombreComercio, txtVigencia, txtBonoDisponible, title, btnExpandableLayout, detalleComercioLayout, txtSobreComercio, txtCondiciones, comoAcceder, mecanicaParticipaPromocion, btnAcceptDetails);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
