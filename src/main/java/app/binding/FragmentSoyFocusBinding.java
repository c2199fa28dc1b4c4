/*
 * Binds a layout whose root is a ScrollView and which holds two buttons, two images, four item
 * rows and a text view. inflate creates the view and calls bind. bind checks all nine ids in order
 * and builds the instance only if each one is present. Besides the public fields, two getters
 * return the create and login buttons under English names. They return the same objects as
 * btnCrearCuenta and btnIngresarCuenta, so a listener set through either path lands on the same
 * button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rentabex.cla.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSoyFocusBinding implements ViewBinding {
  /**
   * The ScrollView that bind received; getRoot returns it typed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCrearCuenta;

  @NonNull
  public final Button btnIngresarCuenta;

  @NonNull
  public final ImageView ivCCLA;

  @NonNull
  public final ImageView ivSoyFocus;

  @NonNull
  public final LinearLayout layoutItem1;

  @NonNull
  public final LinearLayout layoutItem2;

  @NonNull
  public final LinearLayout layoutItem3;

  @NonNull
  public final LinearLayout layoutItem4;

  @NonNull
  public final TextView textView16;

  /**
   * Private; it only assigns fields, and it runs only once bind has found all nine views.
   */
  private FragmentSoyFocusBinding(@NonNull ScrollView rootView, @NonNull Button btnCrearCuenta,
      @NonNull Button btnIngresarCuenta, @NonNull ImageView ivCCLA, @NonNull ImageView ivSoyFocus,
      @NonNull LinearLayout layoutItem1, @NonNull LinearLayout layoutItem2,
      @NonNull LinearLayout layoutItem3, @NonNull LinearLayout layoutItem4,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.btnCrearCuenta = btnCrearCuenta;
    this.btnIngresarCuenta = btnIngresarCuenta;
    this.ivCCLA = ivCCLA;
    this.ivSoyFocus = ivSoyFocus;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem4 = layoutItem4;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoyFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the ScrollView root that bind casts.
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_soy_focus, parent, false);
    // When attachToParent is true, parent must be non-null. Adding happens before bind, so the
    // view is attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView holding all nine ids; each lookup below is required.
   */
  @NonNull
  public static FragmentSoyFocusBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      // Checked first. If both btnCrearCuenta and textView16 are absent, the message names
      // btnCrearCuenta, because the checks stop at the first null.
      id = R.id.btnCrearCuenta;
      Button btnCrearCuenta = ViewBindings.findChildViewById(rootView, id);
      if (btnCrearCuenta == null) {
        break missingId;
      }

      id = R.id.btnIngresarCuenta;
      Button btnIngresarCuenta = ViewBindings.findChildViewById(rootView, id);
      if (btnIngresarCuenta == null) {
        break missingId;
      }

      id = R.id.ivCCLA;
      ImageView ivCCLA = ViewBindings.findChildViewById(rootView, id);
      if (ivCCLA == null) {
        break missingId;
      }

      id = R.id.ivSoyFocus;
      ImageView ivSoyFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivSoyFocus == null) {
        break missingId;
      }

      id = R.id.layoutItem1;
      LinearLayout layoutItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem1 == null) {
        break missingId;
      }

      id = R.id.layoutItem2;
      LinearLayout layoutItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem2 == null) {
        break missingId;
      }

      id = R.id.layoutItem3;
      LinearLayout layoutItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem3 == null) {
        break missingId;
      }

      id = R.id.layoutItem4;
      LinearLayout layoutItem4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem4 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of the wrong type shows
      // up as a ClassCastException, not as a missing-view error.
      return new FragmentSoyFocusBinding((ScrollView) rootView, btnCrearCuenta, btnIngresarCuenta,
          ivCCLA, ivSoyFocus, layoutItem1, layoutItem2, layoutItem3, layoutItem4, textView16);
    }
    // id holds the lookup that failed; its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the screen reads these views by.
  @NonNull
  public Button getLoginAccountButton() {
    // Returns the stored btnIngresarCuenta reference; there is no new lookup, so the result is
    // fixed once bind has run.
    return btnIngresarCuenta;
  }

  @NonNull
  public Button getCreateAccountButton() {
    // Same object as btnCrearCuenta; setting a listener here or on the field affects one button.
    return btnCrearCuenta;
  }
}
