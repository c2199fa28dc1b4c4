/*
 * Binds the views of the fragment_beneficios_destacados layout into typed final fields. inflate
 * builds the view tree and hands its root to bind, which looks up each required child by id and
 * either returns a fully filled binding or throws a NullPointerException naming the first missing
 * id. The root is a NestedScrollView and also fills the scrollView field. Two accessors at the end
 * return the pager and the tab indicator under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import rentabex.cla.R;

import com.google.android.material.tabs.TabLayout;

public final class BeneficiosDestacadosBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnCajaEscolar;

  @NonNull
  public final RecyclerView recyclerViewDestacados;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final ViewPager2 vpItem;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field can be null.
   */
  private BeneficiosDestacadosBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnCajaEscolar, @NonNull RecyclerView recyclerViewDestacados,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tlIndicator,
      @NonNull ViewPager2 vpItem) {
    this.rootView = rootView;
    this.btnCajaEscolar = btnCajaEscolar;
    this.recyclerViewDestacados = recyclerViewDestacados;
    this.scrollView = scrollView;
    this.tlIndicator = tlIndicator;
    this.vpItem = vpItem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiosDestacadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, so bind
    // runs on the right view while parent still supplies layout params. A true attachToParent then
    // adds the view by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_beneficios_destacados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiosDestacadosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCajaEscolar;
      TextView btnCajaEscolar = ViewBindings.findChildViewById(rootView, id);
      if (btnCajaEscolar == null) {
        break missingId;
      }

      id = R.id.recyclerViewDestacados;
      RecyclerView recyclerViewDestacados = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDestacados == null) {
        break missingId;
      }

      // scrollView is the root itself, not a child, so it and getRoot return the same object. A
      // root of another type fails here with ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tlIndicator;
      TabLayout tlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlIndicator == null) {
        break missingId;
      }

      id = R.id.vpItem;
      ViewPager2 vpItem = ViewBindings.findChildViewById(rootView, id);
      if (vpItem == null) {
        break missingId;
      }

      return new BeneficiosDestacadosBinding((NestedScrollView) rootView, btnCajaEscolar,
          recyclerViewDestacados, scrollView, tlIndicator, vpItem);
    }
    // id still holds the lookup that failed, so the message names only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names its screen reads these views by.
  @NonNull public ViewPager2 getItemPager() { return vpItem; }
  @NonNull public TabLayout getTabIndicator() { return tlIndicator; }
}
