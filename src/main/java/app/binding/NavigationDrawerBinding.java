/*
 * Binds the navigationview layout, whose root is a DrawerLayout, to an app bar, a recycler list,
 * bottom and header sections and a NavigationView. bind finds each child by id. For the three
 * included sections it finds the section's root view and passes it to that section's own bind,
 * nesting those holders in this one. The root itself is stored twice, as rootView and as
 * drawerLayout, with no lookup for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

import com.google.android.material.navigation.NavigationView;

/**
 * Layouts using this binding:
 *      navigationview
 */
public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  /**
   * The same object as rootView, exposed as a public field while getRoot returns the private one.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView listViewInsideNav1;

  @NonNull
  public final NavBottomBinding navBottomMain;

  @NonNull
  public final NavHeaderBinding navHeaderMain;

  @NonNull
  public final NavigationView navView1;

  private NavigationDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMainBinding appBarMain, @NonNull DrawerLayout drawerLayout,
      @NonNull RecyclerView listViewInsideNav1, @NonNull NavBottomBinding navBottomMain,
      @NonNull NavHeaderBinding navHeaderMain, @NonNull NavigationView navView1) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.listViewInsideNav1 = listViewInsideNav1;
    this.navBottomMain = navBottomMain;
    this.navHeaderMain = navHeaderMain;
    this.navView1 = navView1;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigationview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.appBarMain;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // The app bar holder is built before the remaining ids are checked, so a failure inside
      // AppBarMainBinding.bind surfaces before any later outer id is searched.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      // The drawer is the root itself, and findChildViewById searches only the root's children, so
      // the root is cast directly and id is left unchanged. A root of another type fails here with
      // ClassCastException, before the later lookups.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The resource ids list_view_inside_nav1 and nav_view1 are stored under the camel-case
      // fields listViewInsideNav1 and navView1.
      id = R.id.list_view_inside_nav1;
      RecyclerView listViewInsideNav1 = ViewBindings.findChildViewById(rootView, id);
      if (listViewInsideNav1 == null) {
        break missingId;
      }

      id = R.id.navBottomMain;
      View navBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (navBottomMain == null) {
        break missingId;
      }
      NavBottomBinding binding_navBottomMain = NavBottomBinding.bind(navBottomMain);

      id = R.id.navHeaderMain;
      View navHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMain == null) {
        break missingId;
      }
      NavHeaderBinding binding_navHeaderMain = NavHeaderBinding.bind(navHeaderMain);

      id = R.id.nav_view1;
      NavigationView navView1 = ViewBindings.findChildViewById(rootView, id);
      if (navView1 == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the constructor receives the same
      // DrawerLayout twice.
      return new NavigationDrawerBinding((DrawerLayout) rootView, binding_appBarMain, drawerLayout,
          listViewInsideNav1, binding_navBottomMain, binding_navHeaderMain, navView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
