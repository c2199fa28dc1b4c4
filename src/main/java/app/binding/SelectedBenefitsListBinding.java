/*
 * Binds the fragment_lista_beneficios_seleccionados layout to two images, two text views and two
 * nested linear layouts, plus the root exposed again as container. inflate builds the tree and
 * calls bind. bind casts the root first, then finds the six children in order and stores
 * everything in a holder. getRoot and container return the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class SelectedBenefitsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, set from the one cast in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView flechaElegirBeneficio;

  @NonNull
  public final ImageView imagenDelComercioBenef;

  @NonNull
  public final TextView linkElegirBeneficio;

  @NonNull
  public final TextView textoDescripcionDescuento;

  /**
   * LoadsListBinding also looks up the id zonaCompleta, but each binding searches only under its
   * own root, so the two lookups do not collide.
   */
  @NonNull
  public final LinearLayout zonaCompleta;

  @NonNull
  public final LinearLayout zonaEditarBeneficio;

  private SelectedBenefitsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView flechaElegirBeneficio,
      @NonNull ImageView imagenDelComercioBenef, @NonNull TextView linkElegirBeneficio,
      @NonNull TextView textoDescripcionDescuento, @NonNull LinearLayout zonaCompleta,
      @NonNull LinearLayout zonaEditarBeneficio) {
    this.rootView = rootView;
    this.container = container;
    this.flechaElegirBeneficio = flechaElegirBeneficio;
    this.imagenDelComercioBenef = imagenDelComercioBenef;
    this.linkElegirBeneficio = linkElegirBeneficio;
    this.textoDescripcionDescuento = textoDescripcionDescuento;
    this.zonaCompleta = zonaCompleta;
    this.zonaEditarBeneficio = zonaEditarBeneficio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedBenefitsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so layout params come from the parent. When attachToParent is
    // true the view is added by hand before bind runs, so a null parent throws
    // NullPointerException and a bind failure leaves the view attached.
    View root = inflater.inflate(R.layout.fragment_lista_beneficios_seleccionados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedBenefitsListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // The cast runs before the lookups, so a wrong root type throws ClassCastException before
      // any missing child is reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.flechaElegirBeneficio;
      ImageView flechaElegirBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (flechaElegirBeneficio == null) {
        break missingId;
      }

      id = R.id.imagenDelComercioBenef;
      ImageView imagenDelComercioBenef = ViewBindings.findChildViewById(rootView, id);
      if (imagenDelComercioBenef == null) {
        break missingId;
      }

      id = R.id.linkElegirBeneficio;
      TextView linkElegirBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (linkElegirBeneficio == null) {
        break missingId;
      }

      id = R.id.textoDescripcionDescuento;
      TextView textoDescripcionDescuento = ViewBindings.findChildViewById(rootView, id);
      if (textoDescripcionDescuento == null) {
        break missingId;
      }

      id = R.id.zonaCompleta;
      LinearLayout zonaCompleta = ViewBindings.findChildViewById(rootView, id);
      if (zonaCompleta == null) {
        break missingId;
      }

      id = R.id.zonaEditarBeneficio;
      LinearLayout zonaEditarBeneficio = ViewBindings.findChildViewById(rootView, id);
      if (zonaEditarBeneficio == null) {
        break missingId;
      }

      return new SelectedBenefitsListBinding((LinearLayout) rootView, container,
          flechaElegirBeneficio, imagenDelComercioBenef, linkElegirBeneficio,
          textoDescripcionDescuento, zonaCompleta, zonaEditarBeneficio);
    }
    // Reached only through a break; e.g. a layout missing zonaEditarBeneficio passes five lookups
    // and the message names that id in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
