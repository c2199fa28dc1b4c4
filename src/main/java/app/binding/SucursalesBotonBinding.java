/*
 * Binds the sucursales_boton layout: an icon, three TextViews and the root LinearLayout, which
 * also serves as container. inflate creates the layout and passes its root to bind. bind finds the
 * icon, casts the root, then finds the three texts, and throws a NullPointerException naming the
 * first id it cannot find. Getters at the end return the same fields under names echoing their
 * ids.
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

public final class SucursalesBotonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView address;

  /**
   * Same object as rootView, not a separate child; bind fills it by casting the root.
   */
  public final LinearLayout container;

  public final TextView btnNavText;

  public final ImageView icon;

  public final TextView km;

  private SucursalesBotonBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout container, @NonNull TextView btnNavText, @NonNull ImageView icon,
      @NonNull TextView km) {
    this.rootView = rootView;
    this.address = address;
    this.container = container;
    this.btnNavText = btnNavText;
    this.icon = icon;
    this.km = km;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SucursalesBotonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sucursales_boton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SucursalesBotonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first, so a layout missing every view reports
      // imgViewIcono_sucursales.
      id = R.id.imgViewIcono_sucursales;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast runs before the three text lookups. A root that is not a LinearLayout throws
      // ClassCastException here, even if those texts are also missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.sucursales_BtnnavTexto;
      TextView btnNavText = ViewBindings.findChildViewById(rootView, id);
      if (btnNavText == null) {
        break missingId;
      }

      id = R.id.sucursales_direccionTexto;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.sucursales_kmTexto;
      TextView km = ViewBindings.findChildViewById(rootView, id);
      if (km == null) {
        break missingId;
      }

      // Arguments follow constructor order, which differs from lookup order: address comes first
      // although it is found third.
      return new SucursalesBotonBinding((LinearLayout) rootView, address, container, btnNavText,
          icon, km);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names its screen reads these views by.
  @NonNull public LinearLayout getSucursalBoton() { return container; }
  /**
   * Each getter returns the field bound from the id its name echoes; for example,
   * getSucursalesKmTexto returns km, found under sucursales_kmTexto.
   */
  @NonNull public TextView getSucursalesBtnnavTexto() { return btnNavText; }
  @NonNull public TextView getSucursalesKmTexto() { return km; }
  @NonNull public ImageView getImgViewIconoSucursales() { return icon; }
  @NonNull public TextView getSucursalesDireccionTexto() { return address; }
}
