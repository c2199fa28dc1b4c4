/*
 * Holds typed references to the views of the fragment_beneficios_descuentos layout: a card root
 * with a scroll area, a logo, two text views and a button. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds each required child by ID in a fixed
 * order and hands them all to the private constructor, which stores them in final fields. getRoot
 * returns the top card so the caller can place the tree in a window or container.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentBeneficiosDescuentosBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button BtnCampanaDescuento;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final NestedScrollView beneficioScrollView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView txtBajadaDescuento;

  @NonNull
  public final TextView txtCabeceraDescuento;

  private FragmentBeneficiosDescuentosBinding(@NonNull CardView rootView,
      @NonNull Button BtnCampanaDescuento, @NonNull CardView cardView,
      @NonNull NestedScrollView beneficioScrollView, @NonNull ImageView logo,
      @NonNull TextView txtBajadaDescuento, @NonNull TextView txtCabeceraDescuento) {
    this.rootView = rootView;
    this.BtnCampanaDescuento = BtnCampanaDescuento;
    this.cardView = cardView;
    this.beneficioScrollView = beneficioScrollView;
    this.logo = logo;
    this.txtBajadaDescuento = txtBajadaDescuento;
    this.txtCabeceraDescuento = txtCabeceraDescuento;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeneficiosDescuentosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflate returns the layout's own root rather than the
    // parent. The parent is still used to build layout params. Attaching, if requested, is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_beneficios_descuentos, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeneficiosDescuentosBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break id still holds the ID that was not
    // found. The code after the block turns that ID into the exception message.
    missingId: {
      id = R.id.BtnCampanaDescuento;
      Button BtnCampanaDescuento = ViewBindings.findChildViewById(rootView, id);
      if (BtnCampanaDescuento == null) {
        break missingId;
      }

      // cardView is not searched for. It is the root itself cast to CardView, so it is the same
      // object getRoot returns. A root of another type fails here with ClassCastException, not
      // with the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.beneficioScrollView;
      NestedScrollView beneficioScrollView = ViewBindings.findChildViewById(rootView, id);
      if (beneficioScrollView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.txtBajadaDescuento;
      TextView txtBajadaDescuento = ViewBindings.findChildViewById(rootView, id);
      if (txtBajadaDescuento == null) {
        break missingId;
      }

      id = R.id.txtCabeceraDescuento;
      TextView txtCabeceraDescuento = ViewBindings.findChildViewById(rootView, id);
      if (txtCabeceraDescuento == null) {
        break missingId;
      }

      return new FragmentBeneficiosDescuentosBinding((CardView) rootView, BtnCampanaDescuento,
          cardView, beneficioScrollView, logo, txtBajadaDescuento, txtCabeceraDescuento);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // missing ID. The failure surfaces as a NullPointerException, which is the type a caller has
    // to catch for layout mismatches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
