/*
 * Holds typed references to the views of a CoordinatorLayout-rooted screen with a collapsing
 * toolbar. The only way in is bind: it looks up each required child under a given root and wraps
 * the contentMain child in its own MainNavigationBinding. It then passes everything to the private
 * constructor. No inflate exists here, so the caller inflates the layout and then calls bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CollapsingHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Not a view but the nested binding built from the contentMain child, so that child's views are
   * reached through this object.
   */
  @NonNull
  public final MainNavigationBinding contentMain;

  @NonNull
  public final ImageView imageToolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapse;

  @NonNull
  public final FloatingActionButton toolbarIcon;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  private CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MainNavigationBinding contentMain,
      @NonNull ImageView imageToolbar, @NonNull CollapsingToolbarLayout toolbarCollapse,
      @NonNull FloatingActionButton toolbarIcon, @NonNull TextView toolbarTitle,
      @NonNull Toolbar toolbarTop) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contentMain = contentMain;
    this.imageToolbar = imageToolbar;
    this.toolbarCollapse = toolbarCollapse;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so only the first missing view is
   * reported; e.g. if toolbarIcon is absent, the first four lookups pass, id still holds
   * R.id.toolbarIcon at the break, and the message ends with its name in package:id/toolbarIcon
   * form.
   */
  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.contentMain;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so anything it throws surfaces before
      // imageToolbar and the later ids are checked.
      MainNavigationBinding contentMainBinding = MainNavigationBinding.bind(contentMain);

      id = R.id.imageToolbar;
      ImageView imageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_collapse;
      CollapsingToolbarLayout toolbarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapse == null) {
        break missingId;
      }

      id = R.id.toolbarIcon;
      FloatingActionButton toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      Toolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type fails here
      // with ClassCastException rather than with the missing-view message.
      return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appbar, contentMainBinding,
          imageToolbar, toolbarCollapse, toolbarIcon, toolbarTitle, toolbarTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
