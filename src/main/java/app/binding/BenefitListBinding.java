/*
 * Binds the views of the fragment_lista_beneficios layout, whose LinearLayout root holds a check
 * box, two images, a link text, a discount text and a further LinearLayout. inflate creates the
 * layout and delegates to bind. bind resolves each child by id in a fixed order and throws on the
 * first one missing. Four of the views are also exposed through getters named after their ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class BenefitListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout benefitLayout;

  @NonNull
  public final CheckBox checkBenefit;

  @NonNull
  public final ImageView chooseArrow;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final TextView chooseLink;

  @NonNull
  public final TextView discountDescription;

  @NonNull
  public final LinearLayout zoneBenefit;

  private BenefitListBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout benefitLayout, @NonNull final CheckBox checkBenefit,
      @NonNull final ImageView chooseArrow, @NonNull final ImageView storeImage,
      @NonNull final TextView chooseLink, @NonNull final TextView discountDescription,
      @NonNull final LinearLayout zoneBenefit) {
    this.rootView = rootView;
    this.benefitLayout = benefitLayout;
    this.checkBenefit = checkBenefit;
    this.chooseArrow = chooseArrow;
    this.storeImage = storeImage;
    this.chooseLink = chooseLink;
    this.discountDescription = discountDescription;
    this.zoneBenefit = zoneBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts to
    // LinearLayout, not parent.
    View root = inflater.inflate(R.layout.fragment_lista_beneficios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitListBinding bind(@NonNull View rootView) {
    // benefitLayout is the root itself, so it and rootView are one object. The cast fails with
    // ClassCastException if the root is not a LinearLayout, before any child lookup runs.
    LinearLayout benefitLayout = (LinearLayout) rootView;

    // Any missing child view breaks out to the error below.
    int id;
    // Each lookup overwrites id before testing, so after a break id names the first missing view.
    // For example, if checkBeneficio and flechaElegirBeneficio exist but imagenDelComercioBenef
    // does not, the exception names imagenDelComercioBenef.
    missingId: {
      id = R.id.checkBeneficio;
      CheckBox checkBenefit = ViewBindings.findChildViewById(rootView, id);
      if (checkBenefit == null) {
        break missingId;
      }

      id = R.id.flechaElegirBeneficio;
      ImageView chooseArrow = ViewBindings.findChildViewById(rootView, id);
      if (chooseArrow == null) {
        break missingId;
      }

      id = R.id.imagenDelComercioBenef;
      ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.linkElegirBeneficio;
      TextView chooseLink = ViewBindings.findChildViewById(rootView, id);
      if (chooseLink == null) {
        break missingId;
      }

      id = R.id.textoDescripcionDescuento;
      TextView discountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      id = R.id.zonaVerBeneficio;
      LinearLayout zoneBenefit = ViewBindings.findChildViewById(rootView, id);
      if (zoneBenefit == null) {
        break missingId;
      }

      return new BenefitListBinding((LinearLayout) rootView, benefitLayout, checkBenefit,
          chooseArrow, storeImage, chooseLink, discountDescription, zoneBenefit);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message. An id unknown to the resources would make it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names its screen reads these views by.
  @NonNull public CheckBox getCheckBeneficio() { return checkBenefit; }
  /**
   * Each getter returns the stored field object rather than doing a new lookup. chooseArrow,
   * chooseLink and benefitLayout are read only through their fields.
   */
  @NonNull public ImageView getImagenDelComercioBenef() { return storeImage; }
  @NonNull public TextView getTextoDescripcionDescuento() { return discountDescription; }
  @NonNull public LinearLayout getZonaVerBeneficio() { return zoneBenefit; }
}
