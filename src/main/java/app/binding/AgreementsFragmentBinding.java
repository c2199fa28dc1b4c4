/*
 * Holds typed references to the views of the convenios_fragment layout: a CoordinatorLayout root,
 * two frame layouts, two linear layouts and a RecyclerView. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when all five are found. A missing child ends the lookup early and raises a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class AgreementsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final FrameLayout baseSheet;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final RecyclerView agreementList;

  private AgreementsFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull FrameLayout baseSheet, @NonNull LinearLayout emptyListLayout,
      @NonNull FrameLayout mapLayout, @NonNull LinearLayout sheetLayout,
      @NonNull RecyclerView agreementList) {
    this.root = root;
    this.baseSheet = baseSheet;
    this.emptyListLayout = emptyListLayout;
    this.mapLayout = mapLayout;
    this.sheetLayout = sheetLayout;
    this.agreementList = agreementList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static AgreementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from the
    // parent but still return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.convenios_fragment, parent, false);
    // parent is dereferenced only on this path, so it must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementsFragmentBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it holds the first id, in lookup order,
    // whose view was not found.
    int id;
    missingId: {
      id = R.id.base_sheet_conv;
      FrameLayout baseSheet = ViewBindings.findChildViewById(rootView, id);
      if (baseSheet == null) {
        break missingId;
      }

      id = R.id.convenio_lista_vacia;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.linear_mapa_convenios;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.linear_sheet_convenios;
      LinearLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.list_convenio;
      RecyclerView agreementList = ViewBindings.findChildViewById(rootView, id);
      if (agreementList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AgreementsFragmentBinding((CoordinatorLayout) rootView, baseSheet, emptyListLayout,
          mapLayout, sheetLayout, agreementList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
