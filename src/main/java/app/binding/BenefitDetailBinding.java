/*
 * Binds the fragment_paso2_ver_beneficio layout. inflate creates the view tree and passes it to
 * bind, which finds eight required child views by id and stores them with the NestedScrollView
 * root in a new binding. The lookups run in a fixed order, and the first missing id stops bind
 * with a NullPointerException naming that id, so a caller gets either every reference or none. The
 * fields are final and public, so callers read the views directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class BenefitDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView merchantImage;

  @NonNull
  public final TextView couponText1;

  @NonNull
  public final TextView couponText2;

  @NonNull
  public final TextView conditionsText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView merchantNameText;

  @NonNull
  public final TextView validityText;

  /**
   * Only bind calls this, after checking every argument against null.
   */
  private BenefitDetailBinding(@NonNull NestedScrollView rootView, @NonNull Button backButton,
      @NonNull ImageView merchantImage, @NonNull TextView couponText1,
      @NonNull TextView couponText2, @NonNull TextView conditionsText,
      @NonNull TextView descriptionText, @NonNull TextView merchantNameText,
      @NonNull TextView validityText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.merchantImage = merchantImage;
    this.couponText1 = couponText1;
    this.couponText2 = couponText2;
    this.conditionsText = conditionsText;
    this.descriptionText = descriptionText;
    this.merchantNameText = merchantNameText;
    this.validityText = validityText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No one-argument form exists here: callers pass a parent, or null together with attachToParent
   * false, because true calls addView on parent.
   */
  @NonNull
  public static BenefitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; it is added to parent
    // afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_paso2_ver_beneficio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id naming that view; for example, a missing
    // textoCondiciones leaves id at R.id.textoCondiciones for the message below.
    missingId: {
      id = R.id.botonVolver;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imagenDelComercio;
      ImageView merchantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (merchantImage == null) {
        break missingId;
      }

      id = R.id.textoAccederCupon1;
      TextView couponText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponText1 == null) {
        break missingId;
      }

      id = R.id.textoAccederCupon2;
      TextView couponText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponText2 == null) {
        break missingId;
      }

      id = R.id.textoCondiciones;
      TextView conditionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conditionsText == null) {
        break missingId;
      }

      id = R.id.textoDescripcion;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textoNombreComercio;
      TextView merchantNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.textoVigencia;
      TextView validityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a NestedScrollView; any other root type
      // fails here even though every child was found.
      return new BenefitDetailBinding((NestedScrollView) rootView, backButton, merchantImage,
          couponText1, couponText2, conditionsText, descriptionText, merchantNameText,
          validityText);
    }
    // Resolves the id to its resource name so the exception text can be matched against the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
