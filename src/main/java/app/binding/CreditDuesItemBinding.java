/*
 * Wraps one inflated dues-item card so callers reach its four text views through typed fields
 * instead of repeated lookups. inflate builds the view tree from the credit_dues_item layout and
 * hands its root to bind. bind looks up each required child by ID in a fixed order and builds the
 * immutable holder, and getRoot returns the card for adding to a list or a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditDuesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textViewDuesAmount;

  @NonNull
  public final TextView textViewDuesCounter;

  @NonNull
  public final TextView textViewDuesDate;

  @NonNull
  public final TextView textViewDuesState;

  private CreditDuesItemBinding(@NonNull CardView rootView, @NonNull TextView textViewDuesAmount,
      @NonNull TextView textViewDuesCounter, @NonNull TextView textViewDuesDate,
      @NonNull TextView textViewDuesState) {
    this.rootView = rootView;
    this.textViewDuesAmount = textViewDuesAmount;
    this.textViewDuesCounter = textViewDuesCounter;
    this.textViewDuesDate = textViewDuesDate;
    this.textViewDuesState = textViewDuesState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditDuesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the layout take the parent's
    // layout parameters without being added yet. The add happens below only when asked, so a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(rentabex.cla.R.layout.credit_dues_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditDuesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break out of this block leaves
    // id naming the first missing view, which the exception message then reports.
    missingId: {
      id = rentabex.cla.R.id.textViewDuesAmount;
      TextView textViewDuesAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuesAmount == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.textViewDuesCounter;
      TextView textViewDuesCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuesCounter == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.textViewDuesDate;
      TextView textViewDuesDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuesDate == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.textViewDuesState;
      TextView textViewDuesState = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuesState == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a view whose root is another type fails here with
      // a ClassCastException.
      return new CreditDuesItemBinding((CardView) rootView, textViewDuesAmount, textViewDuesCounter,
          textViewDuesDate, textViewDuesState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
