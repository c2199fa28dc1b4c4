/*
 * Wraps a layout whose root view is itself a Button: bind checks for null, casts the view and
 * stores that one Button as root, button and btnContinue.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonRootBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button button;

  /** button, under the name its callers read. */
  @NonNull
  public final Button btnContinue;

  private ButtonRootBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
    this.btnContinue = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRootBinding bind(@NonNull View rootView) {
    // Casting null to Button does not fail, so without this check a null root would pass through
    // and be stored in all three fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    Button button = (Button) rootView;

    return new ButtonRootBinding(button, button);
  }
}
