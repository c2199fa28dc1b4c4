/*
 * Binds the item_section layout, whose ConstraintLayout root is also exposed a second time as the
 * container field. Seven child views, two of them Guidelines and one a plain View, are looked up
 * by id. inflate builds the tree and calls bind. bind constructs the object only if every lookup
 * succeeds and otherwise throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

@SuppressWarnings("ALL")
public final class SectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @Nullable
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind. The root is passed twice, once as rootView and once
   * as container.
   */
  private SectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @Nullable ConstraintLayout container,
      @NonNull LinearLayout linearLayout13, @NonNull TextView tvAction, @NonNull TextView tvPeriod,
      @NonNull TextView tvStatus, @NonNull View view) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.container = container;
    this.linearLayout13 = linearLayout13;
    this.tvAction = tvAction;
    this.tvPeriod = tvPeriod;
    this.tvStatus = tvStatus;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added to it below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two Guidelines are required like any other child. A layout without guideline2 fails at
      // the first check, with the message naming guideline2.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // The root itself is the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The root cast for container happens just above, so a root that is not a ConstraintLayout
      // throws ClassCastException before linearLayout13 and the later ids are checked.
      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Typed as plain View, so any widget class carrying id view satisfies this lookup.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The same root is cast again for rootView; by this point the earlier cast has already
      // succeeded.
      return new SectionItemBinding((ConstraintLayout) rootView, guideline2, guideline3, container,
          linearLayout13, tvAction, tvPeriod, tvStatus, view);
    }
    // Turns the id from the failed lookup into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
