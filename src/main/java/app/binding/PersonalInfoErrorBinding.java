/*
 * Binds the views of fragment_error_personal_info under a ScrollView root: a button, an image, two
 * linear layouts, two text views and a separator. inflate inflates that layout and passes the
 * result to bind. bind resolves the seven children one by one, in the same order as the
 * constructor parameters. It stops at the first missing one and raises a NullPointerException
 * carrying that id's resource name, so a partly built binding is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class PersonalInfoErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Held as a plain View, so no widget-specific methods are reachable through this field.
   */
  @NonNull
  public final View separator;

  private PersonalInfoErrorBinding(@NonNull ScrollView root, @NonNull Button homeButton,
      @NonNull ImageView userIcon, @NonNull LinearLayout detailLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView descriptionText,
      @NonNull TextView titleText, @NonNull View separator) {
    this.root = root;
    this.homeButton = homeButton;
    this.userIcon = userIcon;
    this.detailLayout = detailLayout;
    this.titleLayout = titleLayout;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static PersonalInfoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand only when asked, so the method always
    // returns the layout's own root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_error_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoErrorBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching, which lets the shared error path below report exactly
    // which view was missing.
    int id;
    missingId: {
      id = R.id.btnHome;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.imageViewIconUser;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The lookup uses textTittle as it stands; renaming that id in the layout without changing
      // it here makes bind throw.
      id = R.id.textTittle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; a different root type fails with ClassCastException
      // even when all seven children exist.
      return new PersonalInfoErrorBinding((ScrollView) rootView, homeButton, userIcon, detailLayout,
          titleLayout, descriptionText, titleText, separator);
    }
    // Only a break reaches this point, and id then names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
