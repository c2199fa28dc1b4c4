/*
 * Binds the item_condiciones_text_child layout, a FrameLayout root holding a LinearLayout with id
 * divider and a TextView with id text. The inflate overloads inflate the layout and call bind,
 * which finds divider and then text. bind either builds the holder or throws a
 * NullPointerException naming the first missing id. The fields text and bodyText hold the same
 * TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ItemCondicionesTextChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final TextView text;

  // The text under the name the conditions list reads.
  public final TextView bodyText;

  private ItemCondicionesTextChildBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout divider, @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.text = text;
    // bodyText is assigned the same object as text, so writing through either field changes the
    // one view.
    this.bodyText = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCondicionesTextChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCondicionesTextChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_condiciones_text_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCondicionesTextChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This lookup is reached only after divider was found, so a missing text view reports the id
      // text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout; any other root type throws ClassCastException.
      return new ItemCondicionesTextChildBinding((FrameLayout) rootView, divider, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
