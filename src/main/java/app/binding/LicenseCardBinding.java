/*
 * Binds the views of the recyclerview_licenses_card layout: a ConstraintLayout item with a card, a
 * detail area, state, date and day texts, and alert and estimate sections. inflate creates the
 * item and hands its root to bind, which resolves fourteen children by id and throws on the first
 * missing one. The constructor stores eleven of those views twice, once under a descriptive field
 * and once under a field named after its id, so both names point at the same view objects. card,
 * detailButton and estimatedView have only one name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class LicenseCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView lmTitle;

  @NonNull
  public final LinearLayout stateBox;

  @NonNull
  public final CardView card;

  /**
   * Found under id imageButtonDetail and typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout detailButton;

  @NonNull
  public final LinearLayoutCompat alertLayout;

  @NonNull
  public final LinearLayoutCompat estimatedLayout;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView estimatedText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView stateErrorText;

  /**
   * Found under id viewEstimated and kept as a plain View, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View estimatedView;

  /** The view of id ConstraintLayoutItemLm, under the name its callers read. */
  @NonNull
  public final ConstraintLayout ConstraintLayoutItemLm;

  /** The view of id NroLmTitleItem, under the name its callers read. */
  @NonNull
  public final TextView NroLmTitleItem;

  /** The view of id cajaFondoEstado, under the name its callers read. */
  @NonNull
  public final LinearLayout cajaFondoEstado;

  /** The view of id layoutAlert, under the name its callers read. */
  @NonNull
  public final LinearLayoutCompat layoutAlert;

  /** The view of id layoutEstimated, under the name its callers read. */
  @NonNull
  public final LinearLayoutCompat layoutEstimated;

  /** The view of id textAlert, under the name its callers read. */
  @NonNull
  public final TextView textAlert;

  /** The view of id textDate, under the name its callers read. */
  @NonNull
  public final TextView textDate;

  /** The view of id textDays, under the name its callers read. */
  @NonNull
  public final TextView textDays;

  /** The view of id textEstimated, under the name its callers read. */
  @NonNull
  public final TextView textEstimated;

  /** The view of id textState, under the name its callers read. */
  @NonNull
  public final TextView textState;

  /** The view of id textStateError, under the name its callers read. */
  @NonNull
  public final TextView textStateError;

  /**
   * Private and reached only from bind. Each of the last eleven assignments copies a reference
   * already stored above, so an alias and its descriptive field always hold the same object.
   */
  private LicenseCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout itemLayout, @NonNull final TextView lmTitle,
      @NonNull final LinearLayout stateBox, @NonNull final CardView card,
      @NonNull final LinearLayout detailButton, @NonNull final LinearLayoutCompat alertLayout,
      @NonNull final LinearLayoutCompat estimatedLayout, @NonNull final TextView alertText,
      @NonNull final TextView dateText, @NonNull final TextView daysText,
      @NonNull final TextView estimatedText, @NonNull final TextView stateText,
      @NonNull final TextView stateErrorText, @NonNull final View estimatedView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.lmTitle = lmTitle;
    this.stateBox = stateBox;
    this.card = card;
    this.detailButton = detailButton;
    this.alertLayout = alertLayout;
    this.estimatedLayout = estimatedLayout;
    this.alertText = alertText;
    this.dateText = dateText;
    this.daysText = daysText;
    this.estimatedText = estimatedText;
    this.stateText = stateText;
    this.stateErrorText = stateErrorText;
    this.estimatedView = estimatedView;
    // Adding a view that has an alias needs both final fields assigned here, since Java rejects a
    // constructor that leaves a final field unset.
    this.ConstraintLayoutItemLm = itemLayout;
    this.NroLmTitleItem = lmTitle;
    this.cajaFondoEstado = stateBox;
    this.layoutAlert = alertLayout;
    this.layoutEstimated = estimatedLayout;
    this.textAlert = alertText;
    this.textDate = dateText;
    this.textDays = daysText;
    this.textEstimated = estimatedText;
    this.textState = stateText;
    this.textStateError = stateErrorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root for bind's cast, while parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.recyclerview_licenses_card, parent, false);
    // When attachToParent is true, the item is added as parent's last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the failing one. For
    // example, if ConstraintLayoutItemLm and NroLmTitleItem are found but cajaFondoEstado is not,
    // the message names cajaFondoEstado and the later ids are never searched.
    missingId: {
      id = R.id.ConstraintLayoutItemLm;
      ConstraintLayout ConstraintLayoutItemLm = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayoutItemLm == null) {
        break missingId;
      }

      id = R.id.NroLmTitleItem;
      TextView NroLmTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (NroLmTitleItem == null) {
        break missingId;
      }

      id = R.id.cajaFondoEstado;
      LinearLayout cajaFondoEstado = ViewBindings.findChildViewById(rootView, id);
      if (cajaFondoEstado == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.imageButtonDetail;
      LinearLayout imageButtonDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDetail == null) {
        break missingId;
      }

      id = R.id.layoutAlert;
      LinearLayoutCompat layoutAlert = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlert == null) {
        break missingId;
      }

      id = R.id.layoutEstimated;
      LinearLayoutCompat layoutEstimated = ViewBindings.findChildViewById(rootView, id);
      if (layoutEstimated == null) {
        break missingId;
      }

      id = R.id.textAlert;
      TextView textAlert = ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDays;
      TextView textDays = ViewBindings.findChildViewById(rootView, id);
      if (textDays == null) {
        break missingId;
      }

      id = R.id.textEstimated;
      TextView textEstimated = ViewBindings.findChildViewById(rootView, id);
      if (textEstimated == null) {
        break missingId;
      }

      id = R.id.textState;
      TextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.textStateError;
      TextView textStateError = ViewBindings.findChildViewById(rootView, id);
      if (textStateError == null) {
        break missingId;
      }

      // viewEstimated only has to exist; any View subclass satisfies this lookup.
      id = R.id.viewEstimated;
      View viewEstimated = ViewBindings.findChildViewById(rootView, id);
      if (viewEstimated == null) {
        break missingId;
      }

      // Arguments map by position: cardView2 becomes card, imageButtonDetail becomes detailButton
      // and viewEstimated becomes estimatedView. The root cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new LicenseCardBinding((ConstraintLayout) rootView, ConstraintLayoutItemLm, NroLmTitleItem, cajaFondoEstado, cardView2, imageButtonDetail, layoutAlert, layoutEstimated, textAlert, textDate, textDays, textEstimated, textState, textStateError, viewEstimated);
    }
    // getResourceName renders the id as package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
