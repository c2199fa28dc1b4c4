/*
 * Gives typed access to the six child views of the fragment_error_proceso_solicitud layout, rooted
 * at a ConstraintLayout. inflate builds the tree and calls bind, which finds each child by id and
 * passes them to the private constructor. failHomeBtn is then published under two field names.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ErrorProcesoSolicitudBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed as ConstraintLayout, which the cast in bind enforces.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button failHomeBtn;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textoInformativoUno;

  @NonNull
  public final TextView textoSubtituloUno;

  /** failHomeBtn, under the name its callers read. */
  @NonNull
  public final Button failHomeButton;

  private ErrorProcesoSolicitudBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button failHomeBtn, @NonNull ImageView imageView4,
      @NonNull LinearLayout linearLayout5, @NonNull TextView textView4,
      @NonNull TextView textoInformativoUno, @NonNull TextView textoSubtituloUno) {
    this.rootView = rootView;
    this.failHomeBtn = failHomeBtn;
    this.imageView4 = imageView4;
    this.linearLayout5 = linearLayout5;
    this.textView4 = textView4;
    this.textoInformativoUno = textoInformativoUno;
    this.textoSubtituloUno = textoSubtituloUno;
    // Assigned from the same parameter as failHomeBtn, so both fields always refer to one Button;
    // bind looks up no separate view for it.
    this.failHomeButton = failHomeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorProcesoSolicitudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself rather than parent, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_error_proceso_solicitud, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorProcesoSolicitudBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view for
    // the throw below.
    missingId: {
      id = R.id.failHomeBtn;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id.
      Button failHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (failHomeBtn == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textoInformativoUno;
      TextView textoInformativoUno = ViewBindings.findChildViewById(rootView, id);
      if (textoInformativoUno == null) {
        break missingId;
      }

      id = R.id.textoSubtituloUno;
      TextView textoSubtituloUno = ViewBindings.findChildViewById(rootView, id);
      if (textoSubtituloUno == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups have passed.
      return new ErrorProcesoSolicitudBinding((ConstraintLayout) rootView, failHomeBtn, imageView4,
          linearLayout5, textView4, textoInformativoUno, textoSubtituloUno);
    }
    // Example: with imageView4 absent, id holds R.id.imageView4 at the break, and linearLayout5
    // and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
