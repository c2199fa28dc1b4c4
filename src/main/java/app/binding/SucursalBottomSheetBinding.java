/*
 * Binds the sucursales_bottom_sheet layout: a LinearLayout root plus ten required child views
 * exposed as typed public fields. inflate creates the view tree and delegates to bind. bind
 * resolves every id in a fixed order and returns the binding only when all are present. The first
 * missing id stops it with a NullPointerException that carries that id's resource name.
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

@SuppressWarnings("ALL")
public final class SucursalBottomSheetBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the layout id's capitalised spelling and matches R.id.BtnnavTexto
   * exactly.
   */
  @NonNull
  public final TextView BtnnavTexto;

  @NonNull
  public final LinearLayout agendamientoSucursal;

  /**
   * Declared as ImageView, not Button, so the view with id btn_back_sucursal_detalle must be an
   * ImageView or subclass, or the cast in bind fails.
   */
  @NonNull
  public final ImageView btnBackSucursalDetalle;

  @NonNull
  public final Button btnComollegarSucursalDetalle;

  @NonNull
  public final Button btnQuieroirSucursal;

  @NonNull
  public final TextView direccionTexto;

  @NonNull
  public final ImageView imgViewIcononav;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final TextView kmTexto;

  @NonNull
  public final TextView tituloDetalleSucursal;

  /**
   * Private, so instances exist only after bind has found all ten views. Arguments are matched by
   * position, and several share a type, so order here must match the call in bind.
   */
  private SucursalBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView BtnnavTexto,
      @NonNull LinearLayout agendamientoSucursal, @NonNull ImageView btnBackSucursalDetalle,
      @NonNull Button btnComollegarSucursalDetalle, @NonNull Button btnQuieroirSucursal,
      @NonNull TextView direccionTexto, @NonNull ImageView imgViewIcononav,
      @NonNull ImageView ivClock, @NonNull TextView kmTexto,
      @NonNull TextView tituloDetalleSucursal) {
    this.rootView = rootView;
    this.BtnnavTexto = BtnnavTexto;
    this.agendamientoSucursal = agendamientoSucursal;
    this.btnBackSucursalDetalle = btnBackSucursalDetalle;
    this.btnComollegarSucursalDetalle = btnComollegarSucursalDetalle;
    this.btnQuieroirSucursal = btnQuieroirSucursal;
    this.direccionTexto = direccionTexto;
    this.imgViewIcononav = imgViewIcononav;
    this.ivClock = ivClock;
    this.kmTexto = kmTexto;
    this.tituloDetalleSucursal = tituloDetalleSucursal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SucursalBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attach set to false, the inflater returns the
    // bottom sheet's own root, which bind needs.
    View root = inflater.inflate(R.layout.sucursales_bottom_sheet, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SucursalBottomSheetBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so after a break it identifies the view that
    // was not found.
    int id;
    // Lookups follow the field order, starting with BtnnavTexto, so only the first absent view is
    // reported. If BtnnavTexto and kmTexto are both missing, the message names BtnnavTexto.
    missingId: {
      id = R.id.BtnnavTexto;
      TextView BtnnavTexto = ViewBindings.findChildViewById(rootView, id);
      if (BtnnavTexto == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields: agendamiento_sucursal is stored as
      // agendamientoSucursal, while BtnnavTexto keeps its spelling on both sides.
      id = R.id.agendamiento_sucursal;
      LinearLayout agendamientoSucursal = ViewBindings.findChildViewById(rootView, id);
      if (agendamientoSucursal == null) {
        break missingId;
      }

      id = R.id.btn_back_sucursal_detalle;
      ImageView btnBackSucursalDetalle = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSucursalDetalle == null) {
        break missingId;
      }

      id = R.id.btn_comollegar_sucursal_detalle;
      Button btnComollegarSucursalDetalle = ViewBindings.findChildViewById(rootView, id);
      if (btnComollegarSucursalDetalle == null) {
        break missingId;
      }

      id = R.id.btn_quieroir_sucursal;
      Button btnQuieroirSucursal = ViewBindings.findChildViewById(rootView, id);
      if (btnQuieroirSucursal == null) {
        break missingId;
      }

      id = R.id.direccionTexto;
      TextView direccionTexto = ViewBindings.findChildViewById(rootView, id);
      if (direccionTexto == null) {
        break missingId;
      }

      id = R.id.imgViewIcononav;
      ImageView imgViewIcononav = ViewBindings.findChildViewById(rootView, id);
      if (imgViewIcononav == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.kmTexto;
      TextView kmTexto = ViewBindings.findChildViewById(rootView, id);
      if (kmTexto == null) {
        break missingId;
      }

      id = R.id.titulo_detalle_sucursal;
      TextView tituloDetalleSucursal = ViewBindings.findChildViewById(rootView, id);
      if (tituloDetalleSucursal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found. A root of any other
      // type throws ClassCastException here.
      return new SucursalBottomSheetBinding((LinearLayout) rootView, BtnnavTexto,
          agendamientoSucursal, btnBackSucursalDetalle, btnComollegarSucursalDetalle,
          btnQuieroirSucursal, direccionTexto, imgViewIcononav, ivClock, kmTexto,
          tituloDetalleSucursal);
    }
    // getResourceName gives the package:id/entry form of the id left by the failed lookup, for
    // example ending in :id/kmTexto when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
