/*
 * Binds a search bar view tree, whose root is a ConstraintLayout, to typed fields. The fields
 * cover an input field, search and cancel icons, an inner layout, and the root as layoutRoot. Only
 * bind is offered, so the caller supplies an already inflated root. bind checks the four children
 * in order before taking the root. Any absent child ends bind with an exception naming its ID.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rentabex.cla.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgCancelSearch;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutRoot;

  private SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imgCancelSearch, @NonNull ImageView imgSearch,
      @NonNull LinearLayout layoutSearch, @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgCancelSearch = imgCancelSearch;
    this.imgSearch = imgSearch;
    this.layoutSearch = layoutSearch;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgCancelSearch;
      ImageView imgCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgCancelSearch == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. layoutRoot and rootView end up as
      // the same object.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new SearchBarBinding((ConstraintLayout) rootView, etSearch, imgCancelSearch, imgSearch,
          layoutSearch, layoutRoot);
    }
    // Both lines run only after a break. id then holds the ID of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
