/*
 * Binds the fragment_lista_cargas layout to three buttons, two images, a text view and a nested
 * linear layout, plus the root exposed again as container. inflate creates the tree and calls
 * bind. bind casts the root, resolves the seven children in order and passes them to the private
 * constructor. getRoot and container refer to one LinearLayout.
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

public final class LoadsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button botonArmarCaja;

  @NonNull
  public final Button botonCajaUtilizada;

  @NonNull
  public final Button botonVerCaja;

  @NonNull
  public final ImageView perfilAzul;

  @NonNull
  public final ImageView perfilGris;

  @NonNull
  public final TextView textoNombreCarga;

  @NonNull
  public final LinearLayout zonaCompleta;

  private LoadsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull Button botonArmarCaja, @NonNull Button botonCajaUtilizada,
      @NonNull Button botonVerCaja, @NonNull ImageView perfilAzul, @NonNull ImageView perfilGris,
      @NonNull TextView textoNombreCarga, @NonNull LinearLayout zonaCompleta) {
    this.rootView = rootView;
    this.container = container;
    this.botonArmarCaja = botonArmarCaja;
    this.botonCajaUtilizada = botonCajaUtilizada;
    this.botonVerCaja = botonVerCaja;
    this.perfilAzul = perfilAzul;
    this.perfilGris = perfilGris;
    this.textoNombreCarga = textoNombreCarga;
    this.zonaCompleta = zonaCompleta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent supplies layout params. attachToParent true adds the view by
    // hand and then needs a non-null parent, and since the add precedes bind, a bind failure
    // leaves the view in the parent.
    View root = inflater.inflate(R.layout.fragment_lista_cargas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadsListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is checked, and the later cast in the constructor call
      // cannot fail.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.botonArmarCaja;
      Button botonArmarCaja = ViewBindings.findChildViewById(rootView, id);
      if (botonArmarCaja == null) {
        break missingId;
      }

      id = R.id.botonCajaUtilizada;
      Button botonCajaUtilizada = ViewBindings.findChildViewById(rootView, id);
      if (botonCajaUtilizada == null) {
        break missingId;
      }

      id = R.id.botonVerCaja;
      Button botonVerCaja = ViewBindings.findChildViewById(rootView, id);
      if (botonVerCaja == null) {
        break missingId;
      }

      id = R.id.perfilAzul;
      ImageView perfilAzul = ViewBindings.findChildViewById(rootView, id);
      if (perfilAzul == null) {
        break missingId;
      }

      id = R.id.perfilGris;
      ImageView perfilGris = ViewBindings.findChildViewById(rootView, id);
      if (perfilGris == null) {
        break missingId;
      }

      id = R.id.textoNombreCarga;
      TextView textoNombreCarga = ViewBindings.findChildViewById(rootView, id);
      if (textoNombreCarga == null) {
        break missingId;
      }

      // Last lookup; if only this view is missing, all six earlier ones pass and the error names
      // R.id.zonaCompleta.
      id = R.id.zonaCompleta;
      LinearLayout zonaCompleta = ViewBindings.findChildViewById(rootView, id);
      if (zonaCompleta == null) {
        break missingId;
      }

      return new LoadsListBinding((LinearLayout) rootView, container, botonArmarCaja,
          botonCajaUtilizada, botonVerCaja, perfilAzul, perfilGris, textoNombreCarga, zonaCompleta);
    }
    // getResourceName maps the int id held at the break to its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
