package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * One option card of the credits and savings menus: the card, its coloured background and its
 * title. The credits menu reaches the card as layoutMenu and the title as menuName.
 */
public final class CreditOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView layoutMenu;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView menuName;

  private CreditOptionBinding(@NonNull CardView rootView, @NonNull LinearLayout background,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.card = rootView;
    this.layoutMenu = rootView;
    this.background = background;
    this.textTitle = textTitle;
    this.menuName = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundOption;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.textOption;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new CreditOptionBinding((CardView) rootView, background, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
