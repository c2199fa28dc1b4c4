/*
 * Binds a layout with a ConstraintLayout root to four required children: a home button, a
 * description text, a box image and a title text. inflate creates the root unattached, optionally
 * adds it to parent, then calls bind. bind looks up the ids in order and throws an exception
 * naming the first one absent.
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

/**
 * ViewBinding for {@code R.layout.fragment_evaluanos_rate_bad_final}.
 */
@SuppressWarnings("unused")
public final class RateBadFinalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView boxImage;

  @NonNull
  public final TextView title;

  private RateBadFinalBinding(@NonNull ConstraintLayout root, @NonNull Button homeButton,
      @NonNull TextView description, @NonNull ImageView boxImage, @NonNull TextView title) {
    this.root = root;
    this.homeButton = homeButton;
    this.description = description;
    this.boxImage = boxImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RateBadFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_evaluanos_rate_bad_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateBadFinalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.buttonToHome;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imgCaja;
      ImageView boxImage = ViewBindings.findChildViewById(rootView, id);
      if (boxImage == null) {
        break missingId;
      }

      // The id is spelled tittleTextView. A layout that uses any other spelling would have this id
      // reported as missing.
      id = R.id.tittleTextView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the four lookups, so a root of another
      // type passes every lookup and then fails with ClassCastException.
      return new RateBadFinalBinding((ConstraintLayout) rootView, homeButton, description,
          boxImage, title);
    }
    // id holds the last value set before the break, so the message names exactly the view that was
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
