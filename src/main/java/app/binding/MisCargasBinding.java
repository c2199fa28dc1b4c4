/*
 * Holds references to twelve views of the fragment_mis_cargas layout under a CoordinatorLayout
 * root. inflate inflates the layout and passes the root to bind, which looks up each child by id
 * in a fixed order and builds the binding through the private constructor. The first id bind
 * cannot find ends the lookups with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

/**
 * Immutable once built, with every field final. Instances come only from bind, because the
 * constructor is private.
 */
public final class MisCargasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as a plain View, so any view class with this id is accepted here. Each of the other
   * lookups also requires a specific subclass.
   */
  @NonNull
  public final View colorAccent;

  @NonNull
  public final LinearLayout expandableView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutDeleteAll;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutGoBack;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * A CardView, despite the layout prefix on its name. If the id names a view of another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView layoutMenu;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Bound only as a view. Nothing in this class sets an adapter or layout manager, so those must
   * come from the caller.
   */
  @NonNull
  public final RecyclerView rvBurdens;

  @NonNull
  public final TextView textTitle;

  private MisCargasBinding(@NonNull CoordinatorLayout rootView, @NonNull View colorAccent,
      @NonNull LinearLayout expandableView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout layoutDeleteAll, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutGoBack, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutMain, @NonNull CardView layoutMenu,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvBurdens,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.colorAccent = colorAccent;
    this.expandableView = expandableView;
    this.ivArrow = ivArrow;
    this.layoutDeleteAll = layoutDeleteAll;
    this.layoutDetail = layoutDetail;
    this.layoutGoBack = layoutGoBack;
    this.layoutInfo = layoutInfo;
    this.layoutMain = layoutMain;
    this.layoutMenu = layoutMenu;
    this.nestedScrollView = nestedScrollView;
    this.rvBurdens = rvBurdens;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisCargasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent supplies only layout params, then attaches by
    // hand. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_mis_cargas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisCargasBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.colorAccent;
      View colorAccent = ViewBindings.findChildViewById(rootView, id);
      if (colorAccent == null) {
        break missingId;
      }

      id = R.id.expandableView;
      LinearLayout expandableView = ViewBindings.findChildViewById(rootView, id);
      if (expandableView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layoutDeleteAll;
      LinearLayout layoutDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAll == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutGoBack;
      LinearLayout layoutGoBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoBack == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      CardView layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvBurdens;
      RecyclerView rvBurdens = ViewBindings.findChildViewById(rootView, id);
      if (rvBurdens == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all twelve lookups succeed. A root of
      // another type throws ClassCastException at that point.
      return new MisCargasBinding((CoordinatorLayout) rootView, colorAccent, expandableView,
          ivArrow, layoutDeleteAll, layoutDetail, layoutGoBack, layoutInfo, layoutMain, layoutMenu,
          nestedScrollView, rvBurdens, textTitle);
    }
    // Converts the failing id into its resource name for the message. Only the first missing id in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
