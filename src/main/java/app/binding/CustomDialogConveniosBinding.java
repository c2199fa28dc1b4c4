/*
 * Binds a layout with a LinearLayout root that holds two buttons, a divider, an image and a text
 * view. Either inflate method builds the layout from its resource and passes the root to bind.
 * bind finds the five children by id in a fixed order and constructs the binding only if all are
 * present; otherwise it throws with the resource name of the first missing id.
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

import rentabex.cla.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomDialogConveniosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button boton;

  @NonNull
  public final Button btnBienOk;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imagenConvenio;

  @NonNull
  public final TextView textoDescripcion;

  private CustomDialogConveniosBinding(@NonNull LinearLayout rootView, @NonNull Button boton,
      @NonNull Button btnBienOk, @NonNull View divider, @NonNull ImageView imagenConvenio,
      @NonNull TextView textoDescripcion) {
    this.rootView = rootView;
    this.boton = boton;
    this.btnBienOk = btnBienOk;
    this.divider = divider;
    this.imagenConvenio = imagenConvenio;
    this.textoDescripcion = textoDescripcion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogConveniosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root receives no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogConveniosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself, while a
    // non-null parent still supplies its LayoutParams. Attaching is done by hand below; passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_dialog_convenios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogConveniosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boton;
      // Lookups run in this order, and the first one returning null stops the rest.
      Button boton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (boton == null) {
        break missingId;
      }

      id = R.id.btn_bien_ok;
      Button btnBienOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBienOk == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View, so any view class carrying this id satisfies the lookup and no cast
      // is made.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imagenConvenio;
      ImageView imagenConvenio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagenConvenio == null) {
        break missingId;
      }

      id = R.id.textoDescripcion;
      TextView textoDescripcion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textoDescripcion == null) {
        break missingId;
      }

      // The LinearLayout cast on the root is the last check and throws ClassCastException for any
      // other root type.
      return new CustomDialogConveniosBinding((LinearLayout) rootView, boton, btnBienOk, divider,
          imagenConvenio, textoDescripcion);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
