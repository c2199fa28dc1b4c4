/*
 * Binds an item_credit view tree, whose root is a ConstraintLayout, to typed fields. The fields
 * cover an inner LinearLayout, a blocking layout, a card, a ViewStub for a detail card, and five
 * text views. Only bind is offered, so it expects a root that has already been inflated. bind
 * resolves children by ID in order and takes the root itself as itemLayout. The constructor stores
 * each view once, except the blocking layout, which fills two fields.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ItemCreditBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. The public itemLayout field refers to the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout constraintLayoutItemCredit;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final LinearLayout layoutBloqueo;

  /**
   * Holds the same view as layoutBloqueo. Either name can be used, and changing one view's state
   * shows through both.
   */
  @NonNull
  public final LinearLayout LayoutBloqueo;

  @NonNull
  public final CardView cardView4;

  /**
   * References the stub itself. After ViewStub.inflate() the stub leaves the hierarchy, so this
   * field then no longer points to a view in the tree, and the inflated detail has to be reached
   * through the value inflate() returns.
   */
  @NonNull
  public final ViewStub cvDetailCard;

  @NonNull
  public final TextView textCodigoSucursal;

  @NonNull
  public final TextView textFolioCuenta;

  @NonNull
  public final TextView textRegion;

  @NonNull
  public final TextView textTipoFondo;

  @NonNull
  public final TextView textViewTitleItem;

  private ItemCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout constraintLayoutItemCredit, @NonNull ConstraintLayout itemLayout,
      @NonNull LinearLayout layoutBloqueo, @NonNull CardView cardView4,
      @NonNull ViewStub cvDetailCard, @NonNull TextView textCodigoSucursal,
      @NonNull TextView textFolioCuenta, @NonNull TextView textRegion,
      @NonNull TextView textTipoFondo, @NonNull TextView textViewTitleItem) {
    this.rootView = rootView;
    this.constraintLayoutItemCredit = constraintLayoutItemCredit;
    this.itemLayout = itemLayout;
    this.layoutBloqueo = layoutBloqueo;
    // Both fields receive the single constructor argument, so they are always the same object.
    this.LayoutBloqueo = layoutBloqueo;
    this.cardView4 = cardView4;
    this.cvDetailCard = cvDetailCard;
    this.textCodigoSucursal = textCodigoSucursal;
    this.textFolioCuenta = textFolioCuenta;
    this.textRegion = textRegion;
    this.textTipoFondo = textTipoFondo;
    this.textViewTitleItem = textViewTitleItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is named ConstraintLayoutItemCredit, but the view found under it is assigned to a
      // LinearLayout variable. A view of another class under this ID fails with
      // ClassCastException.
      id = R.id.ConstraintLayoutItemCredit;
      LinearLayout constraintLayoutItemCredit = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutItemCredit == null) {
        break missingId;
      }

      // itemLayout is not looked up. It is the root cast to ConstraintLayout, taken after the
      // first lookup succeeds.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.LayoutBloqueo;
      LinearLayout layoutBloqueo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBloqueo == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cvDetailCard;
      // A ViewStub is found only while it is still in the hierarchy. Binding a tree whose stub was
      // already inflated ends in the missing-view exception for this ID.
      ViewStub cvDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (cvDetailCard == null) {
        break missingId;
      }

      id = R.id.textCodigoSucursal;
      TextView textCodigoSucursal = ViewBindings.findChildViewById(rootView, id);
      if (textCodigoSucursal == null) {
        break missingId;
      }

      id = R.id.textFolioCuenta;
      TextView textFolioCuenta = ViewBindings.findChildViewById(rootView, id);
      if (textFolioCuenta == null) {
        break missingId;
      }

      id = R.id.textRegion;
      TextView textRegion = ViewBindings.findChildViewById(rootView, id);
      if (textRegion == null) {
        break missingId;
      }

      id = R.id.textTipoFondo;
      TextView textTipoFondo = ViewBindings.findChildViewById(rootView, id);
      if (textTipoFondo == null) {
        break missingId;
      }

      id = R.id.textViewTitleItem;
      TextView textViewTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleItem == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and itemLayout are one object.
      return new ItemCreditBinding((ConstraintLayout) rootView, constraintLayoutItemCredit,
          itemLayout, layoutBloqueo, cardView4, cvDetailCard, textCodigoSucursal, textFolioCuenta,
          textRegion, textTipoFondo, textViewTitleItem);
    }
    // Reached only through a break. id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
