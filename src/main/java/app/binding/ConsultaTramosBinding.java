/*
 * Gives typed access to the views of the fragment_consulta_de_tramos_tipo_de_contrato layout,
 * whose root must be a NestedScrollView. inflate builds the view tree and passes its root to bind.
 * bind looks up seven child views by id and hands them to the private constructor. Callers then
 * read the public final fields, the four getters or getRoot, and every reference is fixed at
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ConsultaTramosBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which ViewBinding requires; the NestedScrollView type
   * lets callers use it without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonVerDetalle;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final Spinner spinnerContrato;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ConsultaTramosBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonVerDetalle, @NonNull Guideline guideline7,
      @NonNull LinearLayout linearLayout12, @NonNull Spinner spinnerContrato,
      @NonNull TextView tvDescription, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonVerDetalle = buttonVerDetalle;
    this.guideline7 = guideline7;
    this.linearLayout12 = linearLayout12;
    this.spinnerContrato = spinnerContrato;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /** The screen reads these views under the names of their ids or of an older layout. */
  @NonNull
  public Button getDetailButton() {
    // Returns the same object as the buttonVerDetalle field, as each getter below does for its own
    // field, so either name reaches one view.
    return buttonVerDetalle;
  }

  @NonNull
  public Spinner getContractSpinner() {
    return spinnerContrato;
  }

  @NonNull
  public TextView getStatusText() {
    return tvStatus;
  }

  @NonNull
  public TextView getTitleText() {
    return tvTitle;
  }

  @NonNull
  public static ConsultaTramosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_consulta_de_tramos_tipo_de_contrato, parent, false);
    // Because the view is attached by hand, parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultaTramosBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first view not
    // found; the only other way out of the block is the return below.
    missingId: {
      id = R.id.buttonVerDetalle;
      // findChildViewById searches the descendants of rootView, not rootView itself, and gives
      // null when none carries the id.
      Button buttonVerDetalle = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerDetalle == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.spinnerContrato;
      Spinner spinnerContrato = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContrato == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; another root type fails here with
      // ClassCastException after all lookups pass.
      return new ConsultaTramosBinding((NestedScrollView) rootView, buttonVerDetalle, guideline7,
          linearLayout12, spinnerContrato, tvDescription, tvStatus, tvTitle);
    }
    // Example: if only tvStatus is absent, id still equals R.id.tvStatus, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
