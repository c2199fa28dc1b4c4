/*
 * Wraps the item_condiciones_table_child layout, whose root is a FrameLayout with no bound
 * children, so the holder keeps only the root. Both inflate overloads end in bind, which checks
 * for null and then casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rentabex.cla.R;

public final class ItemCondicionesTableChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemCondicionesTableChildBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCondicionesTableChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCondicionesTableChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_condiciones_table_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCondicionesTableChildBinding bind(@NonNull View rootView) {
    // No child lookup follows, so this check is the only guard. Without it a null root would be
    // cast and stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a FrameLayout throws ClassCastException here.
    return new ItemCondicionesTableChildBinding((FrameLayout) rootView);
  }
}
