/*
 * Binds fragment_condiciones_reserva, whose FrameLayout root holds a single ExpandableListView.
 * inflate inflates the layout and delegates to bind. bind returns a binding only if that list is
 * found and otherwise throws a NullPointerException naming the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class ReservationTermsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ExpandableListView termsList;

  private ReservationTermsBinding(@NonNull FrameLayout root,
      @NonNull ExpandableListView termsList) {
    this.root = root;
    this.termsList = termsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReservationTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_condiciones_reserva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.condiciones;
      ExpandableListView termsList = ViewBindings.findChildViewById(rootView, id);
      if (termsList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or a ClassCastException is thrown.
      return new ReservationTermsBinding((FrameLayout) rootView, termsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
