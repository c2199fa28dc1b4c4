/*
 * Builds a typed holder over the activity_sesion_interrumpida layout, whose root must be a
 * ConstraintLayout holding a FrameLayout with id sesionInterrumpidaFragment. Either inflate
 * overload inflates the layout and then hands the root to bind. bind looks up the child, casts the
 * root and stores both. A missing child ends in a NullPointerException that names the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ActivitySesionInterrumpidaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout sesionInterrumpidaFragment;

  private ActivitySesionInterrumpidaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout sesionInterrumpidaFragment) {
    this.rootView = rootView;
    this.sesionInterrumpidaFragment = sesionInterrumpidaFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySesionInterrumpidaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySesionInterrumpidaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but false keeps
    // the root detached. Attaching is left to the next step, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sesion_interrumpida, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySesionInterrumpidaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sesionInterrumpidaFragment;
      FrameLayout sesionInterrumpidaFragment = ViewBindings.findChildViewById(rootView, id);
      if (sesionInterrumpidaFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new ActivitySesionInterrumpidaBinding((ConstraintLayout) rootView,
          sesionInterrumpidaFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
