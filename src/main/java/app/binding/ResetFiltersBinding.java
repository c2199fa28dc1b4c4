/*
 * Binds a view tree whose ConstraintLayout root holds a reset text, a LinearLayout and two further
 * texts. There is no inflate method, so callers pass an already inflated root to bind. bind looks
 * up the four children by id and throws on the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ResetFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root itself in bind, so filtersLayout and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout filtersLayout;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private ResetFiltersBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout filtersLayout, @NonNull final TextView resetButton,
      @NonNull final LinearLayout resetLayout, @NonNull final TextView descriptionText,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.filtersLayout = filtersLayout;
    this.resetButton = resetButton;
    this.resetLayout = resetLayout;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetFiltersBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view message.
    ConstraintLayout filtersLayout = (ConstraintLayout) rootView;

    // Any missing child view breaks out to the error below.
    int id;
    // id holds the last id tried. For example, if btn_reset_filters is found but
    // layout_Reset_filter is not, the exception names layout_Reset_filter.
    missingId: {
      id = R.id.btn_reset_filters;
      TextView btnResetFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilters == null) {
        break missingId;
      }

      id = R.id.layout_Reset_filter;
      LinearLayout layoutResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutResetFilter == null) {
        break missingId;
      }

      id = R.id.txt_andy_description;
      TextView txtAndyDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtAndyDescription == null) {
        break missingId;
      }

      id = R.id.txt_andy_tittle;
      TextView txtAndyTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtAndyTittle == null) {
        break missingId;
      }

      return new ResetFiltersBinding((ConstraintLayout) rootView, filtersLayout, btnResetFilters,
          layoutResetFilter, txtAndyDescription, txtAndyTittle);
    }
    // getResourceName renders the failing id in readable form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
