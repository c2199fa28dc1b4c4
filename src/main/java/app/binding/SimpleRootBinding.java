/*
 * Wraps a given LinearLayout as a ViewBinding without looking up any child views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRootBinding implements ViewBinding {
  private final LinearLayout root;

  private SimpleRootBinding(LinearLayout root) {
    this.root = root;
  }

  public static SimpleRootBinding bind(View rootView) {
    // Checked before the cast because casting null succeeds, which would leave getRoot returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SimpleRootBinding((LinearLayout) rootView);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
