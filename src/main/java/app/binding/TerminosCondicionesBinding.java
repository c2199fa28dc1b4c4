/*
 * Binds the fragment_terminos_condiciones_paso4 layout, whose LinearLayout root must contain a
 * Button btnAceptarTerminos, a LinearLayout layoutReturn and a TextView textNombreBanco. inflate
 * builds the tree without attaching it, adds it to parent if asked, and passes it to bind. bind
 * finds the three views in that order and throws a NullPointerException on the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class TerminosCondicionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAceptarTerminos;

  @NonNull
  public final LinearLayout layoutReturn;

  @NonNull
  public final TextView textNombreBanco;

  private TerminosCondicionesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAceptarTerminos, @NonNull LinearLayout layoutReturn,
      @NonNull TextView textNombreBanco) {
    this.rootView = rootView;
    this.btnAceptarTerminos = btnAceptarTerminos;
    this.layoutReturn = layoutReturn;
    this.textNombreBanco = textNombreBanco;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with parent.addView
   * after inflation instead of by the inflater.
   */
  @NonNull
  public static TerminosCondicionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terminos_condiciones_paso4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root. layoutReturn is also a LinearLayout but a
   * separate view found beneath it, so passing layoutReturn here would fail the lookups.
   */
  @NonNull
  public static TerminosCondicionesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnAceptarTerminos;
      Button btnAceptarTerminos = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAceptarTerminos == null) {
        break missingId;
      }

      id = R.id.layoutReturn;
      LinearLayout layoutReturn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutReturn == null) {
        break missingId;
      }

      id = R.id.textNombreBanco;
      TextView textNombreBanco = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNombreBanco == null) {
        break missingId;
      }

      return new TerminosCondicionesBinding((LinearLayout) rootView, btnAceptarTerminos,
          layoutReturn, textNombreBanco);
    }
    // If btnAceptarTerminos is found but layoutReturn is not, id still holds R.id.layoutReturn
    // here, and the message names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
