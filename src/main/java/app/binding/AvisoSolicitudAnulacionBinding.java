/*
 * Inflates the fragment_aviso_solicitud_anulacion layout and holds its NestedScrollView root
 * together with its single button, botonVolver. inflate builds the view tree and passes it to
 * bind. bind looks up the button and throws a NullPointerException naming the id if the button is
 * absent, so a returned binding always has both views set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class AvisoSolicitudAnulacionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button botonVolver;

  private AvisoSolicitudAnulacionBinding(@NonNull NestedScrollView rootView,
      @NonNull Button botonVolver) {
    this.rootView = rootView;
    this.botonVolver = botonVolver;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvisoSolicitudAnulacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view rather than parent, which is
    // what bind needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_aviso_solicitud_anulacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvisoSolicitudAnulacionBinding bind(@NonNull View rootView) {
      int id = R.id.botonVolver;
      Button botonVolver = ViewBindings.findChildViewById(rootView, id);
      if (botonVolver == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      // The cast requires the layout's top view to be a NestedScrollView; any other root fails
      // here with a ClassCastException.
      return new AvisoSolicitudAnulacionBinding((NestedScrollView) rootView, botonVolver);
  }
}
