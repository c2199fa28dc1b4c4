/*
 * Binds an already inflated layout whose root is a LinearLayout to its two required children, an
 * image view and a card. The static bind looks up each child by id and returns a binding that
 * holds direct references to them, or throws an exception naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * ViewBinding for the detail card layout.
 */
@SuppressWarnings("unused")
public final class DetailCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardView detailCard;

  private DetailCardBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView image,
      @NonNull CardView detailCard) {
    this.root = root;
    this.image = image;
    this.detailCard = detailCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      CardView detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type fails here with
      // ClassCastException even when both children exist.
      return new DetailCardBinding((LinearLayout) rootView, image, detailCard);
    }
    // id still holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
