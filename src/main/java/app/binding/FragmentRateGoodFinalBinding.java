/*
 * Binds a layout whose root is a ConstraintLayout and which holds two buttons, two text views and
 * an image, exposing each as a typed public field. inflate creates the view and calls bind. bind
 * resolves the five ids in order and throws with the name of the first one that is absent, so a
 * returned binding always has every field set.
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

public final class FragmentRateGoodFinalBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot gives callers the constraint APIs without a cast.
   */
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

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private FragmentRateGoodFinalBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentRateGoodFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the call returns this layout's root rather than parent.
    // Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_evaluanos_rate_good_final, parent, false);
    // attachToParent true with a null parent is not allowed, because parent is dereferenced
    // directly. The view is added before bind, so it remains attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five ids are required. For example, a layout that lacks only imgCaja passes the first
   * three lookups, fails on the fourth, and the message names imgCaja.
   */
  @NonNull
  public static FragmentRateGoodFinalBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.buttonEvaluate;
      Button buttonEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (buttonEvaluate == null) {
        break missingId;
      }

      id = R.id.buttonEvaluateLater;
      Button buttonEvaluateLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonEvaluateLater == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imgCaja;
      ImageView imgCaja = ViewBindings.findChildViewById(rootView, id);
      if (imgCaja == null) {
        break missingId;
      }

      id = R.id.tittleTextView;
      TextView tittleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tittleTextView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout is caught after all
      // children are found, as a ClassCastException rather than the missing-view error.
      return new FragmentRateGoodFinalBinding((ConstraintLayout) rootView, buttonEvaluate,
          buttonEvaluateLater, descriptionTextView, imgCaja, tittleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
