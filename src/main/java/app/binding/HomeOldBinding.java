/*
 * Binds the fragment_home_old layout, a LinearLayout root with three required views: the text view
 * BtnHomeTexto, the FloatingActionButton cardviewBotonHome and the text view txvNavegacionHome.
 * inflate builds the tree unattached and calls bind. bind either returns a binding with all three
 * set or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView BtnHomeTexto;

  /**
   * Typed as FloatingActionButton, so the view of id cardviewBotonHome must be that class or a
   * subclass. Otherwise the assignment of the lookup's generic result throws a ClassCastException.
   */
  @NonNull
  public final FloatingActionButton cardviewBotonHome;

  @NonNull
  public final TextView txvNavegacionHome;

  private HomeOldBinding(@NonNull LinearLayout rootView, @NonNull TextView BtnHomeTexto,
      @NonNull FloatingActionButton cardviewBotonHome, @NonNull TextView txvNavegacionHome) {
    this.rootView = rootView;
    this.BtnHomeTexto = BtnHomeTexto;
    this.cardviewBotonHome = cardviewBotonHome;
    this.txvNavegacionHome = txvNavegacionHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view rather than parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOldBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exit below reports exactly the one that failed,
    // and lookups stop at the first miss.
    missingId: {
      id = R.id.BtnHomeTexto;
      TextView BtnHomeTexto = ViewBindings.findChildViewById(rootView, id);
      if (BtnHomeTexto == null) {
        break missingId;
      }

      id = R.id.cardviewBotonHome;
      FloatingActionButton cardviewBotonHome = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBotonHome == null) {
        break missingId;
      }

      id = R.id.txvNavegacionHome;
      TextView txvNavegacionHome = ViewBindings.findChildViewById(rootView, id);
      if (txvNavegacionHome == null) {
        break missingId;
      }

      return new HomeOldBinding((LinearLayout) rootView, BtnHomeTexto, cardviewBotonHome,
          txvNavegacionHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
