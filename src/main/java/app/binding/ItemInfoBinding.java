/*
 * Wraps a layout that is already inflated, with a LinearLayout root and two TextViews found by id
 * beneath it. The constructor is private, so bind is the only way to get an instance. bind looks
 * the views up in a fixed order and either returns a binding holding all of them or throws.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

/**
 * Binds an included layout (no inflate method: the including binding passes the include's root).
 */
public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDescription;

  private ItemInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up textTitle, then textDescription. If either is missing, id still holds the id that
   * failed, so the message names only the first absent view. A root that is not a LinearLayout
   * fails the cast at the return with a ClassCastException.
   */
  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }
      return new ItemInfoBinding((LinearLayout) rootView, textTitle, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
