/*
 * Binds the item_mis_cargas layout, whose root is a LinearLayout, to typed fields. The fields
 * cover two inner layouts and six text views, among them type, business, expiration, name, RUT and
 * status. inflate creates the tree and delegates to bind. bind resolves the children by ID in a
 * fixed order and constructs the holder only when all of them are found. Because it keeps plain
 * references, one instance stays tied to one inflated item, and its text views can be updated
 * repeatedly without new lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ItemMisCargasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutExpiration;

  @NonNull
  public final TextView textBurdensType;

  @NonNull
  public final TextView textBusiness;

  @NonNull
  public final TextView textExpiration;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRUT;

  @NonNull
  public final TextView tvStatus;

  private ItemMisCargasBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutExpiration, @NonNull TextView textBurdensType,
      @NonNull TextView textBusiness, @NonNull TextView textExpiration, @NonNull TextView textName,
      @NonNull TextView textRUT, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.layoutDetail = layoutDetail;
    this.layoutExpiration = layoutExpiration;
    this.textBurdensType = textBurdensType;
    this.textBusiness = textBusiness;
    this.textExpiration = textExpiration;
    this.textName = textName;
    this.textRUT = textRUT;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMisCargasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the item layout params sized for that parent
    // while leaving the attach decision to attachToParent.
    View root = inflater.inflate(R.layout.item_mis_cargas, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMisCargasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup assigns id first, so a break leaves id naming the view that was not found.
      // The exception code relies on this.
      id = R.id.layoutDetail;
      // Only the root's descendants are searched. A root that is not a ViewGroup makes this first
      // lookup return null and end bind.
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutExpiration;
      LinearLayout layoutExpiration = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiration == null) {
        break missingId;
      }

      id = R.id.textBurdensType;
      TextView textBurdensType = ViewBindings.findChildViewById(rootView, id);
      if (textBurdensType == null) {
        break missingId;
      }

      id = R.id.textBusiness;
      TextView textBusiness = ViewBindings.findChildViewById(rootView, id);
      if (textBusiness == null) {
        break missingId;
      }

      id = R.id.textExpiration;
      TextView textExpiration = ViewBindings.findChildViewById(rootView, id);
      if (textExpiration == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textRUT;
      TextView textRUT = ViewBindings.findChildViewById(rootView, id);
      if (textRUT == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      // tvStatus is the last child checked. Reaching the constructor means all eight children were
      // found.
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root becomes the rootView field through a cast to LinearLayout. A root of another type
      // fails here with ClassCastException, after all children were found.
      return new ItemMisCargasBinding((LinearLayout) rootView, layoutDetail, layoutExpiration,
          textBurdensType, textBusiness, textExpiration, textName, textRUT, tvStatus);
    }
    // The exception message uses the resource name of the absent ID, for example the entry for
    // textRUT if that view had no match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
