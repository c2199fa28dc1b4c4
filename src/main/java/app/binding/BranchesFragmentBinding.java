/*
 * Collects references to the views of sucursales_fragment, including a nested binding for the
 * included search bar. inflate creates the tree from the layout and hands the root to bind. bind
 * looks up six children in order, wraps the included view in a SearchBarBinding right after
 * finding it, and returns a binding only once every lookup succeeds. The first child that cannot
 * be found stops the sequence and is reported by resource name in a NullPointerException.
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

public final class BranchesFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final FrameLayout baseSheet;

  @NonNull
  public final SearchBarBinding searchInclude;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final RecyclerView branchList;

  @NonNull
  public final LinearLayout emptyListLayout;

  private BranchesFragmentBinding(@NonNull CoordinatorLayout root, @NonNull FrameLayout baseSheet,
      @NonNull SearchBarBinding searchInclude, @NonNull LinearLayout mapLayout,
      @NonNull LinearLayout sheetLayout, @NonNull RecyclerView branchList,
      @NonNull LinearLayout emptyListLayout) {
    this.root = root;
    this.baseSheet = baseSheet;
    this.searchInclude = searchInclude;
    this.mapLayout = mapLayout;
    this.sheetLayout = sheetLayout;
    this.branchList = branchList;
    this.emptyListLayout = emptyListLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static BranchesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root by hand keeps the return value the new root while
    // still using parent for layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sucursales_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BranchesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_sheet_suc;
      FrameLayout baseSheet = ViewBindings.findChildViewById(rootView, id);
      if (baseSheet == null) {
        break missingId;
      }

      id = R.id.includeSearch;
      // The include is fetched as a plain View; here only its presence is checked before it is
      // handed to the nested binding.
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // The wrapping runs before the remaining lookups, so any exception from
      // SearchBarBinding.bind surfaces before the later ids are checked.
      SearchBarBinding searchInclude = SearchBarBinding.bind(includeSearch);

      id = R.id.linear_mapa;
      LinearLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.linear_sheet_sucursales;
      LinearLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.list_sucursal;
      RecyclerView branchList = ViewBindings.findChildViewById(rootView, id);
      if (branchList == null) {
        break missingId;
      }

      id = R.id.sucursal_lista_vacia;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      return new BranchesFragmentBinding((CoordinatorLayout) rootView, baseSheet, searchInclude,
          mapLayout, sheetLayout, branchList, emptyListLayout);
    }
    // This is reached only through a break. For example, if list_sucursal is absent, id still
    // holds that id and the message ends with its full resource name; sucursal_lista_vacia is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
