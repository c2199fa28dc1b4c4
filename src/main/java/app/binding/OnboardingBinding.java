/*
 * Binds the fragment_onboarding layout: inflate builds the tree and passes its root to bind, which
 * looks up an image and two text views by id. All three are required; if one is absent bind throws
 * a NullPointerException naming it, and the root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView ivImage;

  public final TextView tvDescription;

  public final TextView tvTitle;

  private OnboardingBinding(LinearLayout root, ImageView ivImage, TextView tvDescription,
      TextView tvTitle) {
    this.root = root;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false returns the inflated root instead of parent; attaching is done by hand, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(rentabex.cla.R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingBinding bind(View rootView) {
    int id;
    missingId: {
      id = rentabex.cla.R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = rentabex.cla.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws if the layout's root is not a LinearLayout.
      return new OnboardingBinding((LinearLayout) rootView, ivImage, tvDescription, tvTitle);
    }
    // id holds the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
