/*
 * Holds the views of a menu item whose root is a LinearLayout: a CardView, a text, an accent view,
 * four images and a LinearLayoutCompat. There is no inflate method, so callers inflate the item
 * themselves and pass its root to bind. bind finds all eight children by id and throws on the
 * first one missing. Three extra getters return the root, the menu text and the card under other
 * names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a plain View, so a view of any type under id colorAccent passes the lookup.
   */
  @NonNull
  public final View colorAccent;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView auxImage;

  @NonNull
  public final LinearLayoutCompat imageLayout;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final ImageView imageSpinner;

  @NonNull
  public final CardView layoutMenu;

  @NonNull
  public final TextView menuText;

  private MenuItemBinding(@NonNull final LinearLayout rootView, @NonNull final View colorAccent,
      @NonNull final ImageView image, @NonNull final ImageView auxImage,
      @NonNull final LinearLayoutCompat imageLayout, @NonNull final ImageView imageNext,
      @NonNull final ImageView imageSpinner, @NonNull final CardView layoutMenu,
      @NonNull final TextView menuText) {
    this.rootView = rootView;
    this.colorAccent = colorAccent;
    this.image = image;
    this.auxImage = auxImage;
    this.imageLayout = imageLayout;
    this.imageNext = imageNext;
    this.imageSpinner = imageSpinner;
    this.layoutMenu = layoutMenu;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The whole item, as the family allowance home reads it. */
  @NonNull
  public LinearLayout getCardRoot() {
    // Returns the same object as getRoot.
    return rootView;
  }

  /**
   * Returns menuText, the view found under id textMenuName.
   */
  @NonNull
  public TextView getCardTitle() {
    return menuText;
  }

  /**
   * Returns layoutMenu; every call yields the same CardView.
   */
  @NonNull
  public CardView getCardBackground() {
    return layoutMenu;
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is set before each lookup, so the value left after a break is the first missing id. For
    // example, with colorAccent, image and imageAux present but imageLayout missing, the message
    // names imageLayout.
    missingId: {
      id = R.id.colorAccent;
      View colorAccent = ViewBindings.findChildViewById(rootView, id);
      if (colorAccent == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageAux;
      ImageView imageAux = ViewBindings.findChildViewById(rootView, id);
      if (imageAux == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      LinearLayoutCompat imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageNext;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.imageSpinner;
      ImageView imageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imageSpinner == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      CardView layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.textMenuName;
      TextView textMenuName = ViewBindings.findChildViewById(rootView, id);
      if (textMenuName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. textMenuName is stored as
      // menuText.
      return new MenuItemBinding((LinearLayout) rootView, colorAccent, image, imageAux, imageLayout,
          imageNext, imageSpinner, layoutMenu, textMenuName);
    }
    // getResourceName gives the readable form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
