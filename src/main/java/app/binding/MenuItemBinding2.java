/*
 * Binds a LinearLayout-rooted menu row to an accent view, a next image, a CardView and a name text
 * view. No inflate exists here, so callers inflate the layout themselves and pass the root to
 * bind, which looks up the four children and builds the holder. The card and name views are also
 * returned by two getters that hand back the same fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class MenuItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.colorAccent and typed as plain View, so only its presence is checked.
   */
  @NonNull
  public final View accentColorView;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final CardView menuLayout;

  @NonNull
  public final TextView textMenuName;

  private MenuItemBinding2(@NonNull LinearLayout rootView, @NonNull View accentColorView,
      @NonNull ImageView imageNext, @NonNull CardView menuLayout, @NonNull TextView textMenuName) {
    this.rootView = rootView;
    this.accentColorView = accentColorView;
    this.imageNext = imageNext;
    this.menuLayout = menuLayout;
    this.textMenuName = textMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public CardView getLayoutMenu() {
    return menuLayout;
  }

  @NonNull
  public TextView getMenuNameText() {
    return textMenuName;
  }

  /**
   * Checks colorAccent, imageNext, layoutMenu and textMenuName in that order; e.g. if layoutMenu
   * is missing, the error names it and textMenuName is not checked.
   */
  @NonNull
  public static MenuItemBinding2 bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.colorAccent;
      View accentColorView = ViewBindings.findChildViewById(rootView, id);
      if (accentColorView == null) {
        break missingId;
      }

      id = R.id.imageNext;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      CardView menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.textMenuName;
      TextView textMenuName = ViewBindings.findChildViewById(rootView, id);
      if (textMenuName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed.
      return new MenuItemBinding2((LinearLayout) rootView, accentColorView, imageNext, menuLayout,
          textMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
