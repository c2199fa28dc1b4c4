/*
 * Binds fragment_seguridad under a NestedScrollView root: one button, five linear layouts, a
 * SwitchCompat and two text views. inflate inflates the layout and delegates to bind. bind
 * searches for the nine ids in a fixed order and builds the binding only after all of them
 * resolve. The first missing id aborts the sequence and is reported by resource name in a
 * NullPointerException, and the cast of the root to NestedScrollView happens only after every
 * lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class SecurityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final Button btnEnableOption;

  @NonNull
  public final LinearLayout layoutFingerPrint;

  @NonNull
  public final LinearLayout layoutGoBack;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutNotEnrolled;

  /**
   * The view with this id must be a SwitchCompat or a subclass; otherwise the assignment in bind
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SwitchCompat switchStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvStatus;

  private SecurityBinding(@NonNull NestedScrollView root, @NonNull Button btnEnableOption,
      @NonNull LinearLayout layoutFingerPrint, @NonNull LinearLayout layoutGoBack,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutNotEnrolled, @NonNull SwitchCompat switchStatus,
      @NonNull TextView textTitle, @NonNull TextView tvStatus) {
    this.root = root;
    this.btnEnableOption = btnEnableOption;
    this.layoutFingerPrint = layoutFingerPrint;
    this.layoutGoBack = layoutGoBack;
    this.layoutInfo = layoutInfo;
    this.layoutMain = layoutMain;
    this.layoutNotEnrolled = layoutNotEnrolled;
    this.switchStatus = switchStatus;
    this.textTitle = textTitle;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the method returns it rather than the parent;
    // parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.fragment_seguridad, parent, false);
    // When attachToParent is true, parent is dereferenced here and must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityBinding bind(@NonNull View rootView) {
    // id is reassigned before each search, so after a break it identifies the first of the nine
    // ids that was not found.
    int id;
    missingId: {
      id = R.id.btnEnableOption;
      Button btnEnableOption = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableOption == null) {
        break missingId;
      }

      id = R.id.layoutFingerPrint;
      LinearLayout layoutFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerPrint == null) {
        break missingId;
      }

      id = R.id.layoutGoBack;
      LinearLayout layoutGoBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoBack == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutNotEnrolled;
      LinearLayout layoutNotEnrolled = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotEnrolled == null) {
        break missingId;
      }

      // The generic lookup is narrowed to SwitchCompat at this assignment, so a view of another
      // type under this id fails here.
      id = R.id.switchStatus;
      SwitchCompat switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The NestedScrollView cast comes last, so a wrong root type is detected only after all nine
      // children have been found.
      return new SecurityBinding((NestedScrollView) rootView, btnEnableOption, layoutFingerPrint,
          layoutGoBack, layoutInfo, layoutMain, layoutNotEnrolled, switchStatus, textTitle,
          tvStatus);
    }
    // Only a break reaches this line. For example, if layoutInfo is missing, the message names
    // layoutInfo and the later ids are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
