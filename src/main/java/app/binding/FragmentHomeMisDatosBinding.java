/*
 * Binds the fragment_home_mis_datos layout, a ScrollView root, to fields for two layouts, two
 * TextViews and four menu entries. bind walks the ids in a fixed order. Each menu entry is found
 * as a plain View and handed to MenuItemBinding2.bind, and the result is stored, so the entries
 * are bound one after another as they are found. The first missing id stops the walk and is
 * reported by name in a NullPointerException. getLayoutMenu and getLayoutSeguridad return the same
 * objects as the menuLayout and securityItem fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentHomeMisDatosBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout menuLayout;

  /**
   * Built from the view with id layoutMyBankAccount. The other three MenuItemBinding2 fields come
   * from layoutMyPersonalInfo, layoutPoliticas and layoutSeguridad.
   */
  @NonNull
  public final MenuItemBinding2 bankAccountItem;

  @NonNull
  public final MenuItemBinding2 personalInfoItem;

  @NonNull
  public final MenuItemBinding2 policiesItem;

  @NonNull
  public final MenuItemBinding2 securityItem;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private FragmentHomeMisDatosBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull LinearLayout menuLayout,
      @NonNull MenuItemBinding2 bankAccountItem, @NonNull MenuItemBinding2 personalInfoItem,
      @NonNull MenuItemBinding2 policiesItem, @NonNull MenuItemBinding2 securityItem,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.menuLayout = menuLayout;
    this.bankAccountItem = bankAccountItem;
    this.personalInfoItem = personalInfoItem;
    this.policiesItem = policiesItem;
    this.securityItem = securityItem;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public LinearLayout getLayoutMenu() {
    return menuLayout;
  }

  @NonNull
  public MenuItemBinding2 getLayoutSeguridad() {
    return securityItem;
  }

  @NonNull
  public static FragmentHomeMisDatosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params, and attaching waits for the flag. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home_mis_datos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMisDatosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutMain;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.layoutMyBankAccount;
      // Looked up as a plain View because it only gains a typed wrapper once MenuItemBinding2.bind
      // receives it below.
      View layoutMyBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyBankAccount == null) {
        break missingId;
      }
      // This nested bind runs before the remaining ids are checked, so it is called even when a
      // later lookup, such as textTitle, then fails.
      MenuItemBinding2 bankAccountItem = MenuItemBinding2.bind(layoutMyBankAccount);

      id = R.id.layoutMyPersonalInfo;
      View layoutMyPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPersonalInfo == null) {
        break missingId;
      }
      MenuItemBinding2 personalInfoItem = MenuItemBinding2.bind(layoutMyPersonalInfo);

      id = R.id.layoutPoliticas;
      View layoutPoliticas = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoliticas == null) {
        break missingId;
      }
      MenuItemBinding2 policiesItem = MenuItemBinding2.bind(layoutPoliticas);

      id = R.id.layoutSeguridad;
      View layoutSeguridad = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeguridad == null) {
        break missingId;
      }
      MenuItemBinding2 securityItem = MenuItemBinding2.bind(layoutSeguridad);

      id = R.id.textDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a ScrollView root; any other root type throws ClassCastException.
      return new FragmentHomeMisDatosBinding((ScrollView) rootView, mainLayout, menuLayout,
          bankAccountItem, personalInfoItem, policiesItem, securityItem, descriptionText,
          titleText);
    }
    // Example name: "rentabex.cla:id/layoutSeguridad".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
