/*
 * Binds the twelve child views of the fragment_eliminar_cargas layout, whose root is a ScrollView:
 * a home button, an image, a RecyclerView, six text views and the layouts around them. inflate
 * builds the layout and passes its root to bind. bind finds every child by id and fails with a
 * NullPointerException naming the first id it cannot find. infoLayout and noInfoLayout, together
 * with their texts, must both exist in the layout for binding to succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class DeleteBurdensBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final ImageView andiImage;

  @NonNull
  public final LinearLayout deleteAllLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final ConstraintLayout noInfoLayout;

  @NonNull
  public final RecyclerView burdensList;

  @NonNull
  public final TextView noInfoDescription;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView noInfoTitle;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DeleteBurdensBinding(@NonNull final ScrollView rootView,
      @NonNull final Button homeButton, @NonNull final ImageView andiImage,
      @NonNull final LinearLayout deleteAllLayout, @NonNull final ConstraintLayout infoLayout,
      @NonNull final LinearLayout messageLayout, @NonNull final ConstraintLayout noInfoLayout,
      @NonNull final RecyclerView burdensList, @NonNull final TextView noInfoDescription,
      @NonNull final TextView description, @NonNull final TextView subtitle,
      @NonNull final TextView title, @NonNull final TextView noInfoTitle) {
    this.rootView = rootView;
    this.homeButton = homeButton;
    this.andiImage = andiImage;
    this.deleteAllLayout = deleteAllLayout;
    this.infoLayout = infoLayout;
    this.messageLayout = messageLayout;
    this.noInfoLayout = noInfoLayout;
    this.burdensList = burdensList;
    this.noInfoDescription = noInfoDescription;
    this.description = description;
    this.subtitle = subtitle;
    this.title = title;
    this.noInfoTitle = noInfoTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * parent may be null here. In that case attachToParent must be false, because a true value calls
   * addView on parent.
   */
  @NonNull
  public static DeleteBurdensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the ScrollView itself, which bind needs for its
    // cast. A null parent also means the root gets no layout parameters from it.
    View root = inflater.inflate(R.layout.fragment_eliminar_cargas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteBurdensBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The lookups run in a fixed order, and id is set before each one, so the id left after a
    // break is the first missing view. For example, if btnHome through layoutMessage are found but
    // layoutNoInfo is absent, the exception names layoutNoInfo.
    missingId: {
      id = R.id.btnHome;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.imgAndi;
      ImageView imgAndi = ViewBindings.findChildViewById(rootView, id);
      if (imgAndi == null) {
        break missingId;
      }

      id = R.id.layoutDeleteAll;
      LinearLayout layoutDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAll == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutNoInfo;
      ConstraintLayout layoutNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInfo == null) {
        break missingId;
      }

      // recyclerBurdens is bound as a plain RecyclerView; no adapter or layout manager is set on
      // it here.
      id = R.id.recyclerBurdens;
      RecyclerView recyclerBurdens = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBurdens == null) {
        break missingId;
      }

      id = R.id.textDescNoInfo;
      TextView textDescNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDescNoInfo == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // R.id.textTitle is also used by PersonalInfoBinding. The search covers only
      // descendants of rootView, so here it resolves to this layout's view.
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitleNoInfo;
      TextView textTitleNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (textTitleNoInfo == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException for any other root type. The thirteen
      // arguments are matched to the constructor's parameters by position, so their order must
      // follow it exactly.
      return new DeleteBurdensBinding((ScrollView) rootView, btnHome, imgAndi, layoutDeleteAll, layoutInfo, layoutMessage, layoutNoInfo, recyclerBurdens, textDescNoInfo, textDescription, textSubtitle, textTitle, textTitleNoInfo);
    }
    // Reached only through a break. getResourceName gives the readable id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
