/*
 * Wraps the step_button layout: inflate builds it, and bind finds its button under the root and
 * returns a binding. The binding's button and btnNext fields hold the same Button object. A
 * listener or text set through either name therefore shows on the one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

/**
 * Binding for R.layout.step_button, the button that goes on to the next step of a licence form.
 */
public final class StepButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /** button, under the name its callers read. */
  @NonNull
  public final Button btnNext;

  private StepButtonBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
    this.btnNext = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so the parent's layout params are applied without adding
    // the view yet; the view is added below only when asked. With attachToParent true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.step_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout's id is stepButton, while the fields are named button and btnNext.
      id = R.id.stepButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new StepButtonBinding((LinearLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
