/*
 * Binds a layout with a ConstraintLayout root that holds two buttons, a description text, an image
 * and a title text. inflate builds the layout from its resource and passes the root to bind. bind
 * finds the five children by id in a fixed order and constructs the binding only when all are
 * present. Otherwise it throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import rentabex.cla.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only reachable through bind, so any instance holds all five views non-null.
 */
public final class FragmentEvaluanosEntrypointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonEvaluate;

  @NonNull
  public final Button buttonEvaluateLater;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView imgCaja;

  @NonNull
  public final TextView tittleTextView;

  private FragmentEvaluanosEntrypointBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonEvaluate, @NonNull Button buttonEvaluateLater,
      @NonNull TextView descriptionTextView, @NonNull ImageView imgCaja,
      @NonNull TextView tittleTextView) {
    this.rootView = rootView;
    this.buttonEvaluate = buttonEvaluate;
    this.buttonEvaluateLater = buttonEvaluateLater;
    this.descriptionTextView = descriptionTextView;
    this.imgCaja = imgCaja;
    this.tittleTextView = tittleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluanosEntrypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root itself comes back, while a non-null parent
    // only supplies LayoutParams. With attachToParent true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_evaluanos_entrypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluanosEntrypointBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this labeled block, so the constructor call is
    // skipped and the throw below runs.
    missingId: {
      id = R.id.buttonEvaluate;
      Button buttonEvaluate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonEvaluate == null) {
        break missingId;
      }

      id = R.id.buttonEvaluateLater;
      Button buttonEvaluateLater = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonEvaluateLater == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imgCaja;
      ImageView imgCaja = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCaja == null) {
        break missingId;
      }

      id = R.id.tittleTextView;
      TextView tittleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tittleTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after all five lookups succeed.
      return new FragmentEvaluanosEntrypointBinding((ConstraintLayout) rootView, buttonEvaluate,
          buttonEvaluateLater, descriptionTextView, imgCaja, tittleTextView);
    }
    // id still holds the failed lookup, so, for example, a missing imgCaja yields a message ending
    // in id/imgCaja.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
