/*
 * Binds the two required views of the fragment_sin_cargas_familiares layout, a Button and a
 * LinearLayout under a ConstraintLayout root. inflate builds the tree and hands its root to bind,
 * which either returns the binding or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class SinCargasFamiliaresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVolver;

  @NonNull
  public final LinearLayout linearLayout14;

  private SinCargasFamiliaresBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnVolver,
      @NonNull LinearLayout linearLayout14) {
    this.rootView = rootView;
    this.btnVolver = btnVolver;
    this.linearLayout14 = linearLayout14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent. The root is inflated unattached and then
   * added to parent by hand.
   */
  @NonNull
  public static SinCargasFamiliaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sin_cargas_familiares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinCargasFamiliaresBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // If btnVolver is missing, id still holds R.id.btnVolver at the break, and linearLayout14 is
    // never searched.
    missingId: {
      id = R.id.btnVolver;
      Button btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new SinCargasFamiliaresBinding((ConstraintLayout) rootView, btnVolver, linearLayout14);
    }
    // The message names the failed id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
