/*
 * Binds the LinearLayoutCompat-rooted fragment_inbox layout to a filter frame, two recycler views
 * and a nested binding for the andyClearFilters child. inflate creates the view and passes it to
 * bind. bind finds each child in order, builds the nested ResetFiltersBinding on the spot, and
 * hands all of it to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rentabex.cla.R;

public final class FragmentInboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the nested binding built from the andyClearFilters view rather than the view itself.
   */
  @NonNull
  public final ResetFiltersBinding andyClearFilters;

  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final RecyclerView recyclerInbox;

  @NonNull
  public final RecyclerView recyclerInboxFilter;

  private FragmentInboxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ResetFiltersBinding andyClearFilters, @NonNull FrameLayout filterLayout,
      @NonNull RecyclerView recyclerInbox, @NonNull RecyclerView recyclerInboxFilter) {
    this.rootView = rootView;
    this.andyClearFilters = andyClearFilters;
    this.filterLayout = filterLayout;
    this.recyclerInbox = recyclerInbox;
    this.recyclerInboxFilter = recyclerInboxFilter;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.andyClearFilters;
      View andyClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (andyClearFilters == null) {
        break missingId;
      }
      // Built before the remaining lookups, so any exception from the nested bind propagates
      // before filterLayout and the recyclers are checked.
      ResetFiltersBinding andyClearFiltersBinding = ResetFiltersBinding.bind(andyClearFilters);

      id = R.id.filterLayout;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.recyclerInbox;
      RecyclerView recyclerInbox = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInbox == null) {
        break missingId;
      }

      id = R.id.recyclerInboxFilter;
      RecyclerView recyclerInboxFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInboxFilter == null) {
        break missingId;
      }

      // Cast after all four lookups, so a wrong root type yields ClassCastException only when
      // every child is present.
      return new FragmentInboxBinding((LinearLayoutCompat) rootView, andyClearFiltersBinding,
          filterLayout, recyclerInbox, recyclerInboxFilter);
    }
    // E.g. a layout lacking recyclerInboxFilter passes three lookups, and this names
    // R.id.recyclerInboxFilter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
