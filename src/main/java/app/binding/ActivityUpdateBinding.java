/*
 * Binds the five required views of layout activity_update under a ConstraintLayout root into final
 * fields, so callers reach them without repeated lookups. Either inflate overload creates the view
 * tree and hands it to bind. bind looks up each id in a fixed order and builds the binding only
 * when every view is found; otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button evaluateLaterButton;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView boxImage;

  @NonNull
  public final TextView titleText;

  private ActivityUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button evaluateLaterButton, @NonNull Button updateButton,
      @NonNull TextView descriptionText, @NonNull ImageView boxImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.evaluateLaterButton = evaluateLaterButton;
    this.updateButton = updateButton;
    this.descriptionText = descriptionText;
    this.boxImage = boxImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container. This is the only combination in which a null parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here and the explicit addView below does the attaching. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Because id is reassigned before each lookup, the order of these steps decides which view is
    // reported when several are missing: the first absent one in this order wins.
    missingId: {
      id = R.id.buttonEvaluateLater;
      Button evaluateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (evaluateLaterButton == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.imgCaja;
      ImageView boxImage = ViewBindings.findChildViewById(rootView, id);
      if (boxImage == null) {
        break missingId;
      }

      id = R.id.tittleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityUpdateBinding((ConstraintLayout) rootView, evaluateLaterButton,
          updateButton, descriptionText, boxImage, titleText);
    }
    // getResourceName turns the saved numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
