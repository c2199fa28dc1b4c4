/*
 * Binds the card-rooted fragment_beneficios_copago layout to typed fields for its button, image
 * and four text views. inflate builds the view tree and hands it to bind, and bind checks each
 * required child and builds the holder. Callers read the public fields directly, and getRoot
 * returns the card that was inflated or passed in.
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
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class CopaymentBenefitsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button btnGenerarCupon;

  @NonNull
  public final ImageView imgCopago;

  @NonNull
  public final TextView montoCopago;

  @NonNull
  public final TextView nombreCarga;

  @NonNull
  public final TextView statusCupon;

  @NonNull
  public final TextView statusCupon2;

  private CopaymentBenefitsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull Button btnGenerarCupon, @NonNull ImageView imgCopago, @NonNull TextView montoCopago,
      @NonNull TextView nombreCarga, @NonNull TextView statusCupon,
      @NonNull TextView statusCupon2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.btnGenerarCupon = btnGenerarCupon;
    this.imgCopago = imgCopago;
    this.montoCopago = montoCopago;
    this.nombreCarga = nombreCarga;
    this.statusCupon = statusCupon;
    this.statusCupon2 = statusCupon2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the parent still supplies layout params, then adds the
   * view by hand when asked; with attachToParent true a null parent throws NullPointerException at
   * addView. The view is attached before bind runs, so if bind throws it stays in the parent.
   */
  @NonNull
  public static CopaymentBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_beneficios_copago, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopaymentBenefitsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any missing child is reported.
      CardView cardView = (CardView) rootView;

      id = R.id.btnGenerarCupon;
      Button btnGenerarCupon = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerarCupon == null) {
        break missingId;
      }

      id = R.id.imgCopago;
      ImageView imgCopago = ViewBindings.findChildViewById(rootView, id);
      if (imgCopago == null) {
        break missingId;
      }

      id = R.id.montoCopago;
      TextView montoCopago = ViewBindings.findChildViewById(rootView, id);
      if (montoCopago == null) {
        break missingId;
      }

      id = R.id.nombreCarga;
      TextView nombreCarga = ViewBindings.findChildViewById(rootView, id);
      if (nombreCarga == null) {
        break missingId;
      }

      id = R.id.statusCupon;
      TextView statusCupon = ViewBindings.findChildViewById(rootView, id);
      if (statusCupon == null) {
        break missingId;
      }

      id = R.id.statusCupon2;
      TextView statusCupon2 = ViewBindings.findChildViewById(rootView, id);
      if (statusCupon2 == null) {
        break missingId;
      }

      return new CopaymentBenefitsBinding((CardView) rootView, cardView, btnGenerarCupon, imgCopago,
          montoCopago, nombreCarga, statusCupon, statusCupon2);
    }
    // Reached only by a break; e.g. a layout without statusCupon2 passes five lookups and reports
    // the name for R.id.statusCupon2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
