/*
 * Binds an option card. bind takes the root as cardContainer and finds card, layoutBackground,
 * background, textTitle and textSi in that order. It fills the remaining fields with those same
 * views, so several fields are two names for one view, and a change through one shows through the
 * other.
 */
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
 * Binds an included layout (no inflate method: the including binding passes the include's root).
 */
public final class CreditOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView btnOption;

  @NonNull
  public final LinearLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final View background;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSi;

  /** The credits menu's names for the whole option and its title. */
  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final TextView menuName;

  /**
   * Only nine views are passed, and the two menu names are set from the container and the title.
   */
  private CreditOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardContainer, @NonNull CardView card, @NonNull CardView btnOption, @NonNull LinearLayout layoutBackground, @NonNull LinearLayout layoutCard, @NonNull View background, @NonNull TextView textTitle, @NonNull TextView textSi) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.card = card;
    this.btnOption = btnOption;
    this.layoutBackground = layoutBackground;
    this.layoutCard = layoutCard;
    this.background = background;
    this.textTitle = textTitle;
    this.textSi = textSi;
    // layoutMenu is the root itself, and menuName is the same TextView as textTitle.
    this.layoutMenu = cardContainer;
    this.menuName = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches under rootView, so the root of the included layout must be passed, not
   * the including screen's.
   */
  @NonNull
  public static CreditOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-id error.
      LinearLayout cardContainer = (LinearLayout) rootView;
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.layoutBackground;
      LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.textSi;
      TextView textSi = ViewBindings.findChildViewById(rootView, id);
      if (textSi == null) {
        break missingId;
      }
      // These have no lookups of their own: btnOption is the card, and layoutCard is
      // layoutBackground.
      CardView btnOption = card;
      LinearLayout layoutCard = layoutBackground;
      return new CreditOptionBinding((LinearLayout) rootView, cardContainer, card, btnOption, layoutBackground, layoutCard, background, textTitle, textSi);
    }
    // Only a failed lookup of the five ids reaches this, and id holds the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
