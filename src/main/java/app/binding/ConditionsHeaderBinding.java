/*
 * Binds the item_condiciones_header layout, rooted at a FrameLayout, to typed references for its
 * arrow image, divider, detail layout and title. The one-argument inflate delegates with no parent
 * and no attaching. The three-argument inflate builds the tree and calls bind. bind checks the
 * four ids in order and throws for the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ConditionsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final LinearLayout dividerLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView titleText;

  private ConditionsHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull LinearLayout dividerLayout,
      @NonNull LinearLayout detailLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.dividerLayout = dividerLayout;
    this.detailLayout = detailLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null, the root's layout attributes have no parent to build layout parameters
    // from, so the caller attaches the returned root with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the FrameLayout root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_condiciones_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionsHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is arrow, divider, layoutDetail, titulo; if both divider and titulo are missing,
    // only divider is reported.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout dividerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type fails here after every child
      // was found.
      return new ConditionsHeaderBinding((FrameLayout) rootView, arrowImage, dividerLayout,
          detailLayout, titleText);
    }
    // Converts the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
