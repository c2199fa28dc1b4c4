/*
 * Binds a layout with a ScrollView root to twenty-seven fields, two of which are nested bindings
 * over included layouts rather than views. inflate builds the layout from its resource and passes
 * the root to bind. bind looks up each child by id in a fixed order and turns the two included
 * roots into ServiceCardBinding objects. It constructs the binding only when every lookup
 * succeeds, and otherwise throws with the name of the first missing id. The getters at the end
 * return the values of existing fields under other names, so either form reaches the same objects.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import rentabex.cla.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final and only instantiated from bind, so each field of an instance refers to something that was
 * found under the root.
 */
public final class FragmentCreditoSaludBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final ImageView imageViewIconUser;

  @NonNull
  public final ImageView imgAndi;

  @NonNull
  public final LinearLayout infoLay;

  @NonNull
  public final LinearLayout layoutAlert;

  @NonNull
  public final LinearLayout layoutCurrentCredits;

  /**
   * A nested binding rather than a view. bind builds it with ServiceCardBinding.bind from the view
   * carrying this id, and callers reach that included layout's own children through it.
   */
  @NonNull
  public final ServiceCardBinding layoutHealthCenter;

  @NonNull
  public final LinearLayout layoutInformation;

  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMovements;

  @NonNull
  public final LinearLayout layoutNoCurrentCredits;

  @NonNull
  public final ServiceCardBinding layoutPharmacy;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final LinearLayout layoutUser;

  /**
   * The layout must use SwitchCompat, or a subclass of it, for this id, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchStatus;

  @NonNull
  public final TextView textDescNoInfo;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPendientes;

  @NonNull
  public final TextView textRUT;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleNoInfo;

  /**
   * The separators are plain Views because bind fetches them without a cast.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  /**
   * Private and called only once bind has checked every lookup. It stores each argument as given,
   * including the two ServiceCardBinding objects in place of their root views.
   */
  private FragmentCreditoSaludBinding(@NonNull ScrollView rootView, @NonNull Button btnReturn,
      @NonNull ImageView imageViewIconUser, @NonNull ImageView imgAndi,
      @NonNull LinearLayout infoLay, @NonNull LinearLayout layoutAlert,
      @NonNull LinearLayout layoutCurrentCredits,
      @NonNull ServiceCardBinding layoutHealthCenter,
      @NonNull LinearLayout layoutInformation, @NonNull LinearLayout layoutItems,
      @NonNull ConstraintLayout layoutMain, @NonNull LinearLayout layoutMovements,
      @NonNull LinearLayout layoutNoCurrentCredits,
      @NonNull ServiceCardBinding layoutPharmacy, @NonNull LinearLayout layoutStatus,
      @NonNull LinearLayout layoutUser, @NonNull SwitchCompat switchStatus,
      @NonNull TextView textDescNoInfo, @NonNull TextView textDescription,
      @NonNull TextView textName, @NonNull TextView textPendientes, @NonNull TextView textRUT,
      @NonNull TextView textStatus, @NonNull TextView textTitle,
      @NonNull TextView textTitleNoInfo, @NonNull View viewSeparator,
      @NonNull View viewSeparator1, @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.imageViewIconUser = imageViewIconUser;
    this.imgAndi = imgAndi;
    this.infoLay = infoLay;
    this.layoutAlert = layoutAlert;
    this.layoutCurrentCredits = layoutCurrentCredits;
    this.layoutHealthCenter = layoutHealthCenter;
    this.layoutInformation = layoutInformation;
    this.layoutItems = layoutItems;
    this.layoutMain = layoutMain;
    this.layoutMovements = layoutMovements;
    this.layoutNoCurrentCredits = layoutNoCurrentCredits;
    this.layoutPharmacy = layoutPharmacy;
    this.layoutStatus = layoutStatus;
    this.layoutUser = layoutUser;
    this.switchStatus = switchStatus;
    this.textDescNoInfo = textDescNoInfo;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textPendientes = textPendientes;
    this.textRUT = textRUT;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.textTitleNoInfo = textTitleNoInfo;
    this.viewSeparator = viewSeparator;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditoSaludBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated layout root is returned, and a non-null parent
    // only lends its LayoutParams. Attaching happens below by hand, and attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_credito_salud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditoSaludBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error after the block names the one that
    // failed.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor call. The lookups
    // follow the listed order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnReturn;
      Button btnReturn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.imageViewIconUser;
      ImageView imageViewIconUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconUser == null) {
        break missingId;
      }

      id = R.id.imgAndi;
      ImageView imgAndi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAndi == null) {
        break missingId;
      }

      id = R.id.infoLay;
      LinearLayout infoLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.layoutAlert;
      LinearLayout layoutAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAlert == null) {
        break missingId;
      }

      id = R.id.layoutCurrentCredits;
      LinearLayout layoutCurrentCredits = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentCredits == null) {
        break missingId;
      }

      id = R.id.layoutHealthCenter;
      // Fetched as a plain View because it is the root of an included layout; checking its
      // children is left to ServiceCardBinding.bind.
      View layoutHealthCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthCenter == null) {
        break missingId;
      }
      // Built at once, before the remaining lookups run. If a later view turns out missing, this
      // nested binding is discarded along with the exception.
      ServiceCardBinding binding_layoutHealthCenter = ServiceCardBinding.bind(layoutHealthCenter);

      id = R.id.layoutInformation;
      LinearLayout layoutInformation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.layoutItems;
      LinearLayout layoutItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMovements;
      LinearLayout layoutMovements = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMovements == null) {
        break missingId;
      }

      id = R.id.layoutNoCurrentCredits;
      LinearLayout layoutNoCurrentCredits = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCurrentCredits == null) {
        break missingId;
      }

      id = R.id.layoutPharmacy;
      View layoutPharmacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPharmacy == null) {
        break missingId;
      }
      // Same pattern as the health-center card: a null view breaks out, otherwise the view is
      // wrapped in a nested binding immediately.
      ServiceCardBinding binding_layoutPharmacy = ServiceCardBinding.bind(layoutPharmacy);

      id = R.id.layoutStatus;
      LinearLayout layoutStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      LinearLayout layoutUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.switchStatus;
      // Casts to SwitchCompat, so a plain Switch or any other class under this id throws
      // ClassCastException here rather than returning null.
      SwitchCompat switchStatus = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.textDescNoInfo;
      TextView textDescNoInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescNoInfo == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPendientes;
      TextView textPendientes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPendientes == null) {
        break missingId;
      }

      id = R.id.textRUT;
      TextView textRUT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRUT == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitleNoInfo;
      TextView textTitleNoInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleNoInfo == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // The three separators need no cast; only their presence is checked.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewSeparator1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      id = R.id.viewSeparator2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the raw card views. The ScrollView cast on rootView
      // runs here, after every lookup, and throws ClassCastException for any other root type.
      return new FragmentCreditoSaludBinding((ScrollView) rootView, btnReturn, imageViewIconUser,
          imgAndi, infoLay, layoutAlert, layoutCurrentCredits, binding_layoutHealthCenter,
          layoutInformation, layoutItems, layoutMain, layoutMovements, layoutNoCurrentCredits,
          binding_layoutPharmacy, layoutStatus, layoutUser, switchStatus, textDescNoInfo,
          textDescription, textName, textPendientes, textRUT, textStatus, textTitle,
          textTitleNoInfo, viewSeparator, viewSeparator1, viewSeparator2);
    }
    // getResourceName gives the package:type/entry form. For example, if layoutPharmacy is the
    // first absent id, the message ends in id/layoutPharmacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the screen reads these views by.
  @NonNull
  public ServiceCardBinding getPharmacyCard() {
    return layoutPharmacy;
  }

  /**
   * The same ServiceCardBinding held in the layoutHealthCenter field.
   */
  @NonNull
  public ServiceCardBinding getHealthCenterCard() {
    return layoutHealthCenter;
  }

  /**
   * Reading the switch through this getter or through the switchStatus field acts on one view.
   */
  @NonNull
  public SwitchCompat getStatusSwitch() {
    return switchStatus;
  }

  @NonNull
  public TextView getStatusText() {
    return textStatus;
  }

  @NonNull
  public LinearLayout getAlertLayout() {
    return layoutAlert;
  }

  /**
   * The layouts for current credits and for no current credits are separate fields, and each
   * getter returns its own view.
   */
  @NonNull
  public LinearLayout getCurrentCreditsLayout() {
    return layoutCurrentCredits;
  }

  @NonNull
  public LinearLayout getNoCurrentCreditsLayout() {
    return layoutNoCurrentCredits;
  }

  /**
   * Typed ConstraintLayout like its field, because bind cast the view to that class.
   */
  @NonNull
  public ConstraintLayout getMainLayout() {
    return layoutMain;
  }

  @NonNull
  public LinearLayout getInformationLayout() {
    return layoutInformation;
  }

  @NonNull
  public TextView getNameText() {
    return textName;
  }

  /**
   * Returns the view in the textRUT field.
   */
  @NonNull
  public TextView getRutText() {
    return textRUT;
  }

  @NonNull
  public LinearLayout getStatusLayout() {
    return layoutStatus;
  }

  /**
   * Returns the Button in the btnReturn field, so a listener set through either name applies to
   * the same button.
   */
  @NonNull
  public Button getReturnButton() {
    return btnReturn;
  }

  /**
   * Returns the layoutMovements field.
   */
  @NonNull
  public LinearLayout getMovementsLayout() {
    return layoutMovements;
  }
}
