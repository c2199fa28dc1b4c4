/*
 * Gives typed access to the views of the ScrollView-rooted fragment_eliminar_cargas_exito layout:
 * a home button, an icon, three linear layouts, a recycler, five text views and two separator
 * views. inflate creates the tree from the layout and passes it to bind. bind resolves all
 * thirteen children in a fixed order and builds the holder through the private constructor. The
 * views are reachable both as public final fields and through five getters that return the same
 * instances, so either form reaches the same view. Nothing here sets content on any view.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class DeleteLoadsSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final ImageView imageViewIconUser;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerBurdens;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textExpirationDate;

  @NonNull
  public final TextView textFolioNumber;

  @NonNull
  public final TextView textRequestType;

  @NonNull
  public final TextView textViewAll;

  /**
   * Typed as plain View, so the layout may use any view class under these two ids; only their
   * presence is checked.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparator2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DeleteLoadsSuccessBinding(@NonNull ScrollView rootView, @NonNull Button btnHome,
      @NonNull ImageView imageViewIconUser, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutItems, @NonNull LinearLayout layoutTitle,
      @NonNull RecyclerView recyclerBurdens, @NonNull TextView textDescription,
      @NonNull TextView textExpirationDate, @NonNull TextView textFolioNumber,
      @NonNull TextView textRequestType, @NonNull TextView textViewAll, @NonNull View viewSeparator,
      @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.imageViewIconUser = imageViewIconUser;
    this.layoutDetail = layoutDetail;
    this.layoutItems = layoutItems;
    this.layoutTitle = layoutTitle;
    this.recyclerBurdens = recyclerBurdens;
    this.textDescription = textDescription;
    this.textExpirationDate = textExpirationDate;
    this.textFolioNumber = textFolioNumber;
    this.textRequestType = textRequestType;
    this.textViewAll = textViewAll;
    this.viewSeparator = viewSeparator;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public RecyclerView getBurdensRecycler() {
    return recyclerBurdens;
  }

  /**
   * Like the other getters here, returns the field itself, so changes made through the getter or
   * the field affect the one TextView.
   */
  @NonNull
  public TextView getExpirationDateText() {
    return textExpirationDate;
  }

  @NonNull
  public TextView getFolioNumberText() {
    return textFolioNumber;
  }

  @NonNull
  public Button getHomeButton() {
    return btnHome;
  }

  @NonNull
  public TextView getViewAllText() {
    return textViewAll;
  }

  /**
   * Inflates without attaching so the parent can still supply layout params, then attaches by hand
   * only when attachToParent is true; a null parent in that case throws NullPointerException at
   * addView.
   */
  @NonNull
  public static DeleteLoadsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_eliminar_cargas_exito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in declared order and the first null ends the block; e.g. if
   * textFolioNumber is missing, eight lookups pass, id holds R.id.textFolioNumber, and
   * textRequestType onward are never checked.
   */
  @NonNull
  public static DeleteLoadsSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnHome;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.imageViewIconUser;
      ImageView imageViewIconUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconUser == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutItems;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerBurdens;
      // Only located here; no adapter or layout manager is set on it, so the caller must attach
      // both before it shows rows.
      RecyclerView recyclerBurdens = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBurdens == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textExpirationDate;
      TextView textExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpirationDate == null) {
        break missingId;
      }

      id = R.id.textFolioNumber;
      TextView textFolioNumber = ViewBindings.findChildViewById(rootView, id);
      if (textFolioNumber == null) {
        break missingId;
      }

      id = R.id.textRequestType;
      TextView textRequestType = ViewBindings.findChildViewById(rootView, id);
      if (textRequestType == null) {
        break missingId;
      }

      id = R.id.textViewAll;
      TextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewSeparator2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a wrong root type surfaces only after all thirteen
      // children are found.
      return new DeleteLoadsSuccessBinding((ScrollView) rootView, btnHome, imageViewIconUser,
          layoutDetail, layoutItems, layoutTitle, recyclerBurdens, textDescription,
          textExpirationDate, textFolioNumber, textRequestType, textViewAll, viewSeparator,
          viewSeparator2);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
