/*
 * Wraps the stepper header layout, binding its back and close icons, its progress bar and five
 * text views to final fields. inflate creates the layout and calls bind, which looks up the eight
 * children in a fixed order and throws, naming the first id it does not find. Four extra fields
 * are second references to views already bound: tvStepTitle to titleText, tvNextStep to
 * detailText, btnClose to closeIcon and tvCounter to stepCounterText. Setting text or a listener
 * through either name reaches the same view, while stepText, subtitleText, backButton and
 * progressBar have only one name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

/**
 * Binding for R.layout.stepper, the step header of the licence and other multi-step forms: progress, step, title, detail and the back and close icons.
 */
public final class StepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final TextView stepCounterText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /** titleText, under the name its callers read. */
  @NonNull
  public final TextView tvStepTitle;

  /** detailText, under the name its callers read. */
  @NonNull
  public final TextView tvNextStep;

  /** closeIcon, under the name its callers read. */
  @NonNull
  public final ImageView btnClose;

  /** stepCounterText, under the name its callers read. */
  @NonNull
  public final TextView tvCounter;

  private StepperBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView stepText, @NonNull TextView stepCounterText, @NonNull ImageView closeIcon, @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.stepText = stepText;
    this.stepCounterText = stepCounterText;
    this.closeIcon = closeIcon;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    // These four assignments reuse the views already looked up rather than finding them again, so
    // each alias always points at the same view as its original.
    this.tvStepTitle = titleText;
    this.tvNextStep = detailText;
    this.btnClose = closeIcon;
    this.tvCounter = stepCounterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; the view is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepperBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out with id holding the failed id. For example, if
    // stepperProgress is absent, backButton through closeIcon are found, the break happens at the
    // progress bar, and the exception names stepperProgress.
    missingId: {
      id = R.id.stepperBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.stepperStep;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.stepperCounter;
      TextView stepCounterText = ViewBindings.findChildViewById(rootView, id);
      if (stepCounterText == null) {
        break missingId;
      }

      id = R.id.stepperClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.stepperProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stepperTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.stepperSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.stepperDetail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type fails this cast with
      // ClassCastException.
      return new StepperBinding((LinearLayout) rootView, backButton, stepText, stepCounterText, closeIcon, progressBar, titleText, subtitleText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
