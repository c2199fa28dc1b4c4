/*
 * Binds fragment_inicio_caja_escolar, a NestedScrollView holding buttons, an arrow image, two
 * layouts, a link text and a RecyclerView. inflate creates the tree and hands its root to bind.
 * bind looks up the eight ids in a fixed order and builds the binding only when all of them exist;
 * otherwise it throws, naming the first missing id. The fields are final and public, set once, and
 * refer to views of the one tree that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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

public final class SchoolBoxHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button accreditButton;

  @NonNull
  public final ImageButton upDownButton;

  @NonNull
  public final ImageButton downArrowButton;

  @NonNull
  public final ImageView popupArrow;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final LinearLayout beneficiaryTextLayout;

  @NonNull
  public final TextView popupLink;

  /**
   * The RecyclerView is exposed as it stands; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView chargesRecyclerView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private SchoolBoxHomeBinding(@NonNull NestedScrollView rootView, @NonNull Button accreditButton,
      @NonNull ImageButton upDownButton, @NonNull ImageButton downArrowButton,
      @NonNull ImageView popupArrow, @NonNull LinearLayout arrowLayout,
      @NonNull LinearLayout beneficiaryTextLayout, @NonNull TextView popupLink,
      @NonNull RecyclerView chargesRecyclerView) {
    this.rootView = rootView;
    this.accreditButton = accreditButton;
    this.upDownButton = upDownButton;
    this.downArrowButton = downArrowButton;
    this.popupArrow = popupArrow;
    this.arrowLayout = arrowLayout;
    this.beneficiaryTextLayout = beneficiaryTextLayout;
    this.popupLink = popupLink;
    this.chargesRecyclerView = chargesRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolBoxHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; it is added to
    // parent afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inicio_caja_escolar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolBoxHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order is acreditarCargas, botonArribaAbajo, botonFlechaAbajo, flechaPopup,
    // layoutFlecha, layoutTextoBeneficiario, linkPopup, recyclerViewCargas; for example, if both
    // flechaPopup and linkPopup are missing, id is left at R.id.flechaPopup and only that one is
    // reported.
    missingId: {
      id = R.id.acreditarCargas;
      Button accreditButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (accreditButton == null) {
        break missingId;
      }

      id = R.id.botonArribaAbajo;
      ImageButton upDownButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (upDownButton == null) {
        break missingId;
      }

      id = R.id.botonFlechaAbajo;
      ImageButton downArrowButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downArrowButton == null) {
        break missingId;
      }

      id = R.id.flechaPopup;
      ImageView popupArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupArrow == null) {
        break missingId;
      }

      id = R.id.layoutFlecha;
      LinearLayout arrowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.layoutTextoBeneficiario;
      LinearLayout beneficiaryTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryTextLayout == null) {
        break missingId;
      }

      id = R.id.linkPopup;
      TextView popupLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupLink == null) {
        break missingId;
      }

      id = R.id.recyclerViewCargas;
      RecyclerView chargesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chargesRecyclerView == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other root type fails here even with every
      // child present.
      return new SchoolBoxHomeBinding((NestedScrollView) rootView, accreditButton, upDownButton,
          downArrowButton, popupArrow, arrowLayout, beneficiaryTextLayout, popupLink,
          chargesRecyclerView);
    }
    // Resource name of the missing id, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
