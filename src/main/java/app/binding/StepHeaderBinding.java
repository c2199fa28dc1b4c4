/*
 * Binds a step header view tree, rooted in a ConstraintLayout, to eleven child views: images, two
 * LinearLayouts, a ProgressBar and text views. Only bind exists, so the caller supplies an already
 * inflated root. bind looks up each id in order and throws a NullPointerException naming the first
 * one it cannot find. The constructor then fills thirteen alias fields that point at six of those
 * same view objects, so callers can reach one widget by several names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class StepHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHeaderClose;

  @NonNull
  public final ImageView imgHeaderStep;

  /**
   * imgHeaderWarning, layoutHeader, layoutHeaderWarning, mImgStep and textHeaderWarning have no
   * alias and are reachable only by their own names.
   */
  @NonNull
  public final ImageView imgHeaderWarning;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutHeaderWarning;

  @NonNull
  public final ImageView mImgStep;

  @NonNull
  public final TextView mTextStep;

  @NonNull
  public final ProgressBar progressBarStep;

  @NonNull
  public final TextView textHeaderDetail;

  @NonNull
  public final TextView textHeaderTitle;

  @NonNull
  public final TextView textHeaderWarning;

  /** mTextStep, under the name its callers read. */
  @NonNull
  public final TextView stepText;

  /** textHeaderTitle, under the name its callers read. */
  @NonNull
  public final TextView titleText;

  /** textHeaderDetail, under the name its callers read. */
  @NonNull
  public final TextView detailText;

  /** imgHeaderClose, under the name its callers read. */
  @NonNull
  public final ImageView closeIcon;

  /** progressBarStep, under the name its callers read. */
  @NonNull
  public final ProgressBar progressBar;

  /** mTextStep, under the name its callers read. */
  @NonNull
  public final TextView stepCounterText;

  /** textHeaderDetail, under the name its callers read. */
  @NonNull
  public final TextView subtitleText;

  /** imgHeaderStep, under the name its callers read. */
  @NonNull
  public final ImageView backButton;

  /** imgHeaderClose, under the name its callers read. */
  @NonNull
  public final ImageView btnClose;

  /** progressBarStep, under the name its callers read. */
  @NonNull
  public final ProgressBar progressStep;

  /** mTextStep, under the name its callers read. */
  @NonNull
  public final TextView tvStepCounter;

  /** textHeaderTitle, under the name its callers read. */
  @NonNull
  public final TextView tvStepTitle;

  /** textHeaderDetail, under the name its callers read. */
  @NonNull
  public final TextView tvNextStep;

  /**
   * Takes only the eleven looked-up views. The aliases are derived here rather than passed in, so
   * they always match the fields they mirror.
   */
  private StepHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHeaderClose, @NonNull ImageView imgHeaderStep,
      @NonNull ImageView imgHeaderWarning, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutHeaderWarning, @NonNull ImageView mImgStep,
      @NonNull TextView mTextStep, @NonNull ProgressBar progressBarStep,
      @NonNull TextView textHeaderDetail, @NonNull TextView textHeaderTitle,
      @NonNull TextView textHeaderWarning) {
    this.rootView = rootView;
    this.imgHeaderClose = imgHeaderClose;
    this.imgHeaderStep = imgHeaderStep;
    this.imgHeaderWarning = imgHeaderWarning;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderWarning = layoutHeaderWarning;
    this.mImgStep = mImgStep;
    this.mTextStep = mTextStep;
    this.progressBarStep = progressBarStep;
    this.textHeaderDetail = textHeaderDetail;
    this.textHeaderTitle = textHeaderTitle;
    this.textHeaderWarning = textHeaderWarning;
    // Each alias is a second reference, not a copy. setText on tvStepCounter, stepText or
    // stepCounterText changes mTextStep, since all four hold the same TextView.
    this.stepText = mTextStep;
    this.titleText = textHeaderTitle;
    // textHeaderDetail has three aliases, detailText, subtitleText and tvNextStep, and all of them
    // change together.
    this.detailText = textHeaderDetail;
    this.closeIcon = imgHeaderClose;
    this.progressBar = progressBarStep;
    this.stepCounterText = mTextStep;
    this.subtitleText = textHeaderDetail;
    // backButton is imgHeaderStep, while mImgStep remains a separate ImageView with no alias.
    this.backButton = imgHeaderStep;
    // closeIcon and btnClose both refer to imgHeaderClose, so a click listener set through one
    // replaces any set through the other.
    this.btnClose = imgHeaderClose;
    this.progressStep = progressBarStep;
    this.tvStepCounter = mTextStep;
    this.tvStepTitle = textHeaderTitle;
    this.tvNextStep = textHeaderDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks out of this labelled block
    // to the code below, which reports that id, and a full run returns from inside the block.
    missingId: {
      id = R.id.imgHeaderClose;
      ImageView imgHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderClose == null) {
        break missingId;
      }

      id = R.id.imgHeaderStep;
      ImageView imgHeaderStep = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderStep == null) {
        break missingId;
      }

      id = R.id.imgHeaderWarning;
      ImageView imgHeaderWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderWarning == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutHeaderWarning;
      LinearLayout layoutHeaderWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderWarning == null) {
        break missingId;
      }

      id = R.id.mImgStep;
      ImageView mImgStep = ViewBindings.findChildViewById(rootView, id);
      if (mImgStep == null) {
        break missingId;
      }

      id = R.id.mTextStep;
      TextView mTextStep = ViewBindings.findChildViewById(rootView, id);
      if (mTextStep == null) {
        break missingId;
      }

      id = R.id.progressBarStep;
      ProgressBar progressBarStep = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStep == null) {
        break missingId;
      }

      id = R.id.textHeaderDetail;
      TextView textHeaderDetail = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDetail == null) {
        break missingId;
      }

      id = R.id.textHeaderTitle;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      id = R.id.textHeaderWarning;
      TextView textHeaderWarning = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderWarning == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException.
      return new StepHeaderBinding((ConstraintLayout) rootView, imgHeaderClose, imgHeaderStep,
          imgHeaderWarning, layoutHeader, layoutHeaderWarning, mImgStep, mTextStep, progressBarStep,
          textHeaderDetail, textHeaderTitle, textHeaderWarning);
    }
    // Example: if mTextStep is absent, the six earlier lookups succeed and the break leaves id
    // equal to R.id.mTextStep. The message names mTextStep, and progressBarStep and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
