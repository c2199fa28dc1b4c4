/*
 * Binds an already inflated view tree, rooted in a ConstraintLayout, to six child views: three
 * bottom-bar selector views, a LinearLayout, a FrameLayout and a BottomNavigationView. Only bind
 * is offered, so the caller must create the tree itself and pass its root in. bind checks the ids
 * in declaration order and throws a NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottombarSelectorAyuda;

  @NonNull
  public final View bottombarSelectorInicio;

  @NonNull
  public final View bottombarSelectorSucursales;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final FrameLayout mainfragment;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * Called only from bind with views that have already been checked, which keeps every public
   * field non-null.
   */
  private MainNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottombarSelectorAyuda, @NonNull View bottombarSelectorInicio,
      @NonNull View bottombarSelectorSucursales, @NonNull LinearLayout linearLayout7,
      @NonNull FrameLayout mainfragment, @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.bottombarSelectorAyuda = bottombarSelectorAyuda;
    this.bottombarSelectorInicio = bottombarSelectorInicio;
    this.bottombarSelectorSucursales = bottombarSelectorSucursales;
    this.linearLayout7 = linearLayout7;
    this.mainfragment = mainfragment;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the code after the labelled block can name the view that
    // was not found. If several are absent, only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.bottombarSelectorAyuda;
      // The selectors are typed as plain View, so any view class with these ids is accepted.
      View bottombarSelectorAyuda = ViewBindings.findChildViewById(rootView, id);
      if (bottombarSelectorAyuda == null) {
        break missingId;
      }

      id = R.id.bottombarSelectorInicio;
      View bottombarSelectorInicio = ViewBindings.findChildViewById(rootView, id);
      if (bottombarSelectorInicio == null) {
        break missingId;
      }

      id = R.id.bottombarSelectorSucursales;
      View bottombarSelectorSucursales = ViewBindings.findChildViewById(rootView, id);
      if (bottombarSelectorSucursales == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.mainfragment;
      FrameLayout mainfragment = ViewBindings.findChildViewById(rootView, id);
      if (mainfragment == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // rootView is cast rather than searched, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      return new MainNavigationBinding((ConstraintLayout) rootView, bottombarSelectorAyuda,
          bottombarSelectorInicio, bottombarSelectorSucursales, linearLayout7, mainfragment,
          navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
