/*
 * Binds the fragment_andy layout, a ConstraintLayout root with five TextViews and one
 * LinearLayout, to public final fields. inflate inflates the layout and passes the root to bind,
 * which looks up the six children by id in a fixed order and stops at the first one missing.
 * Several fields take names that differ from their ids: homeButton comes from btnHome,
 * resetFilterLayout from layout_Reset_filter and title from tittle. andyDescription and andyTitle
 * come from txt_andy_description and txt_andy_tittle. No one-argument inflate exists here, so
 * callers always pass a parent and a flag.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentAndyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout resetFilterLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView andyDescription;

  @NonNull
  public final TextView andyTitle;

  private FragmentAndyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView homeButton,
      @NonNull TextView description, @NonNull LinearLayout resetFilterLayout,
      @NonNull TextView title, @NonNull TextView andyDescription, @NonNull TextView andyTitle) {
    this.rootView = rootView;
    this.homeButton = homeButton;
    this.description = description;
    this.resetFilterLayout = resetFilterLayout;
    this.title = title;
    this.andyDescription = andyDescription;
    this.andyTitle = andyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAndyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attachToParent alone decides whether
    // the root is added. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_andy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAndyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id still holds the id that failed. For
      // example, if this first lookup returns null, the message names btnHome.
      id = R.id.btnHome;
      TextView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.layout_Reset_filter;
      LinearLayout resetFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterLayout == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_andy_description;
      TextView andyDescription = ViewBindings.findChildViewById(rootView, id);
      if (andyDescription == null) {
        break missingId;
      }

      id = R.id.txt_andy_tittle;
      TextView andyTitle = ViewBindings.findChildViewById(rootView, id);
      if (andyTitle == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root; any other type throws ClassCastException.
      return new FragmentAndyBinding((ConstraintLayout) rootView, homeButton, description,
          resetFilterLayout, title, andyDescription, andyTitle);
    }
    // Builds a name such as "rentabex.cla:id/btnHome" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
