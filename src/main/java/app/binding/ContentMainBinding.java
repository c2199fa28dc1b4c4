/*
 * Binds content_main. bind looks up the fragment container, the three selector views and the
 * bottom navigation under the given root, in that order, and returns them in one object.
 * AppBarMainBinding calls bind with the included view, while inflate serves callers that build the
 * layout alone. The first child not found makes bind throw a NullPointerException with its id
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import rentabex.cla.R;

/**
 * The sidebar's main content: the fragment container above the bottom navigation and its three selector bars.
 * Layout: content_main
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainfragment;

  @NonNull
  public final View bottombarSelectorInicio;

  @NonNull
  public final View bottombarSelectorSucursales;

  @NonNull
  public final View bottombarSelectorAyuda;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * Reached only from bind, once all five children were found.
   */
  private ContentMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainfragment, @NonNull View bottombarSelectorInicio, @NonNull View bottombarSelectorSucursales, @NonNull View bottombarSelectorAyuda, @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.mainfragment = mainfragment;
    this.bottombarSelectorInicio = bottombarSelectorInicio;
    this.bottombarSelectorSucursales = bottombarSelectorSucursales;
    this.bottombarSelectorAyuda = bottombarSelectorAyuda;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout, which bind needs, and addView then
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out to the throw with id still set to its own id,
    // e.g. a missing navigation reports navigation's name.
    missingId: {
      id = R.id.mainfragment;
      FrameLayout mainfragment = ViewBindings.findChildViewById(rootView, id);
      if (mainfragment == null) {
        break missingId;
      }

      id = R.id.bottombar_selector_inicio;
      View bottombarSelectorInicio = ViewBindings.findChildViewById(rootView, id);
      if (bottombarSelectorInicio == null) {
        break missingId;
      }

      id = R.id.bottombar_selector_sucursales;
      View bottombarSelectorSucursales = ViewBindings.findChildViewById(rootView, id);
      if (bottombarSelectorSucursales == null) {
        break missingId;
      }

      id = R.id.bottombar_selector_ayuda;
      View bottombarSelectorAyuda = ViewBindings.findChildViewById(rootView, id);
      if (bottombarSelectorAyuda == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ContentMainBinding((LinearLayout) rootView, mainfragment, bottombarSelectorInicio, bottombarSelectorSucursales, bottombarSelectorAyuda, navigation);
    }
    // Only a break gets here, and the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
