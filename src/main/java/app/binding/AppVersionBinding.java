/*
 * Wraps a layout whose ConstraintLayout root holds one required TextView, tvAppVersion. bind finds
 * that view or throws a NullPointerException naming its id. There is no inflate method here, so
 * callers must already have the view tree.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class AppVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAppVersion;

  private AppVersionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must itself be the ConstraintLayout, because it is cast to that type after
   * tvAppVersion is found beneath it.
   */
  @NonNull
  public static AppVersionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvAppVersion;
      TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      return new AppVersionBinding((ConstraintLayout) rootView, tvAppVersion);
    }
    // tvAppVersion is the only id this binding can report as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
