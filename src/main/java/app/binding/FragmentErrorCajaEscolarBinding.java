/*
 * Binds the fragment_error_caja_escolar layout, whose root must be a NestedScrollView and whose
 * single required child is the Button with id botonVolver. inflate creates the layout and passes
 * its root to bind, which throws a NullPointerException naming the id when the button is absent.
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

public final class FragmentErrorCajaEscolarBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final Button backButton;

  private FragmentErrorCajaEscolarBinding(@NonNull NestedScrollView rootView,
      @NonNull Button backButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorCajaEscolarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_error_caja_escolar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorCajaEscolarBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block: the id is written out both for the lookup and
    // for the error message, so the two must change together.
    Button backButton = ViewBindings.findChildViewById(rootView, R.id.botonVolver);
    if (backButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.botonVolver);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout root is not a NestedScrollView.
    return new FragmentErrorCajaEscolarBinding((NestedScrollView) rootView, backButton);
  }
}
