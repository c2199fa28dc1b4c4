/*
 * Binds the views of layout fragment_paso4_ver_caja under a NestedScrollView root: two buttons, an
 * image, a description text, a RecyclerView and four LinearLayout sections. inflate creates the
 * tree, and bind checks nine ids in order, throwing with the name of the first missing one. Two
 * extra getters look up further layouts on demand instead of binding them, so binding does not
 * depend on those ids being present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentPaso4VerCajaBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button viewCouponButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView storeImage;

  /**
   * noCouponsLayout, webLayout, listLayout and viewBenefitLayout are separate sections of one
   * tree. Nothing here changes their visibility; which ones show is up to the caller.
   */
  @NonNull
  public final LinearLayout noCouponsLayout;

  @NonNull
  public final LinearLayout webLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView benefitsList;

  @NonNull
  public final TextView storeDescriptionText;

  @NonNull
  public final LinearLayout viewBenefitLayout;

  private FragmentPaso4VerCajaBinding(@NonNull NestedScrollView rootView,
      @NonNull Button viewCouponButton, @NonNull Button backButton, @NonNull ImageView storeImage,
      @NonNull LinearLayout noCouponsLayout, @NonNull LinearLayout webLayout,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView benefitsList,
      @NonNull TextView storeDescriptionText, @NonNull LinearLayout viewBenefitLayout) {
    this.rootView = rootView;
    this.viewCouponButton = viewCouponButton;
    this.backButton = backButton;
    this.storeImage = storeImage;
    this.noCouponsLayout = noCouponsLayout;
    this.webLayout = webLayout;
    this.listLayout = listLayout;
    this.benefitsList = benefitsList;
    this.storeDescriptionText = storeDescriptionText;
    this.viewBenefitLayout = viewBenefitLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaso4VerCajaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below attaches it only when asked, and then
    // the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_paso4_ver_caja, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaso4VerCajaBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // Ids are checked in the order written. With several absent, the exception names the
      // earliest; for example, botonVolver is reported before layoutWeb.
      id = R.id.botonVerCupon;
      Button viewCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponButton == null) {
        break missingId;
      }

      id = R.id.botonVolver;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imagenDelComercio;
      ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.layoutSinCuponesDescuentos;
      LinearLayout noCouponsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCouponsLayout == null) {
        break missingId;
      }

      id = R.id.layoutWeb;
      LinearLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      id = R.id.linearListado;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewBeneficiosCupones;
      RecyclerView benefitsList = ViewBindings.findChildViewById(rootView, id);
      if (benefitsList == null) {
        break missingId;
      }

      id = R.id.textoDescripcionComercio;
      TextView storeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (storeDescriptionText == null) {
        break missingId;
      }

      id = R.id.zonaVerBeneficio;
      LinearLayout viewBenefitLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewBenefitLayout == null) {
        break missingId;
      }

      // All nine views were found; the cast requires a NestedScrollView root.
      return new FragmentPaso4VerCajaBinding((NestedScrollView) rootView, viewCouponButton,
          backButton, storeImage, noCouponsLayout, webLayout, listLayout, benefitsList,
          storeDescriptionText, viewBenefitLayout);
    }
    // getResourceName turns the saved id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The header its screen shows when the box is seen again from the dependents (paso1) and the
  // one shown right after generating it.
  @NonNull public LinearLayout getPaso1Layout() { return rootView.findViewById(R.id.paso1Layout); }
  /**
   * Like getPaso1Layout, it calls findViewById on every call instead of reading a field. Unlike
   * the lookups in bind, findViewById also checks the root itself. bind never checks for these
   * ids, so binding succeeds whether or not the layout holds them.
   */
  @NonNull public LinearLayout getDefaultLayout() { return rootView.findViewById(R.id.defaultLayout); }
}
