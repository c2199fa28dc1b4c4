/*
 * View binding for app_bar_main. inflate builds the layout and hands its root to bind, which finds
 * each required child by id and binds the included content_main through ContentMainBinding. It
 * returns one object holding them all, and a child that cannot be found ends bind with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rentabex.cla.R;

/**
 * The sidebar's app bar (collapsing toolbar with image, title and floating button) and its main content.
 * Layout: app_bar_main
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapse;

  @NonNull
  public final ImageView imageToolbar;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FloatingActionButton toolbarIcon;

  @NonNull
  public final ContentMainBinding contentMain;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull CollapsingToolbarLayout toolbarCollapse, @NonNull ImageView imageToolbar, @NonNull Toolbar toolbarTop, @NonNull TextView toolbarTitle, @NonNull FloatingActionButton toolbarIcon, @NonNull ContentMainBinding contentMain) {
    this.rootView = rootView;
    this.toolbarCollapse = toolbarCollapse;
    this.imageToolbar = imageToolbar;
    this.toolbarTop = toolbarTop;
    this.toolbarTitle = toolbarTitle;
    this.toolbarIcon = toolbarIcon;
    this.contentMain = contentMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the returned root is the layout itself, and added to
    // parent afterwards when asked.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves the first missing id in id
    // for the message below.
    missingId: {
      id = R.id.toolbar_collapse;
      CollapsingToolbarLayout toolbarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapse == null) {
        break missingId;
      }

      id = R.id.image_toolbar;
      ImageView imageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      Toolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      FloatingActionButton toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      // The include's id finds the root of content_main, which ContentMainBinding.bind then
      // searches for its own children. A child missing there throws from that bind.
      id = R.id.contentMain;
      View contentMainView = ViewBindings.findChildViewById(rootView, id);
      if (contentMainView == null) {
        break missingId;
      }
      ContentMainBinding contentMain = ContentMainBinding.bind(contentMainView);

      // The root is cast to CoordinatorLayout, so the layout's top view must be one, or the cast
      // throws.
      return new AppBarMainBinding((CoordinatorLayout) rootView, toolbarCollapse, imageToolbar, toolbarTop, toolbarTitle, toolbarIcon, contentMain);
    }
    // Reached only through a break; getResourceName gives the full name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
