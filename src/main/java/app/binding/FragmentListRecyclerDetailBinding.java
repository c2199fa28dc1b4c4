/*
 * Binds a RecyclerView and a TextView from layout fragment_list_recycler_detail under a
 * LinearLayoutCompat root, each held under two field names that point to the same instance.
 * inflate builds the tree, and bind requires both ids, throwing with the name of the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class FragmentListRecyclerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as recyclerViewListFilesRequestDetail; the constructor sets both fields from one
   * argument.
   */
  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final TextView recyclerTitle;

  /** The view of id recyclerViewListFilesRequestDetail, under the name its callers read. */
  @NonNull
  public final RecyclerView recyclerViewListFilesRequestDetail;

  /** The view of id textSRecyclerTitle, under the name its callers read. */
  @NonNull
  public final TextView textSRecyclerTitle;

  private FragmentListRecyclerDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView filesList, @NonNull TextView recyclerTitle) {
    this.rootView = rootView;
    this.filesList = filesList;
    this.recyclerTitle = recyclerTitle;
    // The aliases share instances, so state set through one field, such as an adapter, is seen
    // through the other.
    this.recyclerViewListFilesRequestDetail = filesList;
    this.textSRecyclerTitle = recyclerTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListRecyclerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by addView below, which needs a non-null parent when attachToParent
    // is true. With false, the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_list_recycler_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListRecyclerDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // The list is looked up first, so if both ids are absent the exception names
      // recyclerViewListFilesRequestDetail.
      id = R.id.recyclerViewListFilesRequestDetail;
      RecyclerView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      id = R.id.textSRecyclerTitle;
      TextView recyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat.
      return new FragmentListRecyclerDetailBinding((LinearLayoutCompat) rootView, filesList,
          recyclerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
